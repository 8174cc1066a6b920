/*
 * Formats each file-log record as "[threadId]date:message" plus a newline, with the record's time
 * shown as "d MMM yyyy HH:mm:ss Z". AppLog installs it on its FileHandler, and the message already
 * carries the "X/tag: " prefix.
 */
package com.yahoo.mobile.client.share.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LogFormatter extends Formatter {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy HH:mm:ss Z");

    /**
     * Protected, so only this package or subclasses can create one.
     */
    protected LogFormatter() {
    }

    @SuppressWarnings("deprecation")
	@Override
    public String format(LogRecord logRecord) {
        StringBuilder sb = new StringBuilder(50);
        sb.append('[').append(logRecord.getThreadID()).append(']')
          .append(dateFormat.format(new Date(logRecord.getMillis()))).append(':')
          .append(logRecord.getMessage()).append('\n');

        return sb.toString();
    }

}
