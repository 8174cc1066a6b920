/*
 * Holds display state for one named, positioned item: whether it is expanded, hidden or pending,
 * and which ExpandAction applies. Each flag is a plain field with a getter and a setter and no
 * rules linking them, so callers keep them consistent.
 */
package com.yahoo.doubleplay.model.content;

public class ExpandableItem {
    private boolean expanded;
    private String name;
    private ExpandAction action;
    private boolean pending;
    private boolean hidden;
    private int position;

    /**
     * A new item starts collapsed, visible and not pending, with action NONE; the position is
     * stored without any check.
     */
    public ExpandableItem(String name, int position) {
        this.name = name;
        this.action = ExpandAction.NONE;
        this.pending = false;
        this.hidden = false;
        this.position = position;
        setExpanded(false);
    }

    public void setAction(ExpandAction action) {
        this.action = action;
    }

    public ExpandAction getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean isPending) {
        this.pending = isPending;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean isHidden) {
        this.hidden = isHidden;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
