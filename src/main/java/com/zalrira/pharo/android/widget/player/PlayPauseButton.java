/*
 * Image button that toggles playback through MusicPlayerManager. It shows a pause icon while
 * playing and a play icon otherwise, each with a matching localized content description. Outside
 * edit mode a description key from the LocalizableView attributes is applied at construction, and
 * a long press shows a tooltip when a description is set.
 */
package com.zalrira.pharo.android.widget.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.util.MusicPlayerManager;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

public class PlayPauseButton extends ImageButton implements View.OnClickListener, View.OnLongClickListener {


    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyLocalizableAttributes(context, attrs, 0);

        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    private void applyLocalizableAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final String contentDescrKey;

        // Values are read as strings before recycle, which hands the array back for reuse.
        final TypedArray styleArray =
                context.obtainStyledAttributes(attrs,
                        R.styleable.LocalizableView,
                        defStyleAttr, 0);

        styleArray.getString(R.styleable.LocalizableView_localizableTextKey);
        contentDescrKey =
                styleArray.getString(R.styleable.LocalizableView_localizableContentDescriptionKey);

        styleArray.recycle();

        // The key is applied only when present, non-empty and outside layout previews.
        if (contentDescrKey != null) {
            final String contentDescrAppKey = contentDescrKey.toString();

            if (!isInEditMode() && !TextUtils.isEmpty(contentDescrAppKey))
                LocalizationHelper.applyLocalizedKey(this, contentDescrAppKey, 1);
        }
    }


    public void updatePlayPauseIcon() {
        if (MusicPlayerManager.isPlaying()) {
            // in stato di play, show pause
            setContentDescription(
                    (LocalizationHelper.getLocalizedString(R.string.audio_player_pause_accessibility_label))
            );
            setImageDrawable(ItCBaseApplication.getAppDrawable(R.drawable.selector_ic_pause_24dp_light));
        } else {
            // in stato di pausa, show play
            setContentDescription(
                    LocalizationHelper.getLocalizedString(R.string.audio_player_play_accessibility_label)
            );
            setImageDrawable(ItCBaseApplication.getAppDrawable(R.drawable.selector_ic_play_arrow_24dp_light));
        }
    }


    /**
     * The icon is refreshed right away; AudioPlayerView's PlaybackReceiver also refreshes it on
     * play-state broadcasts.
     */
    @Override
    public void onClick(View v) {
        // toggla il play/pause
        MusicPlayerManager.togglePlayPause();

        // display il cambio di icona
        updatePlayPauseIcon();
    }

    @Override
    public boolean onLongClick(View v) {
        CharSequence contentDescription = v.getContentDescription();

        // Returning false when there is no description leaves the long press unhandled.
        if (!TextUtils.isEmpty(contentDescription)) {
            UiUtils.showTooltip(v);
            return true;
        }

        return false;
    }

}
