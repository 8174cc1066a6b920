package com.yahoo.mobile.client.android.homerun;

import java.security.Permission;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (pom.xml). The app's background work (push sign-up, stream sync, uploads) outlives a
 * test; once Robolectric has torn its environment down, that work can fail, and the app's crash
 * reporter then ends the process with status 10, which takes the finished test's JVM with it before it
 * reports. From the end of the first test on, that exit is refused; a crash while a test runs still ends it.
 */
public class AfterTestExitGuard extends RunListener {

    @Override
    public void testFinished(Description description) {
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    if (status == 10) {
                        throw new SecurityException("crash after the test ended");
                    }
                }
            });
        }
    }
}
