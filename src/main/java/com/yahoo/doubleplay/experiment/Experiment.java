/*
 * Experiments whose config keys ExperimentManager.resolveBucket checks in declaration order, so
 * constant order decides which experiment is checked first.
 */
package com.yahoo.doubleplay.experiment;

public enum Experiment {
    SearchIconFeature("search_icon_feature"),
    ShowMailIcon("show_mail_button");

    private final String key;


    Experiment(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
