/*
 * A no-argument action with no result; PerformanceUtil runs queued instances of it.
 */
package com.yahoo.mobile.common.util;

public interface PendingTask
{

    public void run();

}
