/*
 * Guards debug-only checks: every method returns at once unless TZLog.isDbg() is true, and
 * otherwise hands the test to JUnit's junit.framework.Assert. The checkFatalExit flag decides what
 * a failure does. When it is true, JUnit's AssertionFailedError reaches the caller. When it is
 * false, any Throwable is caught and only its stack trace is printed. Each two-argument overload
 * forwards with checkFatalExit false, so by default a failed check does not interrupt the caller.
 */
package me.syvovik.app.im.util;

import me.syvovik.app.im.log.TZLog;

public class Assert {

    public static void assertTrue(String message, boolean condition) {
        assertTrue(message, condition, false);
    }

    /**
     * Example: in a debug build, assertTrue("x", false, true) throws AssertionFailedError, while
     * assertTrue("x", false, false) prints the trace and returns normally.
     */
    public static void assertTrue(String message, boolean condition, boolean checkFatalExit) {
        if (! TZLog.isDbg()) {
            return;
        }
        if (checkFatalExit) {
            junit.framework.Assert.assertTrue(message, condition);
        } else {
            try {
                junit.framework.Assert.assertTrue(message, condition);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void assertNotNull(String message, Object object) {
        assertNotNull(message, object, false);
    }

    public static void assertFalse(String message, boolean condition) {
        assertFalse(message, condition, false);
    }
    public static void assertFalse(String message, boolean condition, boolean checkFatalExit) {
        if (! TZLog.isDbg()) {
            return;
        }
        if (checkFatalExit) {
            junit.framework.Assert.assertFalse(message, condition);
        } else {
            try {
                junit.framework.Assert.assertFalse(message, condition);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    public static void assertNotNull(String message, Object object, boolean checkFatalExit) {
        if (! TZLog.isDbg()) {
            return;
        }
        if (checkFatalExit) {
            junit.framework.Assert.assertNotNull(message, object);
        } else {
            try {
                junit.framework.Assert.assertNotNull(message, object);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void assertNull(String message, Object object) {
        assertNull(message, object, false);
    }

    /**
     * A non-null object is the failing case here, handled the same way as in the other checks.
     */
    public static void assertNull(String message, Object object, boolean checkFatalExit) {
        if (! TZLog.isDbg()) {
            return;
        }
        if (checkFatalExit) {
            junit.framework.Assert.assertNull(message, object);
        } else {
            try {
                junit.framework.Assert.assertNull(message, object);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
