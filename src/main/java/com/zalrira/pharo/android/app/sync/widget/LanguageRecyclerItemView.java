/*
 * A list row for a downloadable language, showing a title, a subtitle, a round flag loaded from
 * bundled assets and a status icon on the right. setLanguage and setLanguageAndRefresh store the
 * language and call refresh, which redraws the texts and the flag and optionally the icon.
 * getContentDescription combines these with a downloading, update-available or up-to-date status.
 * The view is registered on the EventBus only while attached to a window. A PlayerStateEvent whose
 * album equals the language's locale drives the progress bar and the icon. The registration key
 * saved on detach is restored on the next attach.
 */
package com.zalrira.pharo.android.app.sync.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.events.ui.PlayerStateEvent;
import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.ImageLoader;
import com.zalrira.pharo.android.widget.CircleTransformation;
import com.zalrira.pharo.android.widget.RecyclerItemView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;

import java.util.Locale;

/**
 * Custom item view for listing downloadable languages
 */
public class LanguageRecyclerItemView extends RecyclerItemView {

    private static final String ASSET_BASE_URL = "file:///android_asset/";
    private static final String FLAG_DIR = "flag/";
    private static final String PNG_EXTENSION = ".png";

    private String registrationKey;
    private Configuration2.SupportedLanguage language;
    /**
     * True only when updateRightIcon last chose the done icon. getContentDescription reads it to
     * pick the status text.
     */
    private boolean upToDate = true;

    public LanguageRecyclerItemView(Context context) {
        super(context);
    }

    /**
     * The title falls back to "-". The subtitle is the English description. When both descriptions
     * are empty, the subtitle becomes the English display name of the locale, for example "German"
     * for locale "de". Otherwise it stays "-".
     */
    private void updateTexts() {
        if(this.language == null) {
            return;
        }

        String title = language.getLanguage().getDescription();
        String subTitle = "-";
        final boolean hasNoLanguageTitle = TextUtils.isEmpty(title);
        if(hasNoLanguageTitle) {
            title = "-";
        }

        final String languageSubtitle = language.getLanguage().getDescriptionEn();
        if(TextUtils.isEmpty(languageSubtitle)) {

            // without title and subtitle, fall back to the English name of the locale
            if(hasNoLanguageTitle) {
                final String countryCode = language.getLanguage().getCountryCode();
                final String languageCode = language.getLanguage().getLocale();

                try {
                    // Builds the Locale with the country code when one exists. getDisplayLanguage
                    // returns only the language name either way.
                    if(!TextUtils.isEmpty(languageCode) && !TextUtils.isEmpty(countryCode)) {
                        subTitle = new Locale(languageCode, countryCode).getDisplayLanguage(Locale.ENGLISH);
                    } else if(!TextUtils.isEmpty(languageCode)) {
                        subTitle = new Locale(languageCode).getDisplayLanguage(Locale.ENGLISH);
                    }
                } catch (Exception e) {
                    if(!TextUtils.isEmpty(countryCode)) {
                        subTitle = countryCode;
                    } else if(!TextUtils.isEmpty(languageCode)) {
                        subTitle = languageCode;
                    }
                }
            }
        } else {
            subTitle = languageSubtitle;
        }

        setTitleText(title);
        setValueText(subTitle);
    }

    /**
     * The asset id is the country code, else the locale, else "zz". It is lowercased with
     * Locale.US, so "AT" loads flag/at.png.
     */
    private void loadFlagImage() {
        String assetId;
        if(language == null || language.getLanguage() == null) {
            assetId = "zz";
        } else {
            assetId = language.getLanguage().getCountryCode();
            if(TextUtils.isEmpty(assetId)) {
                assetId = language.getLanguage().getLocale();
                if(TextUtils.isEmpty(assetId)) {
                    assetId = "zz";
                }
            }
        }
        final String url = ASSET_BASE_URL + FLAG_DIR + assetId.toLowerCase(Locale.US) + PNG_EXTENSION;
        final int imageSize = getResources().getDimensionPixelSize(R.dimen.list_item_image_size);

        // Shows a grey circle until the flag loads, then scales it to the square list-image size
        // and clips it to a circle.
        ImageLoader.getPicasso(getContext(), true)
                .load(url)
                .placeholder(R.drawable.circle_grey)
                .resize(imageSize, imageSize)
                .transform(new CircleTransformation())
                .into(getMLeftImageView().getImageView());

        getMLeftImageView().setVisibility(View.VISIBLE);
    }

    /**
     * Texts and flag are always redrawn. The icon is reset only on request, with no warning and no
     * progress.
     */
    private void refresh(boolean updateIcon) {
        updateTexts();
        loadFlagImage();

        if(updateIcon)
            updateRightIcon(false, false);
    }

    /**
     * The first matching case wins: a warning icon, then no icon during progress. A download icon
     * shows when installation is unavailable or has no update. A new-releases icon shows for a
     * supported-language update, a done icon when labels are available with no label update, and
     * new-releases otherwise. upToDate is reset first, so only the done case leaves it true.
     */
    private void updateRightIcon(boolean showWarning, boolean showProgress) {

        if(language == null) {
            return;
        }

        upToDate = false;

        if(showWarning) {
            setRightImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning_24dp_yellow));
            return;
        }

        if(showProgress) {
            setRightImageDrawable(null);
            return;
        }

        if(!language.isInstallationAvailable()) {
            setRightImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_get_app_24dp_light_active));
            return;
        }

        if(!language.isInstallationUpdateAvailable()) {
            setRightImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_get_app_24dp_light_active));
            return;
        }

        if(language.isInstallationSupportedLanguageUpdateAvailable()) {
            setRightImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_new_releases_24dp_light_active));
            return;
        }

        if(language.isLabelsLocalizationAvailable() && !language.isLabelsLocalizationUpdateAvailable()) {
            setRightImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_done_24dp_light_active));
            upToDate = true;
            return;
        }

        setRightImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_new_releases_24dp_light_active));
    }

    @SuppressLint("GetContentDescriptionOverride")
    @Override
    public CharSequence getContentDescription() {
        CharSequence title = null;
        if(getMTitleTextView() != null)
            title = getMTitleTextView().getText();

        CharSequence subTitle = null;
        if(getMValueTextView() != null)
            subTitle = getMValueTextView().getText();

        CharSequence status;
        // A visible progress bar takes precedence, so a downloading row reads as downloading
        // whatever upToDate holds.
        if(getMProgressBar().getVisibility() == VISIBLE) {
            status = LocalizationHelper.getLocalizedString(R.string.common_downloading);
        } else if(!upToDate) {
            status = LocalizationHelper.getLocalizedString(R.string.sync_installation_version_available_accessibility_label);
        } else {
            status = LocalizationHelper.getLocalizedString(R.string.common_up_to_date);
        }

        // Title and subtitle may be null if their text views are missing.
        return AccessibilityUtils.concatText(new CharSequence[]{title, subTitle, status});
    }

    public void setLanguage(Configuration2.SupportedLanguage language) {
        setLanguageAndRefresh(language, true);
    }

    /**
     * Passing false keeps the current right icon, for example one set by a player event.
     */
    public void setLanguageAndRefresh(Configuration2.SupportedLanguage language, boolean updateIcon) {
        this.language = language;
        refresh(updateIcon);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the registration saved on the last detach before registering again. On the
        // first attach the key is still null.
        EventBus.restoreRegistration(this, registrationKey);
        EventBus.register(this);
    }

    @Produce
    public void onConsumeEvent(PlayerStateEvent event) {

        // Rows without a language or locale ignore all player events.
        if(language == null || language.getLanguage() == null) {
            return;
        }

        if(TextUtils.isEmpty(language.getLanguage().getLocale()))
            return;

        // Only events whose album equals this row's locale apply to it.
        if(!language.getLanguage().getLocale().equals(event.getAlbum()))
            return;

        final boolean playing = event.getPlaying();

        if(playing) {
            // While playing, the event's duration is used as the progress value. When stopped,
            // progress resets to 0 and the bar is hidden.
            setProgress(event.getDuration());
            setProgressBarVisible(true);
        } else {
            setProgress(0);
            setProgressBarVisible(false);
        }


        // The shuffle flag selects the warning icon, and playing clears the icon.
        updateRightIcon(event.getShuffle(), playing);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The registration is saved before unregistering so onAttachedToWindow can restore it.
        registrationKey = EventBus.saveRegistration(this);
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    // forward constructor calls to super

    public LanguageRecyclerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanguageRecyclerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LanguageRecyclerItemView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
