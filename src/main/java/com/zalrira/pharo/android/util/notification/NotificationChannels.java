/*
 * Defines the app's fixed notification channels, one final subclass of NotificationChannelConfig
 * per channel, each filling every inherited field in its constructor. The display name is looked
 * up from a localization key once, at construction, and stored as a plain string. Only the id,
 * name, importance, badge and vibration values differ between channels; priority and visibility
 * are the same in all five.
 */
package com.zalrira.pharo.android.util.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

public class NotificationChannels {

    /**
     * The only channel with maximum importance and vibration turned on, yet its per-notification
     * priority stays low, so below Android 8.0 that low priority is what applies.
     */
    public static final class NearbyChannel extends NotificationChannelConfig {

        public NearbyChannel() {
            super.id = "nearby";
            super.name = LocalizationHelper.resolveKey("notification_channel_name_nearby");
            super.importance = NotificationManagerCompat.IMPORTANCE_MAX;
            super.badgeEnabled = true;
            super.vibrationEnabled = true;
            super.priority = NotificationCompat.PRIORITY_LOW;
            super.visibility = NotificationCompat.VISIBILITY_PUBLIC;
        }
    }

    /**
     * Uses the same localization key as BeaconHeadsChannel, so both channels carry the same
     * display name and differ only by id.
     */
    public static final class RouteHeadsChannel extends NotificationChannelConfig {

        public RouteHeadsChannel() {
            super.id = "route_heads";
            super.name = LocalizationHelper.resolveKey("notification_channel_name_beacon_heads");
            super.importance = NotificationManagerCompat.IMPORTANCE_LOW;
            super.badgeEnabled = true;
            super.vibrationEnabled = false;
            super.priority = NotificationCompat.PRIORITY_LOW;
            super.visibility = NotificationCompat.VISIBILITY_PUBLIC;
        }
    }

    public static final class BeaconHeadsChannel extends NotificationChannelConfig {

        public BeaconHeadsChannel() {
            super.id = "beacon_heads";
            super.name = LocalizationHelper.resolveKey("notification_channel_name_beacon_heads");
            super.importance = NotificationManagerCompat.IMPORTANCE_LOW;
            super.badgeEnabled = true;
            super.vibrationEnabled = false;
            super.priority = NotificationCompat.PRIORITY_LOW;
            super.visibility = NotificationCompat.VISIBILITY_PUBLIC;
        }
    }

    /**
     * Low importance with badges off, a combination shared only with SyncInstallationChannel.
     */
    public static final class AudioPlayerChannel extends NotificationChannelConfig {

        public AudioPlayerChannel() {
            super.id = "audio_player";
            super.name = LocalizationHelper.resolveKey("notification_channel_name_audio_player");
            super.importance = NotificationManagerCompat.IMPORTANCE_LOW;
            super.badgeEnabled = false;
            super.vibrationEnabled = false;
            super.priority = NotificationCompat.PRIORITY_LOW;
            super.visibility = NotificationCompat.VISIBILITY_PUBLIC;
        }
    }

    /**
     * Same settings as AudioPlayerChannel apart from id and name.
     */
    public static final class SyncInstallationChannel extends NotificationChannelConfig {

        public SyncInstallationChannel() {
            super.id = "sync_installation";
            super.name = LocalizationHelper.resolveKey("notification_channel_name_sync");
            super.importance = NotificationManagerCompat.IMPORTANCE_LOW;
            super.badgeEnabled = false;
            super.vibrationEnabled = false;
            super.priority = NotificationCompat.PRIORITY_LOW;
            super.visibility = NotificationCompat.VISIBILITY_PUBLIC;
        }
    }
}
