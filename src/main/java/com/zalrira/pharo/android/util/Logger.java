/*
 * Static logging front end: every level method funnels into log, which substitutes the default tag
 * and a placeholder text for empty tags and messages. tagOf builds tags from class names.
 * startTimer and stopTimer keep a shared map of start times by key, and their durations are
 * reported through debug.
 */
package com.zalrira.pharo.android.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalrira.pharo.android.AppConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class Logger {

  private static final String emptyMessage = "[empty message]";
  public static final int VERBOSE = Log.VERBOSE;
  public static final int DEBUG = Log.DEBUG;
  public static final int INFO = Log.INFO;
  public static final int WARN = Log.WARN;
  public static final int ERROR = Log.ERROR;
  /**
   * Public and mutable; tagOf and log fall back to its current value.
   */
  public static String defaultTag = "BaseAndroid";
  private static Map<String, Long> timers = new HashMap<>(0);

  @SuppressWarnings("rawtypes")
  public static final String tagOf(Class clazz) {
    String tag;
    if (clazz != null) {
      // limited to 23 chars
      tag = clazz.getSimpleName();
      if (tag.length() > 23) {
        tag = tag.substring(0, 23);
      }
    } else {
      tag = defaultTag;
    }
    return tag;
  }

  private static void log(@LogTag int priority, String tag, String msg, Throwable error) {
    // no output is written
    if (TextUtils.isEmpty(tag)) {
      tag = defaultTag;
    }
    if (TextUtils.isEmpty(msg)) {
      msg = emptyMessage;
    }
  }

  private static void printError(Throwable err) {
    // Stack traces are printed in every environment except prod.
    if (err != null && !"prod".equals(AppConfig.ENVIRONMENT)) {
      err.printStackTrace();
    }
  }

  /**
   * Starting the same key again overwrites its earlier start time.
   */
  public static void startTimer(String logTag, @NonNull String timerKey) {
    debug(logTag, "starting LOG TIMER [id: " + timerKey + "]");
    timers.put(timerKey, System.currentTimeMillis());
  }

  public static void stopTimer(String logTag, String timerKey) {
    Long start = timers.remove(timerKey); // timer's key is removed even if timer's not exists
    // Without a matching start, nothing is logged; a key is reported at most once per start.
    if (start != null) {
      long duration = System.currentTimeMillis() - start;
      debug(logTag,
          "stopped LOG TIMER [id: " + timerKey + ", time: " + StringUtils.formatDuration(duration)
              + "]");
    }
  }

  public static void debug(String logTag, String msg) {
    logAt(DEBUG, logTag, msg);
  }

  public static void error(String logTag, String msg) {
    log(ERROR, logTag, msg, null);
  }

  public static void errorWithCause(String logTag, String msg, Throwable error) {
    log(Logger.ERROR, logTag, msg, error);
  }

  public static void exception(String logTag, Throwable error) {
    // error must be non-null, since its message is read before log is called.
    log(Logger.ERROR, logTag, error.getMessage(), error);
  }

  public static void info(String logTag, String msg) {
    logAt(INFO, logTag, msg);
  }

  private static void logAt(@LogTag int level, String logTag, String msg) {
    log(level, logTag, msg, null);
  }

  public static void verbose(String logTag, String msg) {
    logAt(VERBOSE, logTag, msg);
  }

  public static void warn(String logTag, String msg) {
    logAt(WARN, logTag, msg);
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LogTag {

  }
}
