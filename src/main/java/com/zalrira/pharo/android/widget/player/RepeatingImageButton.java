/*
 * Previous/next button. A tap skips a track, while a hold, by touch or by DPAD center/Enter,
 * reports repeated ticks to a RepeatListener. performLongClick starts a runnable that reports
 * every 400 ms while the button stays pressed. Releasing stops it and sends one final report with
 * count -1. Each report carries the time since the press began, so the listener can scale its
 * effect with hold time.
 */
package com.zalrira.pharo.android.widget.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.util.MusicPlayerManager;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

/**
 * A button that will repeatedly call a 'listener' method
 * as long as the button is pressed.
 * Btn handler per i bottoni Next/Prev
 */
public class RepeatingImageButton extends ImageButton implements View.OnClickListener {

    /**
     * Start of the current long press. 0 means no repeat series is running, so a release sends no
     * final report.
     */
    private long pressStartTime;
    private static final long REPEAT_DELAY_MS = 400L; // in msecs
    /**
     * Counts the reports in a series from 0; the first report of each press therefore has count 0.
     */
    private int repeatCount;
    private RepeatListener repeatListener;


    public RepeatingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyLocalizableAttributes(context, attrs, 0);

        setFocusable(true);
        setLongClickable(true);
        setOnClickListener(this);

        updateIconForId();
    }


    private void applyLocalizableAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final String contentDescrKey;

        final TypedArray styleArray =
                context.obtainStyledAttributes(attrs,
                        R.styleable.LocalizableView,
                        defStyleAttr, 0);

        styleArray.getString(R.styleable.LocalizableView_localizableTextKey);
        contentDescrKey =
                styleArray.getString(R.styleable.LocalizableView_localizableContentDescriptionKey);

        styleArray.recycle();

        if (contentDescrKey != null) {
            final String contentDescrAppKey = contentDescrKey.toString();

            if (!isInEditMode() && !TextUtils.isEmpty(contentDescrAppKey)) {

                LocalizationHelper.applyLocalizedKey(this, contentDescrAppKey, 1);
            }
        }
    }


    /**
     * The icon is chosen by view id; any other id keeps the drawable the layout set.
     */
    public void updateIconForId() {
        int resId = this.getId();
        if (resId == R.id.action_button_next)
            setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.selector_ic_skip_next_24dp_light));
        else if (resId == R.id.action_button_previous)
            setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.selector_ic_skip_previous_24dp_light));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // A short tap skips one track; seeking within a track happens only through the repeat
        // listener.
        if (viewId == R.id.action_button_previous) {
            // skip to previous track
            MusicPlayerManager.skipToPrevious(getContext());
        } else if (viewId == R.id.action_button_next) {
            // skip to next track
            MusicPlayerManager.skipToNext();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // need to call super first so we get the setPressed() call
                super.onKeyDown(keyCode, event);
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // key released: stop repeating
                removeCallbacks(repeatRunnable);
                // The final report is sent only if a long press began a series, and resetting the
                // start time stops a second final report.
                if (pressStartTime != 0) {
                    notifyRepeat(true); // fire a final repeat
                    pressStartTime = 0;
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (MotionEvent.ACTION_UP == evt.getAction()) {
            // Try to remove callback and if it was still there send final repeat.
            removeCallbacks(repeatRunnable);
            if (pressStartTime != 0) {
                notifyRepeat(true); // fire a final repeat
                pressStartTime = 0;
            }
        }

        return super.onTouchEvent(evt);
    }

    @Override
    public boolean performLongClick() {
        // The tooltip appears only when no listener is set. Repeats start either way, and
        // returning true marks the long press as handled.
        if (null == repeatListener)
            UiUtils.showTooltip(this);

        // The button has been down long enough to be considered a
        // "long press".
        // Start repeating as if the user is ticking the button
        // manually.
        final long now = SystemClock.elapsedRealtime();
        pressStartTime = now;
        repeatCount = 0;
        // Posting runs the first report on the next pass of the message loop, with count 0.
        post(repeatRunnable);

        return true;
    }


    private void notifyRepeat(boolean finish) {
        final long now = SystemClock.elapsedRealtime();

        final RepeatListener listener = repeatListener;
        // Duration is measured from the press start. A finish sends -1; otherwise the count is
        // post-incremented, giving 0, 1, 2 at about 0, 400 and 800 ms.
        if (listener != null)
            listener.onRepeat(this, now - pressStartTime, finish ? -1 : repeatCount++);
    }

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            fireRepeat(RepeatingImageButton.this, false);
            // The runnable reposts only while the button is still pressed, so the series ends with
            // the press.
            if (isPressed())
                postDelayed(this, REPEAT_DELAY_MS);
        }
    };

    static void fireRepeat(RepeatingImageButton imageButton, boolean finish) {
        imageButton.notifyRepeat(finish);
    }


    /**
     * A null listener turns reports off and makes a long press show a tooltip instead.
     */
    public void setRepeatListener(RepeatListener r) {
        repeatListener = r;
    }

    public interface RepeatListener {
        /**
         * v is the button and duration is the ms since the long press began; repeatCount counts up
         * from 0, or is -1 on release.
         */
        public void onRepeat(View v, long duration, int repeatCount);
    }

}
