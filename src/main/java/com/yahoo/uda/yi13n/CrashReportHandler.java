/*
 * Installed as the default uncaught-exception handler, it condenses a crash's stack trace into one
 * short line, logs that line with the exception message through the YI13NClient singleton, then
 * passes the exception on.
 */
package com.yahoo.uda.yi13n;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

/*
 * Reports the first lines of the stack trace of an uncaught exception,
 * then passes it on to the previous default handler.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

	protected Thread.UncaughtExceptionHandler previousHandler = null;

	public CrashReportHandler() {
		// Read at construction, so creating this before installing it makes it chain to the
		// earlier handler rather than to itself.
		this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public void uncaughtException(final Thread t, final Throwable e) {

		e.printStackTrace();

		final StringWriter result = new StringWriter();
		final PrintWriter pw = new PrintWriter(result);
		e.printStackTrace(pw);
		String stacktrace = result.toString();
		stacktrace = stacktrace.replaceAll("\t", " ");

		final StringBuffer stacktrace_line = new StringBuffer();
		int pos = 0;
		final StringTokenizer st = new StringTokenizer(stacktrace, "\n");
		// Keeps at most the first seven lines, each followed by '|'; tabs were already turned into
		// spaces.
		while (pos < 7 && st.hasMoreTokens()) {
			pos++;
			final String l = st.nextToken();
			stacktrace_line.append(l + "|");
		}
		pw.close();


		final YI13NClient yi13n = YI13NClient.getInstance();
		yi13n.logErrorDetails(e.getMessage(), stacktrace_line.toString());

		if (previousHandler != null) {
			previousHandler.uncaughtException(t, e);
		}
	}
}
