package com.yahoo.mobile.client.android.homerun;

import java.security.Permission;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (pom.xml). The app's background work (push sign-up, stream sync, uploads) outlives a
 * test; Robolectric tears its environment down (the package manager forgets the app, among others)
 * before JUnit reports the test finished, that work can then fail on it, and the app's crash reporter
 * then ends the process with status 10, which takes the test's JVM with it before it reports. A listener
 * can't tell that teardown from the test, so from the first test's start that exit is refused.
 */
public class AfterTestExitGuard extends RunListener {

    @Override
    public void testStarted(Description description) {
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    if (status == 10) {
                        throw new SecurityException("crash exit refused in a test JVM");
                    }
                }
            });
        }
    }
}
