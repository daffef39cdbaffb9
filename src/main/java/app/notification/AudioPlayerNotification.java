package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.service.MusicPlaybackService;
import com.zalrira.pharo.android.util.AppConfig;
import com.zalrira.pharo.android.util.notification.BeaconNotifier;
import com.zalrira.pharo.android.util.notification.NotificationChannelConfig;
import com.zalrira.pharo.android.util.notification.NotificationChannels;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

/**
 * Displays the audio player's notification
 */

@SuppressLint("NewApi")
public class AudioPlayerNotification {

    private final static String CHANNEL_ID = AppConfig.buildActionName("AUDIO_PLAYER");

    /**
     * show posts with this ID and updatePlayState reposts with it, so an update replaces the
     * visible notification rather than adding a second one.
     */
    private final static int NOTIFICATION_ID = 500;

    private final MusicPlaybackService service;

    private final NotificationManager notificationManager;

    /**
     * baseView is rebuilt on every show. expandedView is only created when
     * DeviceUtils.isAlwaysAllowed() is true, so it can stay null.
     */
    private RemoteViews baseView;
    private RemoteViews expandedView;

    /**
     * This is null until show runs and null again after hide; updatePlayState does nothing while
     * it is null.
     */
    private Notification notification = null;

    public AudioPlayerNotification(MusicPlaybackService service) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates an intent to open an App Activity
     *
     * @return The created pending intent
     */
    private PendingIntent createContentIntent() {
        Intent intent = new Intent(service, ContentDetailActivity.class);
        // FLAG_IMMUTABLE only exists from API 23 (M), so older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        else
            return PendingIntent.getActivity(service, 0, intent, 0);
    }

    /**
     * Update Notification base view with parameters
     *
     * @param title The title to be displayed
     * @param author The author to be displayed
     * @param artwork The artwork to be displayed
     */
    private void updateBaseView(String title, String author, Bitmap artwork) {
        baseView.setTextViewText(R.id.notification_base_line_one, title);
        baseView.setTextViewText(R.id.notification_base_line_two, author);
        baseView.setImageViewBitmap(R.id.notification_base_image, artwork);
    }

    /**
     * Update Notification expanded view with parameters
     *
     * @param title The title to be displayed
     * @param author The author to be displayed
     * @param artwork The artwork to be displayed
     */
    private void updateExpandedView(String title, String author, Bitmap artwork) {
        expandedView.setTextViewText(R.id.notification_expanded_base_line_one, title);
        expandedView.setTextViewText(R.id.notification_expanded_base_line_two, author);
        expandedView.setImageViewBitmap(R.id.notification_expanded_base_image, artwork);
    }

    /**
     * Update Notification expanded view buttons
     */
    private void updateExpandedButtons(boolean isPlaying) {
        // The numbers select the action in createActionIntent: 1 play/pause, 2 next, 3 previous, 4
        // close.
        this.expandedView.setOnClickPendingIntent(R.id.notification_expanded_base_play, this.createActionIntent(1));
        this.expandedView.setOnClickPendingIntent(R.id.notification_expanded_base_next, this.createActionIntent(2));
        this.expandedView.setOnClickPendingIntent(R.id.notification_expanded_base_previous, this.createActionIntent(3));
        this.expandedView.setOnClickPendingIntent(R.id.notification_expanded_base_collapse, this.createActionIntent(4));

        //Update play button image to match the playing state
        this.expandedView.setImageViewResource(R.id.notification_expanded_base_play, isPlaying ? R.drawable.ic_pause_24dp_white : R.drawable.ic_play_arrow_24dp_white);
    }

    /**
     * Update Notification base view buttons
     */
    private void updateBaseButtons(boolean isPlaying) {
        this.baseView.setOnClickPendingIntent(R.id.notification_base_play, this.createActionIntent(1));
        this.baseView.setOnClickPendingIntent(R.id.notification_base_next, this.createActionIntent(2));
        this.baseView.setOnClickPendingIntent(R.id.notification_base_previous, this.createActionIntent(3));
        this.baseView.setOnClickPendingIntent(R.id.notification_base_collapse, this.createActionIntent(4));

        //Update play button image to match the playing state
        this.baseView.setImageViewResource(R.id.notification_base_play, isPlaying ? R.drawable.ic_pause_24dp_white : R.drawable.ic_play_arrow_24dp_white);
    }

    /**
     * Update accessibility labels in Audio-Player notification.
     */
    private void updateAccessibilityLabels(boolean isPlaying) {
        // The play label follows isPlaying, so it names what a tap will do, which is pause while
        // playing.
        this.baseView.setContentDescription(
                R.id.notification_base_play,
                LocalizationHelper.getLocalizedString(isPlaying ? R.string.audio_player_pause_accessibility_label : R.string.audio_player_play_accessibility_label)
        );
        this.baseView.setContentDescription(
                R.id.notification_base_next,
                LocalizationHelper.getLocalizedString(R.string.audio_player_next_accessibility_label)
        );
        this.baseView.setContentDescription(
                R.id.notification_base_previous,
                LocalizationHelper.getLocalizedString(R.string.audio_player_previous_accessibility_label)
        );
        this.baseView.setContentDescription(
                R.id.notification_base_collapse,
                LocalizationHelper.getLocalizedString(R.string.audio_player_close_accessibility_label)
        );
    }

    /**
     * Create PendingIntent that trigger actions in {@link MusicPlaybackService}
     *
     * @param action Action that will be performed (1 play/pause, 2 next, 3 previous, 4 close)
     * @return The created pending intent, or null for an unknown action
     */
    private final PendingIntent createActionIntent(int action) {

        // The explicit component sends every action intent to MusicPlaybackService in this app.
        ComponentName componentName = new ComponentName(this.service, MusicPlaybackService.class);
        Intent intent = null;

        switch (action) {
            case 1:
                intent = new Intent(MusicPlaybackService.ACTION_TOGGLE_PAUSE);
                intent.setComponent(componentName);
                // The request code matches the action number, so each button keeps its own
                // PendingIntent.
                return PendingIntent.getService(this.service, 1, intent, PendingIntent.FLAG_IMMUTABLE);
            case 2:
                intent = new Intent(MusicPlaybackService.ACTION_NEXT);
                intent.setComponent(componentName);
                return PendingIntent.getService(this.service, 2, intent, PendingIntent.FLAG_IMMUTABLE);
            case 3:
                intent = new Intent(MusicPlaybackService.ACTION_PREVIOUS);
                intent.setComponent(componentName);
                return PendingIntent.getService(this.service, 3, intent, PendingIntent.FLAG_IMMUTABLE);
            case 4:
                intent = new Intent(MusicPlaybackService.ACTION_STOP);
                intent.setComponent(componentName);
                return PendingIntent.getService(this.service, 4, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        // Any number outside 1 to 4 falls through to null.
        return null;
    }

    /**
     * Show the audio-Player notification.
     *
     * @param author   Author that will be displayed
     * @param title    Title that will be displayed
     * @param cover    Cover that will be displayed
     * @param isPlaying Set true if player is playing and false otherwise
     */
    public void show(String author, String title, Bitmap cover, boolean isPlaying) {
        // The views are created fresh on each call, so no earlier click targets or images carry
        // over.
        baseView = new RemoteViews(service.getPackageName(), R.layout.notification_template_base);
        updateBaseView(title, author, cover);

        final NotificationChannelConfig channelConfig = new NotificationChannels.AudioPlayerChannel();
        // On Android 8 and later the channel has to exist before a notification is posted to it,
        // so it is created before building.
        BeaconNotifier.createNotificationChannel(service, channelConfig);
        notification = new NotificationCompat.Builder(service, channelConfig.getId())
                .setSmallIcon(R.drawable.ic_stat)
                .setPriority(0)
                .setContent(baseView)
                .build();

        // Labels and buttons are set on baseView before startForeground posts the notification.
        updateAccessibilityLabels(isPlaying);

        updateBaseButtons(isPlaying);

        // The expanded layout is attached only when this check passes; otherwise only the base
        // view is shown.
        if (DeviceUtils.isAlwaysAllowed()) {
            expandedView = new RemoteViews(service.getPackageName(), R.layout.notification_template_expanded_base);
            notification.bigContentView = expandedView;

            updateExpandedButtons(isPlaying);
            updateExpandedView(title, author, cover);
        }
        // This makes the service a foreground service, with this notification under
        // NOTIFICATION_ID.
        service.startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Hide the audio-Player notification.
     */
    public void hide() {
        // Passing true also removes the notification when the service leaves the foreground state.
        service.stopForeground(true);
        notification = null;
    }

    /**
     * Update the state of play button in the notification
     * Set true if player is playing and false otherwise
     */
    public void updatePlayState(boolean isPlaying) {
        // Before show or after hide there is nothing to update, so the call is ignored.
        if (notification != null && notificationManager != null) {
            if (this.baseView != null) {
                this.baseView.setImageViewResource(R.id.notification_base_play, isPlaying ? R.drawable.ic_pause_24dp_white : R.drawable.ic_play_arrow_24dp_white);
            }
            // This uses the same check as show, so the expanded view only changes when it was
            // attached.
            if (DeviceUtils.isAlwaysAllowed() && this.expandedView != null) {
                this.expandedView.setImageViewResource(R.id.notification_expanded_base_play, isPlaying ? R.drawable.ic_pause_24dp_white : R.drawable.ic_play_arrow_24dp_white);
            }
            // Reposting under the same ID replaces the visible notification so it shows the new
            // play icon.
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }
}
