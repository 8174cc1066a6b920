/*
 * Hands out numbered partial wake locks, held in a static SparseArray, so a caller can release one
 * later by its int ID alone. An ID of 0 means no lock was taken because the WAKE_LOCK permission
 * is missing, and release ignores it. Each lock is not reference counted and is acquired with a
 * one-minute timeout, so it also ends on its own.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.util.SparseArray;

import com.yahoo.platform.mobile.logging.Logger;

class WakeLockHelper {
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
    /**
     * IDs start at 1, which keeps 0 free to mean "no lock".
     */
    private static int nextWakeLockId = 1;

    static int acquireWakeLock(Context context, String tag) {
        int wakeLockId = 0;

        if (hasWakeLockPermission(context)) {
            synchronized (wakeLocks) {
                wakeLockId = nextWakeLockId;

                // After Integer.MAX_VALUE the increment overflows to a negative value, so the
                // counter resets to 1 and 0 or negative IDs are never issued.
                if (++nextWakeLockId <= 0) {
                    nextWakeLockId = 1;
                }

                PowerManager.WakeLock wakeLock = ((PowerManager) context
                    .getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);

                // Without reference counting, one release ends the lock no matter how it was
                // acquired.
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire(WakeLockHelper.WAKELOCK_TIMEOUT_MS);
                wakeLocks.put(wakeLockId, wakeLock);

                if (Logger.logLevel <= 3) {
                    Logger.debug(WakeLockHelper.LOG_TAG, "acquireWakeLock(), id #" + wakeLockId);
                }
            }
        } else if (Logger.logLevel <= 4) {
            Logger.info(LOG_TAG, "acquireWakeLock(), permission not granted, will not keep CPU on");
        }

        return wakeLockId;
    }

    static void releaseWakeLock(int wakeLockId) {
        if (wakeLockId == 0) {
            if (Logger.logLevel <= 4) {
                Logger.info(LOG_TAG, "acquireWakeLock(), permission not granted, no wake lock to release");
            }

            return;
        }

        // The lookup and removal hold the same lock as acquisition, so concurrent calls cannot
        // both release one ID.
        synchronized (wakeLocks) {
            PowerManager.WakeLock wakeLock = wakeLocks.get(wakeLockId);

            if (wakeLock != null) {
                if (Logger.logLevel <= 3) {
                    Logger.debug(LOG_TAG, "releaseWakeLock(), will release wakelock with id #" + wakeLockId);
                }

                wakeLock.release();
                wakeLocks.remove(wakeLockId);
            } else if (Logger.logLevel <= 5) {
                Logger.warn(LOG_TAG, "releaseWakeLock(), no active wakelock id #" + wakeLockId);
            }
        }
    }

    private static boolean hasWakeLockPermission(Context context) {
        return context.getPackageManager().checkPermission(android.Manifest.permission.WAKE_LOCK,
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    private static final String LOG_TAG = "WakeLockHelper";
    /**
     * The timeout is 60000 ms, which is one minute.
     */
    private static final int WAKELOCK_TIMEOUT_MS = 60000;
}
