/*
 * Shows and hides the foreground notification of SyncInstallationService. Both show methods
 * register the sync installation channel and build a new notification whose tap opens
 * SyncActivity. Each stores that notification and passes it to startForeground under one fixed id,
 * so every call replaces the one before. showWarning builds an auto-cancelling warning, while
 * showProgress builds either an ongoing notice with an indeterminate bar or an auto-cancelling
 * done notice. hide leaves the foreground state and removes the notification.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalrira.pharo.android.app.SyncActivity;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.service.SyncInstallationService;
import com.zalrira.pharo.android.util.notification.BeaconNotifier;
import com.zalrira.pharo.android.util.notification.NotificationChannelConfig;
import com.zalrira.pharo.android.util.notification.NotificationChannels;

import appcontext.AppContextHolder;

/**
 * Silences lint's warnings about APIs newer than the minimum SDK for the whole class.
 */
@SuppressLint("NewApi")
public class SyncNotification {

    /**
     * One id serves every state, so a warning replaces a progress notice, and the reverse, instead
     * of stacking.
     */
    private final static int NOTIFICATION_ID = 600;

    private final SyncInstallationService service;

    private final NotificationManager notificationManager;

    private Notification notification = null;

    public SyncNotification(SyncInstallationService service) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates an intent to open an App Activity
     *
     * @return The created pending intent
     */
    private PendingIntent createContentIntent() {
        final Intent intent = new Intent(service, SyncActivity.class);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK makes
        // the tap start SyncActivity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            return PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Creates an intent that sends the cancel action to {@link SyncInstallationService}
     *
     * @return The created pending intent
     */
    private PendingIntent createCancelIntent() {
        // Setting the component makes the intent explicit, so ACTION_STOP is delivered to
        // SyncInstallationService itself.
        final Intent intent = new Intent(SyncInstallationService.ACTION_STOP);
        intent.setComponent(new ComponentName(service, SyncInstallationService.class));
        return PendingIntent.getService(service, 3, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Show the Notification for the 'warning' state.
     *
     * @param title   Title to be displayed
     * @param message Message with a warning to be displayed
     */
    public void showWarning(String title, String message) {
        final NotificationChannelConfig channelConfig = new NotificationChannels.SyncInstallationChannel();
        // The channel is registered before the builder refers to its id.
        BeaconNotifier.createNotificationChannel(AppContextHolder.getContext(), channelConfig);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.service, channelConfig.getId())
                .setSmallIcon(R.drawable.ic_stat_warning)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(createContentIntent())
                .setPriority(0);
        // Messages over 38 characters switch to BigTextStyle so the full text can show: a
        // 39-character message gets the style and a 38-character one does not. A null message
        // throws here.
        if (message.length() > 38) {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }

        notification = mBuilder.build();
        // startForeground posts the notification and keeps the service in the foreground, and it
        // needs a non-zero id.
        service.startForeground(NOTIFICATION_ID, this.notification);
    }

    /**
     * Show the Notification for the 'progress' state.
     *
     * @param title   Title to be displayed
     * @param message Message with a progress to be displayed
     */
    public void showProgress(String title, String message, boolean indeterminate) {
        final NotificationChannelConfig channelConfig = new NotificationChannels.SyncInstallationChannel();
        BeaconNotifier.createNotificationChannel(AppContextHolder.getContext(), channelConfig);
        // When indeterminate, the notice is ongoing and shows a download icon. Otherwise it shows
        // the done icon and is cleared when tapped.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.service, channelConfig.getId())
                .setSmallIcon(indeterminate ? android.R.drawable.stat_sys_download : R.drawable.ic_stat_done)
                .setAutoCancel(!indeterminate)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(createContentIntent())
                .setPriority(0)
                .setOngoing(indeterminate)
                .setTicker(title);
        if (message.length() > 38) {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        // Max and progress are ignored for an indeterminate bar, and a finished notice gets no bar
        // at all.
        if (indeterminate)
            mBuilder.setProgress(0, 0, true);

        notification = mBuilder.build();
        service.startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Hide the sync notification.
     */
    public void hide() {
        // Passing true also removes the notification.
        service.stopForeground(true);
        notification = null;
    }
}
