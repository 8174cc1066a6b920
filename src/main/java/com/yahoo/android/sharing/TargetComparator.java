/*
 * Orders ShareTarget objects by ascending priority, so lower numbers come first; for example,
 * priority 1 sorts before 3.
 */
package com.yahoo.android.sharing;

import java.util.Comparator;

class TargetComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTargets((ShareTarget) lhs, (ShareTarget) rhs);
    }

    public int compareTargets(ShareTarget one, ShareTarget two) {
        return one.getPriority() - two.getPriority();
    }
}
