/*
 * Builds a list row from an inflated layout holding a title, a value, left and right images, a
 * DonutProgressView and a SwitchCompat, with texts and images taken from the RecyclerItemView
 * styled attributes. Localization keys win over plain text when both are given. Every checked
 * change of the switch is posted on the EventBus as a CheckedChangedEvent carrying this view's id,
 * and the row builds its own spoken description from its visible texts plus the switch state.
 */
package com.zalrira.pharo.android.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;

/**
 *
 * A {@link RecyclerItemView} with an embedded {@link CompoundButton}
 * Read {@link RecyclerItemView} doc. for details about exposed attributes
 * <br/>
 * <br/>Use {@link #setChecked(boolean)} to change the checkbox state.
 * Calling {@link #setEnabled(boolean)} also propagates the enable state to the {@link CompoundButton}.
 */
public class CompoundButtonRecyclerItemLayout extends RecyclerItemView implements CompoundButton.OnCheckedChangeListener {

    protected SwitchCompat switchView;

    public CompoundButtonRecyclerItemLayout(Context context) {
        super(context);
    }

    /**
     * Inflates into this view with attach to root set, then reads attributes and wires child
     * views, and only after that applies texts and images, so the setters run once the child views
     * are set.
     */
    @Override
    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_compound_button, this, true);

        String titleText = null;
        String valueText = null;
        Drawable leftImageSrc = null;
        Drawable rightImageSrc = null;
        String locTitleText = null;
        String locValueText = null;
        // Without attributes every text and drawable stays null and is applied as null below.
        if (attrs != null) {
            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.RecyclerItemView, 0, 0);

            titleText = styledAttrs.getString(R.styleable.RecyclerItemView_titleText);
            valueText = styledAttrs.getString(R.styleable.RecyclerItemView_valueText);
            leftImageSrc = styledAttrs.getDrawable(R.styleable.RecyclerItemView_leftImageSrc);
            rightImageSrc = styledAttrs.getDrawable(R.styleable.RecyclerItemView_rightImageSrc);
            locTitleText = styledAttrs.getString(R.styleable.RecyclerItemView_localizableTitleTextKey);
            locValueText = styledAttrs.getString(R.styleable.RecyclerItemView_localizableValueTextKey);

            // Recycled after the last read; a TypedArray must not be used once recycled.
            styledAttrs.recycle();
        }

        setMTitleTextView(
                ViewUtils.findViewOfType(this, R.id.recycler_item_title_textView, HtmlTextView.class));
        setMValueTextView(
                ViewUtils.findViewOfType(this, R.id.recycler_item_value_textView, HtmlTextView.class));

        setMLeftImageView(
                ViewUtils.findViewOfType(this, R.id.recycler_item_left_imageView, CircleImageView.class));
        setMRightImageView(
                ViewUtils.findViewOfType(this, R.id.recycler_item_right_imageView, ImageView.class));

        setMProgressBar(
                ViewUtils.findViewOfType(this, R.id.progressbar, DonutProgressView.class)
        );
        // The switch is looked up directly and kept in this class's own field rather than through
        // a RecyclerItemView setter.
        switchView = ViewUtils.findViewOfType(this, R.id.recycler_item_compound_button, SwitchCompat.class);

        int verticalPadding = ItCBaseApplication.getAppDimensionSize(R.dimen.list_item_padding_vertical);
        int horizontalPadding = ItCBaseApplication.getAppDimensionSize(R.dimen.list_item_padding_horizontal);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Padding comes from app dimensions and the background from the theme's selectable item
        // drawable, which gives the row touch feedback.
        setBackground(UiUtils.getThemeDrawable(getContext(), R.attr.selectableItemBackground));

        // Marked important so accessibility services focus the row as a whole and read
        // getContentDescription.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // This listener also fires when setChecked changes the state from code, not only on user
        // taps.
        switchView.setOnCheckedChangeListener(this);

        setLeftImageDrawable(leftImageSrc);
        setRightImageDrawable(rightImageSrc);
        // prefer localization keys values over bare text
        if (TextUtils.isEmpty(locTitleText)) {
            setTitleText(titleText);
        } else {
            setLocalizableTitleText(locTitleText);
        }
        if (TextUtils.isEmpty(locValueText)) {
            setValueText(valueText);
        } else {
            setLocalizableValueText(locValueText);
        }
    }

    /**
     * Reports false if no switch view was found.
     */
    public boolean isChecked() {
        if (switchView != null) {
            return switchView.isChecked();
        }
        return false;
    }

    @Override
    @SuppressLint("GetContentDescriptionOverride")
    public CharSequence getContentDescription() {
        // Slots keep a fixed reading order: title, value, download notice, then check state; a
        // slot whose view is hidden stays null.
        CharSequence[] textsOnView = new CharSequence[4];

        // scan for text to read in TVs
        if (getMTitleTextView() != null && getMTitleTextView().getVisibility() == View.VISIBLE) {
            textsOnView[0] = getMTitleTextView().getText();
        }
        if (getMValueTextView() != null && getMValueTextView().getVisibility() == View.VISIBLE) {
            textsOnView[1] = getMValueTextView().getText();
        }
        if (getMProgressBar() != null && getMProgressBar().getVisibility() == View.VISIBLE) {
            textsOnView[2] = LocalizationHelper.getLocalizedString(R.string.common_downloading);
        }

        // Check state is read out only while the row is enabled, so a disabled row speaks just its
        // texts.
        if (isEnabled()) {
            // scan for checkbox state, if available and visible
            if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
                textsOnView[3] = switchView.isChecked() ?
                        LocalizationHelper.getLocalizedString(R.string.common_checked_accessibility_label) :
                        LocalizationHelper.getLocalizedString(R.string.common_unchecked_accessibility_label);
            }
        }
        return AccessibilityUtils.concatText(textsOnView);
    }

    public void setChecked(boolean checked) {
        if (switchView != null) {
            switchView.setChecked(checked);
        }
    }

    /**
     * Keeps the switch's enabled state in step with the row so a disabled row cannot be toggled
     * through its switch.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    public CompoundButtonRecyclerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundButtonRecyclerItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CompoundButtonRecyclerItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * getId returns View.NO_ID for a row without an id, so subscribers can tell rows apart only
     * when each has a distinct id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventBus.post(new CheckedChangedEvent(getId(), isChecked));
    }

    /**
     * Event published when the checked state of this item has changed
     */
    @Event(type = Event.Type.UI)
    public static class CheckedChangedEvent implements Parcelable {

        private int itemId;
        private boolean checked;

        public CheckedChangedEvent(int itemId, boolean checked) {
            this.itemId = itemId;
            this.checked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor; the boolean travels as a byte, 1
            // for true and 0 for false.
            dest.writeInt(this.itemId);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        protected CheckedChangedEvent(Parcel in) {
            this.itemId = in.readInt();
            // Any non-zero byte reads back as true.
            this.checked = in.readByte() != 0;
        }

        /**
         * Required by the Parcelable contract to rebuild events, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<CheckedChangedEvent> CREATOR = new Creator<CheckedChangedEvent>() {
            @Override
            public CheckedChangedEvent createFromParcel(Parcel source) {
                return new CheckedChangedEvent(source);
            }

            @Override
            public CheckedChangedEvent[] newArray(int size) {
                return new CheckedChangedEvent[size];
            }
        };

        public int getItemId() {
            return itemId;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
