package com.renvivia.base.utils;

import android.util.Log;

import com.renvivia.base.core.BuildConfig;

/**
 * wrapper of Android standard logger used by us
 * 
 */
public class Logger {

	private Logger() {
	}

	protected static final String TAG = "renvivia";

	
	/**
	 * Send a VERBOSE log message.
	 */
	public static void v(String msg) {
		// Logs only when this module's BuildConfig.DEBUG is true. Release builds emit nothing from
		// any method here.
		if (BuildConfig.DEBUG) {
			Log.v(TAG, buildMessage(msg));
		}
	}

	/**
	 * Send a VERBOSE log message.
	 * 
	 * @param t
	 *            An exception to log
	 */
	public static void v(String msg, Throwable t) {
		if (BuildConfig.DEBUG) {
			Log.v(TAG, buildMessage(msg), t);
		}
	}

	/**
	 * Send a DEBUG log message.
	 */
	public static void d(String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, buildMessage(msg));
		}
	}

	/**
	 * Send a DEBUG log message.
	 * 
	 * @param t
	 *            An exception to log
	 */
	public static void d(String msg, Throwable t) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, buildMessage(msg), t);
		}
	}

	/**
	 * Send an INFO log message.
	 */
	public static void i(String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(TAG, buildMessage(msg));
		}
	}

	/**
	 * Send an INFO log message.
	 * 
	 * @param t
	 *            An exception to log
	 */
	public static void i(String msg, Throwable t) {
		if (BuildConfig.DEBUG) {
			Log.i(TAG, buildMessage(msg), t);
		}
	}

	/**
	 * Send an ERROR log message.
	 */
	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, buildMessage(msg));
		}
	}

	/**
	 * Send a WARNING log message.
	 */
	public static void w(String msg) {
		if (BuildConfig.DEBUG) {
			Log.w(TAG, buildMessage(msg));
		}
	}

	/**
	 * Send a WARNING log message.
	 * 
	 * @param t
	 *            An exception to log
	 */
	public static void w(String msg, Throwable t) {
		if (BuildConfig.DEBUG) {
			Log.w(TAG, buildMessage(msg), t);
		}
	}

	/**
	 * Send a WARNING log message.
	 * 
	 * @param t
	 *            An exception to log
	 */
	public static void w(Throwable t) {
		if (BuildConfig.DEBUG) {
			// Empty message, so the line holds only the caller location plus the stack trace.
			Log.w(TAG, buildMessage(""), t);
		}
	}

	/**
	 * Send an ERROR log message.
	 * 
	 * @param t
	 *            An exception to log
	 */
	public static void e(String msg, Throwable t) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, buildMessage(msg), t);
		}
	}

	/**
	 * Building Message
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	protected static String buildMessage(String msg) {

		// Frame 0 is buildMessage, frame 1 the public Logger method, and frame 2 its caller.
		// Calling buildMessage from any other depth names the wrong frame.
		StackTraceElement caller = new Throwable().fillInStackTrace()
				.getStackTrace()[2];

		// The message follows the location with no separator, e.g. "a.Foo.bar(Foo.java:42)done".
		return new StringBuilder().append(caller.getClassName()).append(".")
				.append(caller.getMethodName()).append("(")
				.append(caller.getFileName()).append(":")
				.append(caller.getLineNumber()).append(")").append(msg)
				.toString();

	}

}
