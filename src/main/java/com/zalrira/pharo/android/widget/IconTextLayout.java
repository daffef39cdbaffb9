/*
 * A row with an icon and HTML-capable text, inflated from layout_icon_text into this
 * RelativeLayout. Every constructor runs initView, which must finish before any setter, because
 * the setters use the icon and text views it looks up. Both icon setters hide the icon as
 * INVISIBLE rather than GONE when there is no drawable, so the icon's space stays reserved.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.util.UiUtils;

public class IconTextLayout extends RelativeLayout {
    private ImageView iconView;
    private HtmlTextView textView;

    public IconTextLayout(final Context context) {
        super(context);
        this.initView(context, null);
    }

    @SuppressWarnings("ConstantConditions")
    private void initView(final Context context, final AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_icon_text, this, true);
        iconView = findViewById(R.id.icontextlayout_icon);
        textView = findViewById(R.id.icontextlayout_text);
        // Background, padding
        final Resources resources = this.getResources();
        final int paddingVertical = resources.getDimensionPixelSize(R.dimen.icontextlayout_padding_vertical);
        final int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.icontextlayout_padding_horizontal);
        this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        this.setBackground(UiUtils.getThemeDrawable(context, R.attr.selectableItemBackground));
        this.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        this.isInEditMode();
    }

    /**
     * Visibility is judged from the drawable the ImageView actually holds after loading, so a
     * resource id of 0 leaves the icon invisible.
     */
    public void setIconDrawable(@DrawableRes int iconDrawable) {
        iconView.setImageResource(iconDrawable);
        iconView.setVisibility(iconView.getDrawable() == null ? INVISIBLE : VISIBLE);
    }

    public final void setText(@StringRes int text) {
        textView.setText(text);
    }

    /**
     * Goes through HtmlTextView.setHtmlText, unlike the resource-id overload, which sets the text
     * directly.
     */
    public void setText(CharSequence text) {
        textView.setHtmlText(text);
    }

    public IconTextLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        iconView.setImageDrawable(iconDrawable);
        iconView.setVisibility(iconDrawable == null ? INVISIBLE : VISIBLE);
    }

    public IconTextLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

    public IconTextLayout(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context, attrs);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    /**
     * A null typeface with a style makes TextView use the default typeface in that style, which
     * replaces any font family applied earlier.
     */
    public void setTypefaceStyle(int style) {
        this.textView.setTypeface(null, style);
    }
}
