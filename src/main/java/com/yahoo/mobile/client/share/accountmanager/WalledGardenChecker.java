/*
 * Process-wide singleton that decides whether to start a walled-garden check through
 * WalledGardenCheckTask or to answer the caller at once. A new check starts only when none is
 * marked as running and the last check time is unset or more than five minutes old. The caller's
 * callback is kept in the callback field, and the task receives this checker.
 */
package com.yahoo.mobile.client.share.accountmanager;

import java.util.Calendar;

public class WalledGardenChecker {
    public static final String TAG = WalledGardenChecker.class.getSimpleName(); 
    static Calendar calendar;
    boolean checking = false;
    WalledGardenCallback callback;
    /**
     * -1 means no check time has been recorded, which makes a check due at once.
     */
    long lastCheckTime = -1;
    
    private WalledGardenChecker() {
        calendar = Calendar.getInstance();
    }
    
    private static WalledGardenChecker instance;
    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public synchronized static WalledGardenChecker getInstance() {
        if (instance == null) {
            instance = new WalledGardenChecker();
        }
        return instance;
    }
    
    public void checkForWalledGarden(WalledGardenCallback task) {
        if (task == null) {
            throw new RuntimeException(TAG + ": checkForWalledGarden(): task callback can not be null.");
        }

        // Start a new check only when none is running and one is due,
        // otherwise report a walled garden right away
        if (checking || !isCheckDue()) {
            task.onWalledGardenResult(WalledGardenStatus.WALLED_GARDEN);
        } else {
            callback = task;
            WalledGardenCheckTask gardenCheckTask = new WalledGardenCheckTask(this);
            gardenCheckTask.execute();
        }
    }
    
    private boolean isCheckDue() {
        // 300000 ms is five minutes, counted from lastCheckTime to the current clock time.
        return lastCheckTime == -1 ||
            Calendar.getInstance().getTimeInMillis() - lastCheckTime > 300000L;
    }
}
