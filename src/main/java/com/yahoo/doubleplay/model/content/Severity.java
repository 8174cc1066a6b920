package com.yahoo.doubleplay.model.content;

/**
 * Color-coded severity
 */
public enum Severity
{
    /**
     * Severity value will be blue
     */
    BLUE(3),

    /**
     * Severity value will be red
     */
    RED(2),

    /**
     * Severity value will be yellow
     */
    YELLOW(1);

    /**
     * The severity value
     */
    private final Integer value;

    /**
     * Severity constructor
     *
     * @param value for severity
     */
    private Severity(Integer value)
    {
        // RED and YELLOW carry the same codes BreakingNewsAlert maps from. BLUE carries 3,
        // although it covers every other code.
        this.value = value;
    }

    /**
     * @return the value for severity
     */
    public Integer getValue()
    {
        return value;
    }
}
