package com.yahoo.android.yconfig.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Ordering and equality both use the active variant name, not the experiment name. Two different
 * experiments with the same active variant compare equal.
 */
public class Experiment implements Comparable {
	
	public String name;
    private Map<String, Variant> variants;

    ExperimentState state
            = ExperimentState.INACTIVE;

    /**
     * The key of the Variant assigned to the experiment.
     */
    private String assigned;

    /**
     * The key of a Variant selected to override the assigned one.
     */
    private String overridden;

    {
        variants = new HashMap<String, Variant>();
    }

    public Experiment() {
    }

    /**
     * Shares the variants map with the source instead of copying it.
     */
    public Experiment(Experiment toCopy) {
        this.name = toCopy.name;
        this.state = toCopy.state;
        this.variants = toCopy.variants;
        this.assigned = toCopy.assigned;
        this.overridden = toCopy.overridden;
    }

    public String getName() {
        return name;
    }

    public ExperimentState getState() {
        return state;
    }

    public void setState(ExperimentState state) {
        this.state = state;
    }

    /**
     * @return the name of the active Variant, null if it doesn't exist.
     */
    public String getAssignedValue() {

        //determine which assignment to return; original or overridden.
        Variant assignedVariant = getActiveVariant();
        return (assignedVariant != null ? assignedVariant.name : null);
    }

    /**
     * Returns the current active Variant, which will either be the assigned
     * one, or the overridden Variant.
     *
     * @return The active Variant. May return null if no such Variant exists, or
     * 'none' has been selected as the override.
     */
    public Variant getActiveVariant() {
        Variant activeVariant = null;
        // An override wins over the assignment, and "___none___" forces no variant. An override
        // naming a missing variant gives null, with no fallback to the assignment.
        if (getOverridden() != null) {
            if (!getOverridden().equals("___none___")) {
                activeVariant = variants.get(getOverridden());
            }
        } else if (getAssigned() != null) {
            activeVariant = variants.get(getAssigned());
        }
        return activeVariant;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        // Equal whenever both have the same active variant name or both have none, regardless of
        // name or state.
        return this.compareWith((Experiment) other) == 0;
    }

    public int compareWith(Experiment other) {
    	return compareStrings(this.getAssignedValue(), other.getAssignedValue());
    }

    private static int compareStrings(String left, String right) {
        int result;
        // Nulls sort first: (null, "a") gives -1, ("a", null) gives 1, and (null, null) gives 0.
        if ((left == null) ^ (right == null)) {
            result = (left == null) ? -1 : 1;
        } else if ((left == null) && (right == null)) {
            result = 0;
        } else {
            result = left.compareTo(right);
        }
        return result;
    }

    @Override
    public String toString() {
        return "{" +
                "name=" + name + ", " +
                        "variants=" + variants.toString() + ", " +
                        "state=" + state.name() + ", " +
                        "assigned=" + assigned + ", " +
                        "overridden=" + overridden +
                        "}";
    }

    public Map<String, Variant> getVariants() {
        return variants;
    }

    public void setVariants(Map<String, Variant> variants) {
        this.variants = variants;
    }

    public String getAssigned() {
        return assigned;
    }

    public void setAssigned(String assigned) {
        this.assigned = assigned;
    }

    public String getOverridden() {
        return overridden;
    }

    public void setOverridden(String overridden) {
        this.overridden = overridden;
    }

	@Override
	public int compareTo(Object another) {
		// Throws ClassCastException for anything that is not an Experiment.
		return compareWith((Experiment) another);
	}
}
