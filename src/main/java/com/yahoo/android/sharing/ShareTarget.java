package com.yahoo.android.sharing;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An app offered in the share dialog: installed (with the activity that takes the share) or not
 * yet installed (sent to the app store), with its icon, label and place in the list.
 */
public class ShareTarget {
    private Drawable icon;
    private String label;
    private String packageName;
    private boolean installed;
    private ResolveInfo resolveInfo;
    private int priority;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
