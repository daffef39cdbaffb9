/*
 * Text view that renders HTML, given in code through setHtmlText or in XML as raw markup or as a
 * localization key. A key takes precedence over raw markup and is resolved through
 * LocalizationHelper at runtime.
 */
package com.zalrira.pharo.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.HtmlSpanFormatter;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

public class HtmlTextView extends LocalizableTextView {

  public HtmlTextView(Context context) {
    super(context);
    applyAttributes(context, null, 0);
  }

  public HtmlTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(context, attrs, 0);
  }

  public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyAttributes(context, attrs, defStyleAttr);
  }

  /*================================================== H E L P E R S ====================================================*/

  private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    String html = null;
    String htmlKey = null;

    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HtmlTextView, defStyleAttr, 0);
      html = ta.getString(R.styleable.HtmlTextView_htmlText);
      htmlKey = ta.getString(R.styleable.HtmlTextView_htmlTextKey);
      ta.recycle();
    }

    // In the layout editor, a key is shown unresolved and only in demo mode; raw markup is never
    // applied there.
    if (!TextUtils.isEmpty(htmlKey)) {
      if (isInEditMode()) {
        if (AppConfig.DEMO_MODE) {
          setText(htmlKey);
        }
      } else {
        setHtmlText(LocalizationHelper.resolveKey(String.valueOf(htmlKey)));
      }
    } else if (!isInEditMode()) {
      setHtmlText(html);
    }

  }

  public void setHtmlText(CharSequence text) {
    // Null and empty text both clear the view.
    if (TextUtils.isEmpty(text)) {
      setText(null);
    } else {
      try {
        // If formatting fails for any reason, the input is shown as plain text, with the markup
        // included.
        HtmlSpanFormatter.applyHtml(this, String.valueOf(text));
      } catch (Exception e) {
        setText(text);
      }
    }
  }

  @SuppressLint("GetContentDescriptionOverride")
  @Override
  public CharSequence getContentDescription() {
    // Built from the current text on every call, so screen readers announce what is shown rather
    // than a stored description.
    return AccessibilityUtils.concatText("", getText());
  }

  public String getTextString() {
    // Plain string of the displayed text, with any styling dropped.
    return getText().toString();
  }
}
