/*
 * Receives Firebase Cloud Messaging messages and turns the body of a notification payload into a
 * local notification that opens MainActivity when tapped. Static helpers subscribe the app to
 * per-language topics named "language_" plus the language id, or unsubscribe it, and log each
 * asynchronous result through the two log helpers. Messages with no notification payload, or with
 * an empty body, produce no notification. Token refreshes are only logged.
 */
package com.zalrira.pharo.android.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.util.Logger;

/**
 * An extension of FirebaseMessagingService that addresses message received via Firebase Cloud Messaging.
 * Actual message receiving is done here.
 */

public class ItcFirebaseMessagingService extends FirebaseMessagingService {

    private static final String LOG_TAG = ItcFirebaseMessagingService.class.getSimpleName();

    public ItcFirebaseMessagingService() {
    }

    /**
     * Runs from the completion listener of a subscribe task; a failed task is logged with its
     * exception as the cause.
     */
    private static void logSubscriptionResult(String topic, Task<Void> task) {
        if (task.isSuccessful()) {
            Logger.debug(LOG_TAG, "Subscribed to topic: " + topic);
        }
        else {
            Logger.errorWithCause(LOG_TAG, "Error during subscription to topic: " + topic, task.getException());
        }
    }

    /**
     * Same as logSubscriptionResult, for the task returned by an unsubscribe request.
     */
    private static void logUnsubscriptionResult(String topic, Task<Void> task) {
        if (task.isSuccessful()) {
            Logger.debug(LOG_TAG, "Unsubscribed from topic: " + topic);
        }
        else {
            Logger.errorWithCause(LOG_TAG, "Error during un-subscription from topic: " + topic, task.getException());
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void showNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_ONE_SHOT alone;
        // one-shot means the pending intent can be sent only once.
        int flags = (Build.VERSION.SDK_INT >= 23)
                ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_ONE_SHOT;

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent, flags);

        // The same string serves as both channel id and channel name when the channel is created
        // below.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so repeating this
            // for every notification still leaves a single channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The id is the current time truncated to int, so successive notifications normally get
        // different ids and don't replace one another.
        notificationManager.notify( (int)System.currentTimeMillis(), notificationBuilder.build());
    }

    public static void subscribeToLanguage(String languageId) {
        if (TextUtils.isEmpty(languageId)) { return; }
        // For example, "en" becomes topic "language_en"; a null or empty id subscribes to nothing.
        subscribeToTopic("language_" + languageId);
    }

    private static void subscribeToTopic(String topic) {
        if (TextUtils.isEmpty(topic)) { return; }
        // Subscription runs asynchronously: this returns at once and the outcome is only logged.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(task -> logSubscriptionResult(topic, task));
    }

    public static void unsubscribeFromLanguage(String languageId) {
        if (TextUtils.isEmpty(languageId)) { return; }
        // Builds the same topic name as subscribeToLanguage, so passing the same id removes the
        // topic that call added.
        unsubscribeFromTopic("language_" + languageId);
    }

    private static void unsubscribeFromTopic(String topic) {
        if (TextUtils.isEmpty(topic)) { return; }
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(task -> logUnsubscriptionResult(topic, task));
    }

    /**
     * Handle a Firebase message as the FirebaseMessagingService receives on.
     *
     * @param remoteMessage {@link RemoteMessage}
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages with a notification payload go further; data-only messages stop after this
        // log line.
        Logger.debug(LOG_TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            RemoteMessage.Notification notification = remoteMessage.getNotification();

            // Check for a valid message body.
            String notificationBody = notification.getBody();
            // A null or empty body is logged and dropped, and nothing is shown.
            if (TextUtils.isEmpty(notificationBody)) {
                Logger.debug(LOG_TAG, "Message Notification Body *EMPTY*");
                return;
            }

            Logger.debug(LOG_TAG, "Message Notification Body: " + notificationBody);

            showNotification(notificationBody);
        }
    }

    /**
     * Called if FCM registration token is updated.
     *
     * @param token FCM registration token.
     */
    @Override
    public void onNewToken(String token) {
        // The token is only logged; nothing here sends it anywhere.
        Logger.debug(LOG_TAG, "Refreshed token: " + token);
    }
}
