package com.yahoo.doubleplay.model.content;

/**
 * Represents a live update type
 */
public enum LiveUpdateType
{

    /**
     * Min by Min live update type
     */
    MINUTE_BY_MINUTE("min-by-min"),

    /**
     * Just In live update type
     */
    JUST_IN("just-in");

    /**
     * the string representation of this live update type
     */
    private final String value;

    /**
     * value is the string form, such as "min-by-min" for MINUTE_BY_MINUTE.
     */
    private LiveUpdateType(String value)
    {
        this.value = value;
    }

    /**
     * @return the string representation of this live update type
     */
    public String getValue()
    {
        return this.value;
    }
}
