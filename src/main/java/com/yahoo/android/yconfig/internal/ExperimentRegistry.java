/*
 * Holds the current experiments in memory, indexed both by name and by each property key their
 * variants define, so a property lookup finds the experiment that supplies it. addExperiment keeps
 * the two maps consistent when an experiment is replaced. replaceAll reloads from stored
 * ExperimentData, and mergeExperiments folds in freshly fetched experiments while protecting ones
 * whose properties the app already used. carryOverStates installs copies that keep their
 * predecessors' state. Every public method synchronizes on the registry, which is the lock for
 * both maps.
 */
package com.yahoo.android.yconfig.internal;

import android.util.Log;

import com.yahoo.android.yconfig.internal.data.ExperimentData;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ExperimentRegistry {
    // Lock this ExperimentRegistry before accessing experimentsByName and experimentsByProperty.
    private final Map<String, Experiment> experimentsByName = new HashMap<String, Experiment>(); // <experiment name, experiment>
    /**
     * When several experiments define the same property key, the one added last owns it.
     */
    private final Map<PropertyKey, Experiment> experimentsByProperty = new HashMap<PropertyKey, Experiment>(); // <prop key, experiment>

    public synchronized void replaceAll(ExperimentData data) {
        this.clear();
        this.addExperiments(data.readExperiments());
    }

    /**
     * Returns the experiment previously registered under the same name, or null.
     */
    public synchronized Experiment addExperiment(Experiment exp) {
        Experiment previous = this.experimentsByName.get(exp.name);
        if (previous != null) {
            for (Variant variant : previous.getVariants().values()) {
                for (PropertyKey propKey : variant.getPropertyKeys()) {
                    // Identity check: keys that a different experiment has claimed since then keep
                    // pointing at that experiment.
                    if (this.experimentsByProperty.get(propKey) == previous) {
                        this.experimentsByProperty.remove(propKey);
                    }
                }
            }
        }
        for (Variant variant : exp.getVariants().values()) {
            Set<PropertyKey> propKeys = variant.getPropertyKeys();
            for (PropertyKey propKey : propKeys) {
                this.experimentsByProperty.put(propKey, exp);
            }
        }
        return this.experimentsByName.put(exp.name, exp);
    }

    /**
     * A null collection is a no-op.
     */
    public synchronized void addExperiments(Collection<? extends Experiment> experiments) {
        if (experiments == null) {
            return;
        }
        for (Experiment exp : experiments) {
            this.addExperiment(exp);
        }
    }

    public synchronized void clear() {
        this.experimentsByName.clear();
        this.experimentsByProperty.clear();
    }

    public synchronized Experiment getExperimentByProperty(PropertyKey propKey) {
        return this.experimentsByProperty.get(propKey);
    }

    /**
     * Each new experiment replaces the one with the same name, unless checkStatus finds one of its
     * properties was already defaulted or read. In that case the newcomer is discarded and only
     * stamps that state on the existing experiment. Example: new "exp1" defines ui:color, which is
     * in the read records → FROZEN, so the old "exp1" stays with state FROZEN. If no experiment of
     * that name exists, a disqualified or frozen newcomer is dropped entirely.
     */
    public synchronized void mergeExperiments(Collection<? extends Experiment> newExperiments, ConfigPreferences configPreferences) {
        if (configPreferences.isDebug()) {
            Log.d("YCONFIG", "merge original data:" + this.experimentsByName.values().toString());
            Log.d("YCONFIG", "new data:" + newExperiments.toString());
            Log.d("YCONFIG", "defaulted properties:" + configPreferences.getAccessedRecords().toString());
            Log.d("YCONFIG", "read properties:" + configPreferences.getReadRecords().toString());
        }
        for (Experiment exp : newExperiments) {
            ExperimentState state = checkStatus(exp, configPreferences);
            if (state == null) {
                this.addExperiment(exp);
            }
            else {
                Experiment existingExp = this.experimentsByName.get(exp.name);
                if (existingExp != null) {
                    existingExp.setState(state);
                }
            }
        }
    }

    /**
     * Each incoming experiment is copied through the Experiment copy constructor before
     * registration. If the copy replaced one, it inherits that one's overridden value and state,
     * so opt-in overrides survive the reload.
     */
    public synchronized void carryOverStates(Collection<? extends Experiment> newExperiments) {
        for (Experiment exp : newExperiments) {
            Experiment newExp = new Experiment(exp);
            Experiment existingExp = this.addExperiment(newExp);
            if (existingExp != null) {
                newExp.setOverridden(existingExp.getOverridden());
                newExp.setState(existingExp.state);
            }
        }
    }

    /**
     * Keys are checked one at a time, the defaulted set before the read set, and the first key
     * found in either decides. Null means neither set holds any of the experiment's keys.
     */
    private static ExperimentState checkStatus(Experiment experiment, ConfigPreferences configPreferences) {
        Set<PropertyKey> defaultedRecords = configPreferences.getAccessedRecords();
        Set<PropertyKey> readRecords = configPreferences.getReadRecords();

        for (Variant variant : experiment.getVariants().values()) {
            for (PropertyKey key : variant.getPropertyKeys()) {
                if (defaultedRecords.contains(key)) {
                    if (configPreferences.isDebug()) {
                        Log.d("YCONFIG", "disqualified:" + experiment.getName());
                    }
                    return ExperimentState.DISQUALIFIED;
                }

                if (readRecords.contains(key)) {
                    if (configPreferences.isDebug()) {
                        Log.d("YCONFIG", "already read:" + experiment.getName());
                    }
                    return ExperimentState.FROZEN;
                }
            }
        }

        // neither defaulted nor already read
        return null;
    }

    public synchronized Map<String, Experiment> getExperiments() {
        // Read-only view backed by the live map, so later changes to the registry show through it.
        return Collections.unmodifiableMap(this.experimentsByName);
    }

    /**
     * True when any experiment has a non-null override; StartingState skips fetching in that case.
     */
    public synchronized boolean isOptedIn() {
        for (Experiment exp : this.experimentsByName.values()) {
            if (exp.getOverridden() != null) {
                return true;
            }
        }
        return false;
    }

    public synchronized int size() {
        return experimentsByName.size();
    }
}
