/*
 * Wraps the system AccessibilityManager for a given Context: registering and removing state
 * listeners, checking whether accessibility is on, and sending spoken announcements. Each of those
 * methods looks the manager up afresh through getSystemService. Each falls back to false, or does
 * nothing, when the context, listener or manager is null. concatText is separate and works only on
 * its arguments.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {

  private static final String logTag = Logger.tagOf(AccessibilityUtils.class);

  /**
   * Returns the manager's own result, or false when the context or listener is null or the service
   * is unavailable.
   */
  public static boolean addStateListener(Context ctx,
      AccessibilityManager.AccessibilityStateChangeListener listener) {
    if (ctx == null || listener == null) {
      return false;
    }

    AccessibilityManager am = (AccessibilityManager) ctx.getSystemService(
        Context.ACCESSIBILITY_SERVICE);

    if (am != null) {
      return am.addAccessibilityStateChangeListener(listener);
    } else {
      return false;
    }
  }

  /**
   * Sends nothing for a null context, an empty announcement or a missing manager, or when
   * accessibility is off, so callers need no checks of their own.
   */
  public static void announce(Context ctx, CharSequence announcement) {
    if (ctx == null) {
      return;
    }
    if (TextUtils.isEmpty(announcement)) {
      return;
    }

    AccessibilityManager am = (AccessibilityManager) ctx.getSystemService(
        Context.ACCESSIBILITY_SERVICE);
    if (am == null) {
      return;
    }
    if (!am.isEnabled()) {
      return;
    }

    // The event is a TYPE_ANNOUNCEMENT whose text list holds the announcement, tagged with this
    // class name and the caller's package.
    AccessibilityEvent e = AccessibilityEvent.obtain();
    e.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    e.setClassName(AccessibilityUtils.class.getName());
    e.setPackageName(ctx.getPackageName());
    e.getText().add(announcement);
    am.sendAccessibilityEvent(e);
  }

  /**
   * Joins the non-empty texts, separating them with ". ". The separated texts are also written
   * back into the given array.
   */
  public static String concatText(CharSequence... text) {
    // Null or empty input gives an empty string. A single element is returned through
    // String.valueOf without being rewritten, so a lone null element gives "null".
    if (text == null || text.length == 0) {
      return "";

    } else if (text.length == 1) {
      return String.valueOf(text[0]);
    }

    // Only the presence of at least one Spanned element decides whether the span-copying path
    // below is taken.
    boolean isSpanned = false;
    for (int i = 0; i < text.length; ++i) {
      if (text[i] instanceof Spanned) {
        isSpanned = true;
        break;
      }
    }

    StringBuilder combined = new StringBuilder();

    // Empty elements are skipped and no separator goes before the first kept one; for ("A", "",
    // "B") the result is "A. B" and the array ends as {"A", "", ". B"}.
    for (int i = 0; i < text.length; ++i) {
      if (!TextUtils.isEmpty(text[i])) {
        if (combined.length() != 0) {
          text[i] = ". " + text[i];
        }
        combined.append(text[i]);
      }
    }

    if (!isSpanned) {
      return String.valueOf(combined);
    }

    SpannableString spannable = new SpannableString(combined);
    int total = 0;
    for (int i = 0; i < text.length; ++i) {
      if (TextUtils.isEmpty(text[i])) {
        continue;
      }
      int len = text[i].length();
      if (!TextUtils.isEmpty(text[i]) && text[i] instanceof Spanned) {
        if (combined.length() != 0) {
          text[i] = ". " + text[i]; // see above
        }
        TextUtils.copySpansFrom(new SpannedString(text[i]), 0, len, Object.class, spannable, total);
      }
      total += len;
    }

    return String.valueOf(new SpannedString(spannable));
  }

  public static boolean isAccessibilityEnabled(Context ctx) {
    if (ctx == null) {
      return false;
    }

    AccessibilityManager am = (AccessibilityManager) ctx.getSystemService(
        Context.ACCESSIBILITY_SERVICE);
    return am != null && am.isEnabled();
  }

  public static boolean removeStateListener(Context ctx,
      AccessibilityManager.AccessibilityStateChangeListener listener) {
    if (ctx == null || listener == null) {
      return false;
    }

    AccessibilityManager am = (AccessibilityManager) ctx.getSystemService(
        Context.ACCESSIBILITY_SERVICE);
    if (am != null) {
      return am.removeAccessibilityStateChangeListener(listener);
    } else {
      return false;
    }
  }

  private AccessibilityUtils() {
  }

}
