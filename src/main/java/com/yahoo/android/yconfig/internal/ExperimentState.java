package com.yahoo.android.yconfig.internal;

/**
 * An enum representing the different states an experiment may possess.
 */
public enum ExperimentState {

    /**
     * The default state.
     */
    INACTIVE,

    /**
     * The gate and toString in this package distinguish only DISQUALIFIED. FROZEN and INACTIVE are
     * treated alike there.
     */
    FROZEN,

    /**
     * Experiment values are not returned for an experiment in this state.
     */
    DISQUALIFIED,
}
