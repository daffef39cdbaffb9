/*
 * Builds a compound block of title, subtitle, HTML description and image button inside this
 * RelativeLayout; every constructor inflates it once through initView. Each text setter writes one
 * child and then sets its visibility from the input. A part therefore appears only once it has
 * content, and disappears again when set to null or an empty string. The image button differs:
 * giving it a drawable shows it, and no method here hides it again.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zalrira.pharo.android.R;

/**
 * A block with a title, a subtitle, an HTML description and an optional supporting image button.
 * It inflates layout_title_description into itself; each part stays hidden until it is given a
 * non-empty value.
 */
public class TitleDescriptionLayout extends RelativeLayout {
    private TextView titleView;
    private TextView subtitleView;
    private HtmlTextView descriptionView;
    private ImageButton supportingImageButton;

    public TitleDescriptionLayout(Context context) {
        super(context);
        initView(context);
    }

    public TitleDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleDescriptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls below can reach them. All four start GONE, so an unset part takes no space.
        LayoutInflater.from(context).inflate(R.layout.layout_title_description, this, true);
        titleView = findViewById(R.id.titledescriptionlayout_title);
        subtitleView = findViewById(R.id.titledescriptionlayout_subtitle);
        descriptionView = findViewById(R.id.titledescriptionlayout_description);
        supportingImageButton = findViewById(R.id.titledescriptionlayout_supporting_image);
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
        descriptionView.setVisibility(GONE);
        supportingImageButton.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * The unit is a TypedValue.COMPLEX_UNIT_* constant, as in TextView.setTextSize(int, float).
     */
    public void setTitleTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setDescription(CharSequence description) {
        descriptionView.setHtmlText(description);
        // Visibility is judged on the raw description passed in, not on what setHtmlText makes of
        // it.
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /**
     * Shows the supporting image button with the given image.
     */
    public void setSupportingImageButtonDrawable(@DrawableRes int drawableResId) {
        supportingImageButton.setImageResource(drawableResId);
        supportingImageButton.setVisibility(VISIBLE);
    }

    /**
     * Changes the content description of the supporting image button.
     */
    public void setSupportingImageButtonDrawable(CharSequence contentDescription) {
        // Despite sharing its name with the drawable setter, this overload only changes the
        // accessibility label. The image and visibility stay as they were.
        supportingImageButton.setContentDescription(contentDescription);
    }

    public void setSupportingImageButtonClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the button alone, so clicks elsewhere in the block do not reach it.
        supportingImageButton.setOnClickListener(onClickListener);
    }
}
