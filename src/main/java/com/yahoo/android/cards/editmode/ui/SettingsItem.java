package com.yahoo.android.cards.editmode.ui;

/**
 * A row of the cards settings list: a card key (or a "label_" heading) and whether it is shown.
 */
public class SettingsItem {
    private final String key;
    private boolean checked;

    public SettingsItem(String key, boolean checked) {
        this.key = key;
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
