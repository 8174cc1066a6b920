/*
 * Filters log calls by a static threshold, `level`, and sends each accepted message to three
 * places: the in-memory LogBuffer ring, an optional file through a FileHandler created on first
 * use, and LogCat. The static initializer reads the threshold from shared preferences and
 * registers DebugPrefListener, so a change to pref_DebugLogs reloads it. It also wraps the default
 * uncaught-exception handler in LoggingExceptionHandler, so crashes go through logErrorUnchecked.
 * Each public helper compares `level` with an Android Log priority, then calls writeLog or the
 * shorter overload with the stack trace appended. File output also needs FILE_LOGGING_ENABLED and
 * a non-null logDir.
 */
package com.yahoo.mobile.client.share.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Enhanced logging class. Wraps Android's Log class with a level check.
 */
public class AppLog {

    private static final String TAG = "Log";

    /**
     * Kept in a static field because SharedPreferences holds registered listeners only weakly; a
     * local listener could be garbage collected and stop receiving changes.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener prefListener =
            new DebugPrefListener();

    /**
     * When true, writeLog and joinArgs put "threadId,threadName " in front of the LogCat text, but
     * not in front of the buffer or file text.
     */
    private static boolean logThreadInfo = false;
    /**
     * A message passes when level <= its Log priority (VERBOSE 2 up to ERROR 6). So DEBUG (3) lets
     * debug, info, warn and error through but drops verbose. setLevel, the preference listener and
     * direct writes all overwrite it without locking.
     */
    public static int level = AppBase.getInt("DEBUG_LEVEL");
    
    // File Log
    private static volatile FileHandler fileHandler = null;
    /**
     * Guards both the lazy creation of fileHandler and each publish/flush, so only one handler is
     * created and file records do not interleave.
     */
    private static Object fileLock = new Object();
    /**
     * Passed as FileHandler's append flag, so an existing log file is extended rather than
     * truncated.
     */
    private static boolean appendToFile;
    private static File logDir;
    /**
     * Receives every record that writeLog accepts, before the file and LogCat steps.
     */
    private static LogBuffer buffer;

    static {
        // Register listeners
        AppBase appBase = AppBase.getInstance();
        // With no AppBase instance, no listener or crash handler is installed and level keeps its
        // DEBUG_LEVEL value.
        if (appBase != null) {
            SharedPreferences settings = appBase.getSharedPreferences(
                    Utils.getAppPackageName(), Context.MODE_PRIVATE);
            if (settings != null) {
                // Register change listener
                settings.registerOnSharedPreferenceChangeListener(prefListener);

                // Set debug configuration
                loadLevelFromPrefs(settings);

                // The previous default handler is kept and chained, so the platform's normal crash
                // handling still runs after the crash is logged.
                Thread.UncaughtExceptionHandler defaultEh = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new LoggingExceptionHandler(defaultEh));
            }
        }

        // Log for debugging
        if (level <= Log.DEBUG) {
            // Runs before buffer is assigned below and while logDir is null, so this line reaches
            // LogCat only; recordToBuffer skips the null buffer.
            AppLog.debug(TAG, "LOG LEVEL = " + level);
        }
        
        // Initializing settings
        appendToFile = true;
        logDir = null;
        // LogBuffer clamps this size into 1..1048576 bytes and replaces zero or negative values
        // with 262144.
        buffer = new LogBuffer(AppBase.getInt("LOG_FILE_MAX_SIZE"));
    }

    /**
     * The flag is stored as a string. Boolean.valueOf gives true only for "true" in any case,
     * which sets DEBUG; "false", a missing key or any other text restores DEBUG_LEVEL. An empty
     * string leaves level unchanged, and any value set by setLevel is overwritten.
     */
    static void loadLevelFromPrefs(SharedPreferences settings) {
        String debugStr = settings.getString("pref_DebugLogs", Boolean.toString(false));
        if (!Utils.isEmptyString(debugStr)) {
            boolean isDebug = Boolean.valueOf(debugStr);
            level = isDebug ? Log.DEBUG : AppBase.getInt("DEBUG_LEVEL");
        }
    }

    /**
     * There is no range check; the next pref_DebugLogs change replaces this value.
     */
    public static void setLevel(int levelVal) {
        level = levelVal;
    }

    /**
     * Provide logging for very detailed output.
     * 
     * @param tag tag name for log
     * @param msg message for log
     */
    public static void verbose(String tag, String msg){
    	// Check to see if this is going to be in the logs first
    	if (level <= Log.VERBOSE) {
            writeLog(Log.VERBOSE, tag, msg);
    	}
    }
    
    /**
     * Provide logging for very detailed output.
     * Appends the stack trace on a new line.
     * 
     * @param tag tag name for log
     * @param msg message for log
     * @param tr throwable object from catch statement
     */
    public static void verbose(String tag, String msg, Throwable tr){
        if (level <= Log.VERBOSE) {
            // Checks the level, then passes message, newline and stack trace to the two-argument
            // overload, which checks the level again before writing; the other Throwable overloads
            // follow the same pattern.
            verbose(tag, msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            writeLog(Log.DEBUG, tag, msg);
        }
    }
    
    public static void debug(String tag, Throwable tr) {
        if (level <= Log.DEBUG) {
            debug(tag, Log.getStackTraceString(tr));
        }
    }
    
    public static void debug(String tag, String msg, Throwable tr) {
        if (level <= Log.DEBUG) {
            debug(tag, msg + '\n' + Log.getStackTraceString(tr));
        }
    }
    
    public static void info(String tag, String msg) {
        if (level <= Log.INFO) {
            writeLog(Log.INFO, tag, msg);
        }
    }
    
    public static void warn(String tag, String msg) {
        if (level <= Log.WARN) {
            writeLog(Log.WARN, tag, msg);
        }
    }
    
    public static void warn(String tag, String msg, Throwable tr) {
        if (level <= Log.WARN) {
            warn(tag, msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    public static void error(String tag, String msg) {
        if (level <= Log.ERROR) {
            writeLog(Log.ERROR, tag, msg);
        }
    }

    public static void error(String tag, Throwable tr) {
        if (level <= Log.ERROR) {
            error(tag, Log.getStackTraceString(tr));
        }
    }
    
    public static void error(String tag, String msg, Throwable tr) {
        if (level <= Log.ERROR) {
            error(tag, msg + '\n' + Log.getStackTraceString(tr));
        }
    }
    
    /**
     * Log error messages regardless of the current log level.
     * @param tag tag name for log
     * @param msg message
     */
    public static void logErrorUnchecked(String tag, String msg) {
        // Skips only this class's threshold; the record still goes to the buffer, the file and
        // LogCat, where the platform's own filtering applies.
        writeLog(Log.ERROR, tag, msg);
    }

    /**
     * Log error messages with a stack trace regardless of the current log level.
     */
    public static void logErrorUnchecked(String tag, String msg, Throwable tr) {
        logErrorUnchecked(tag, msg + '\n' + Log.getStackTraceString(tr));
    }
    
    /**
     * Joins the values into one error message.
     */
    @Deprecated
    public static void error(String tag, Object... message) {
        if (level <= Log.ERROR) {
            // Values are joined with no separator and null becomes "null"; for example ("count=",
            // 3, null) gives "count=3null".
            error(tag, joinArgs(message));
        }
    }
    
    private static String joinArgs(Object[] values) {
    	StringBuilder sbException = new StringBuilder();
        
        // Thread ID, Name
        if(logThreadInfo){
            sbException.append(Thread.currentThread().getId()).append(',')
                       .append(Thread.currentThread().getName()).append(' ');
        }
        
        // Values
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                sbException.append(values[i] != null ? values[i].toString() : "null");
            }
        }
        
        return sbException.toString();
    }

    /**
     * Writes to LogCat according to the specified log level.
     * Provides means for enabling logging to a file with attributes 
     * for logs such as append log to existing file, file directory and its maximum size.
     *  
     */
    private static int writeLog(int levelValue, String tag, String message) {
        // The buffer gets the bare message, without the thread prefix, whether or not file logging
        // is on.
        recordToBuffer(levelValue, tag, message);
        // The extra 20 chars of capacity leave room for the optional thread prefix.
        StringBuilder sbMsg = new StringBuilder(20 + message.length());
        
        // Thread ID, Name
        if(logThreadInfo){
            sbMsg.append(Thread.currentThread().getId()).append(',')
                 .append(Thread.currentThread().getName()).append(' ');
        }
        
        sbMsg.append(message);
        
        if (AppBase.getBoolean("FILE_LOGGING_ENABLED")) {
            if(logDir != null) {
                // Create file
                synchronized (fileLock) {
                    // The handler is created on the first file write and then reused. If creation
                    // fails it stays null, so the next writeLog tries again.
                    if (fileHandler == null) {
                        try {
                            // Example path: logDir plus "/" plus APP_ID plus ".log".
                            String logFilePath = logDir.getAbsolutePath() + File.separatorChar +
                                    AppBase.getStringValue("APP_ID") + ".log";
                            // Count 1 means a single file whose byte limit is LOG_FILE_MAX_SIZE.
                            fileHandler =
                                    new FileHandler(logFilePath, AppBase.getInt("LOG_FILE_MAX_SIZE"),
                                            /*count*/1, appendToFile);
                            fileHandler.setLevel(Level.ALL);
                            fileHandler.setFormatter(new LogFormatter());
                        } catch (IOException e) {
                            // Not critical
                            Log.e(TAG, "Failed to create log output file", e);
                            // Cleanup
                            String lockFilePath = new StringBuilder(logDir.getAbsolutePath())
                                    .append(File.separatorChar)
                                    .append(AppBase.getStringValue("APP_ID"))
                                    .append(".log")
                                    .append(".lck").toString();
                            // FileHandler keeps a ".lck" file beside the log. Deleting it after a
                            // failure stops a stale lock from blocking the next attempt.
                            File lockFile = new File(lockFilePath);
    
                            if (lockFile != null) {
                                lockFile.delete();
                            }
                            fileHandler = null;
                        }
                    }
                    if (fileHandler != null) {
                        // The file text is severity char, slash, tag, colon and message; for
                        // example debug("Net", "ok") gives "D/Net: ok". LogFormatter then adds the
                        // thread id and date.
                        fileHandler.publish(new LogRecord(Level.ALL,
                                                          levelChar(levelValue) + "/" + tag +
                                                          ':' + ' ' + message));
                        // Flushed after every record, so the file is current even if the process
                        // dies right after.
                        fileHandler.flush();
                    }
                }
            }
        }
        
        // Write to LogCat
        switch (levelValue) {
            // Returns the value of the Log call. Priorities outside the five named cases, such as
            // ASSERT, go through Log.println.
            case Log.VERBOSE:
                return Log.v(tag, sbMsg.toString());
            case Log.DEBUG:
                return Log.d(tag, sbMsg.toString());
            case Log.INFO:
                return Log.i(tag, sbMsg.toString());
            case Log.WARN:
                return Log.w(tag, sbMsg.toString());
            case Log.ERROR:
                return Log.e(tag, sbMsg.toString());
            default:
                return Log.println(levelValue, tag, sbMsg.toString());
        }
    }

    private static void recordToBuffer(int levelValue, String tag, String message) {
        if (buffer != null) {
            buffer.write(System.currentTimeMillis(), levelChar(levelValue), tag, message);
        }
    }

    /**
     * Any priority other than the five shown, for example ASSERT (7), maps to 'N'.
     */
    private static char levelChar(int levelValue) {
        switch (levelValue) {
            case Log.ERROR:
                return 'E';
            case Log.WARN:
                return 'W';
            case Log.INFO:
                return 'I';
            case Log.DEBUG:
                return 'D';
            case Log.VERBOSE:
                return 'V';
            default:
                return 'N';
        }
    }
}
