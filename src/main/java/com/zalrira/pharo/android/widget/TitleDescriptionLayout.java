package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.pharo.android.R;

/**
 * A section header: title, subtitle and an HTML description stacked in layout_title_description.
 * Each text is hidden while it is null or empty.
 */
public class TitleDescriptionLayout extends RelativeLayout {
    private TextView titleView;
    private TextView subtitleView;
    private HtmlTextView descriptionView;

    public TitleDescriptionLayout(final Context context) {
        super(context);
        this.initView(context);
    }

    public TitleDescriptionLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public TitleDescriptionLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_title_description, this, true);
        titleView = findViewById(R.id.titledescriptionlayout_title);
        subtitleView = findViewById(R.id.titledescriptionlayout_subtitle);
        descriptionView = findViewById(R.id.titledescriptionlayout_description);
        findViewById(R.id.titledescriptionlayout_supporting_image).setVisibility(GONE);
        setText(titleView, null);
        setText(subtitleView, null);
        setText(descriptionView, null);
    }

    public void setTitle(CharSequence title) {
        setText(titleView, title);
    }

    /**
     * @param unit a TypedValue COMPLEX_UNIT_* constant, as TextView.setTextSize takes it
     */
    public void setTitleTextSize(int unit, int size) {
        titleView.setTextSize(unit, size);
    }

    public void setSubtitle(CharSequence subtitle) {
        setText(subtitleView, subtitle);
    }

    public void setDescription(CharSequence description) {
        descriptionView.setHtmlText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
