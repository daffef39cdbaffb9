package com.zalrira.pharo.android.util.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.app.BeaconDetailActivity
import com.zalrira.pharo.android.app.MainActivity
import com.zalrira.pharo.android.base.dataprovider.DbQueries
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.db.MonitoredRegion
import com.zalrira.pharo.android.base.model.db.Visit
import com.zalrira.pharo.android.service.location.LocationProvider
import com.zalrira.pharo.android.util.CollectionUtils
import com.zalrira.pharo.android.util.Logger
import com.zalrira.pharo.android.util.StringUtils
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import appcontext.AppContextHolder

/**
 * Utility to show notifications about nearby beacons and the current POI.
 */
object BeaconNotifier {
    private val TAG = Logger.tagOf(BeaconNotifier::class.java)

    /**
     * Posts one notification per monitored region naming the display names of its items. It
     * returns without posting when ctx or mr is null or the region has no items. Tapping always
     * opens the detail of the first item only.
     */
    @JvmStatic
    fun showFavoritesNotification (ctx: Context?, mr: MonitoredRegion?) {
        if (ctx==null || mr==null)
            return

        val publications = mr.getItems()
        if (CollectionUtils.isNullOrEmpty(publications))
            return

        val firstPubblication = publications!![0]
        // A missing meta or session token becomes "", so the detail intent gets an empty extra
        // rather than null.
        val firstPublicationUrl = firstPubblication.getMeta()?.getSessionToken().orEmpty()

        // Create the body text of the notification
        var contentText: String
        if (publications.size == 1) {
            val template = LocalizationHelper.getLocalizedString(R.string.beacon_favorite_content_near_you)
            contentText = StringUtils.applyReplacement(template,
                    ctx.getString(R.string.placeholder_content),
                    firstPubblication.getDisplayName())
        }
        else {
            val sb = StringBuilder(firstPubblication.getDisplayName())
            // Names after the first are joined with ", ": items A, B, C give "A, B, C", which
            // fills the plural template.
            for (i in 1 until publications.size) {
                sb.append(", ")
                val current = publications[i]
                sb.append(current.getDisplayName())
            }

            val template = LocalizationHelper.getLocalizedString(R.string.beacon_favorite_contents_near_you)
            contentText = StringUtils.applyReplacement(template,
                    ctx.getString(R.string.placeholder_content), sb.toString())
        }

        // Definition of the channel for the discovery of beacons
        val channel: NotificationChannelConfig = NotificationChannels.NearbyChannel()
        // The channel is registered through the application context before every post.
        // Re-registering the same channel id does not create a second channel.
        createNotificationChannel(AppContextHolder.getContext(), channel)

        // Definition of the notification
        val builder = NotificationCompat.Builder(ctx, channel.getId())
                .setSmallIcon(R.drawable.ic_stat)
                .setAutoCancel(true)
                .setContentTitle(ctx.getString(R.string.app_name))
                .setContentText(contentText)
                .setContentIntent(buildBeaconDetailIntent(ctx, firstPublicationUrl))
                .setPriority(NotificationManagerCompat.IMPORTANCE_DEFAULT)

        // Text longer than NOTIFICATION_TEXT_LIMIT gets BigTextStyle so it can expand in full. At
        // exactly 38 characters it stays single-line.
        if (contentText.length > NOTIFICATION_TEXT_LIMIT) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
                    .bigText(contentText)
            builder.setStyle(bigTextStyle)
        }

        // Display notification. The notification ID is derived from the region identifier
        val service = ctx.getSystemService(Context.NOTIFICATION_SERVICE)
                as android.app.NotificationManager
        // The same region identifier always yields the same ID, so a later notification for a
        // region replaces its earlier one.
        val notificationId = mr.getIdentifier().hashCode()
        val notification = builder.build()
        service.notify(notificationId, notification)
    }

    /**
     * Create a notification channel. This method does nothing on devices with Android version
     * below Oreo.
     * @param ctx the Context
     * @param nc the notification channel
     */
    @JvmStatic
    fun createNotificationChannel(ctx: Context?, nc: NotificationChannelConfig?) {
        // Null arguments are only logged; nothing is thrown and no channel is registered.
        if (ctx == null || nc == null) {
            Logger.warn(TAG, "createNotificationChannel. Missing or incorrect parameters!")
        }
        else {
            // NotificationChannel exists only from API 26. On older devices NotificationCompat
            // ignores the channel id given to the builder.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Create the notification channel
                val androidChannel = NotificationChannel(nc.getId(), nc.getName(),
                        nc.getImportance())
                androidChannel.enableLights(nc.isVibrationEnabled)
                androidChannel.enableVibration(nc.isBadgeEnabled)
                androidChannel.lightColor = nc.getPriority()
                androidChannel.lockscreenVisibility = nc.getVisibility()

                // Register channel
                val service = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                service.createNotificationChannel(androidChannel)
            }
        }
    }

    /**
     * Create the intent pointing to the BeaconDetailActivity.
     *
     * @param context the application Context
     * @param beaconUrl the beacon detail to be show
     * @return the fully configured intent
     */
    private fun buildBeaconDetailIntent(context: Context, beaconUrl: String?): PendingIntent {
        val beaconDetail = Intent(context, BeaconDetailActivity::class.java)
        // Any reader of this extra has to use this same literal key.
        beaconDetail.putExtra("EXTRA_BEACON_CONTENT_IDENTIFIER", beaconUrl)
        // Needed because the activity is started from a notification and not from an existing
        // activity task.
        beaconDetail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Extras do not distinguish PendingIntents, so the request code is derived from the
            // beacon identifier to keep one PendingIntent per beacon detail. FLAG_IMMUTABLE is
            // only available from API 23, hence the version branch.
            PendingIntent.getActivity(context, beaconUrl?.hashCode() ?: 0, beaconDetail,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        else {
            PendingIntent.getActivity(context, beaconUrl?.hashCode() ?: 0, beaconDetail, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    private fun buildMainIntent(context: Context): PendingIntent {
        val mainIntent = Intent(context, MainActivity::class.java)
        // An existing MainActivity is brought forward and the activities above it are finished,
        // instead of a new instance being stacked.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Returns silently on a null context, an empty id, or when no content beacon matches this
     * installation. The tap target uses contentBeaconId, while the notification ID uses the stored
     * beacon's session token.
     */
    fun showNewContentNotification(context: Context?, contentBeaconId: String) {
        if (context==null || TextUtils.isEmpty(contentBeaconId))
            return

        val cb = DbQueries.findContentBeacon(Preferences.getInstallationId(),
                contentBeaconId)
        // If the beacon does not exist, no notification is shown
        if (cb == null)
            return

        // Definition of the channel for the discovery of beacons
        val channel: NotificationChannelConfig = NotificationChannels.NearbyChannel()
        createNotificationChannel(AppContextHolder.getContext(), channel)

        val contentText = LocalizationHelper.getLocalizedString(R.string.beacon_new_contents_near_you)
        val builder = NotificationCompat.Builder(context, channel.getId())
                .setSmallIcon(R.drawable.ic_stat)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(contentText)
                .setContentIntent(buildBeaconDetailIntent(context, contentBeaconId))
                .setPriority(NotificationManagerCompat.IMPORTANCE_DEFAULT)

        if (contentText.length > NOTIFICATION_TEXT_LIMIT) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
                    .bigText(contentText)
            builder.setStyle(bigTextStyle)
        }

        // Display notification. The notification ID is derived from the content beacon identifier
        val service = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as android.app.NotificationManager
        val notificationId = cb.sessionToken.hashCode()
        val notification = builder.build()
        service.notify(notificationId, notification)
    }

    /**
     * Unlike the other entry points this does not check for null. From API 26 the channel's
     * importance, not setPriority, decides how intrusive the notification is.
     */
    fun showCurrentPoiNotification(context: Context, currentPoi: LocationProvider) {
        // Definition of the channel for the discovery of beacons
        val channel: NotificationChannelConfig = NotificationChannels.NearbyChannel()
        createNotificationChannel(AppContextHolder.getContext(), channel)

        // Compose the message and the tap intent
        val contentText = buildCurrentPoiMessage(context, currentPoi)
        val intent = buildCurrentPoiIntent(context, currentPoi)
        val builder = NotificationCompat.Builder(context, channel.getId())
                .setSmallIcon(R.drawable.ic_stat)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(contentText)
                .setContentIntent(intent)
                .setPriority(NotificationManagerCompat.IMPORTANCE_HIGH)

        if (contentText.length > NOTIFICATION_TEXT_LIMIT) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
                    .bigText(contentText)
            builder.setStyle(bigTextStyle)
        }

        // Display notification with a fixed ID, so that it replaces the previous one
        val service = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as android.app.NotificationManager
        val notificationId = 42
        val notification = builder.build()
        service.notify(notificationId, notification)
    }

    /**
     * By default the template is filled with getUserId(). A LocalizedPoint without an area
     * replaces the whole text with its translated name, so no template wording is kept.
     */
    fun buildCurrentPoiMessage(context: Context, currentPoi: LocationProvider): String {
        // Create the body text of the notification
        val template = LocalizationHelper.getLocalizedString(R.string.navigation_current_poi_overlay)
        var contentText = StringUtils.applyReplacement(template,
                context.getString(R.string.placeholder_current_poi),
                currentPoi.getUserId())
        if (currentPoi is LocalizedPoint) {
            // POI without area: use its translated name instead
            if (currentPoi.getArea()==null)
                contentText = currentPoi.getTranslatedName()
        }
        return contentText
    }

    /**
     * Visit is tested first, then LocalizedPoint. A LocalizedPoint with an area whose meta or
     * token is missing still opens the detail, with "" as the identifier.
     */
    fun buildCurrentPoiIntent(context: Context, currentPoi: LocationProvider): PendingIntent {
        val intent: PendingIntent
        if (currentPoi is Visit) {
            // Tap on notification shows the beacon detail
            intent = buildBeaconDetailIntent(context, currentPoi.sessionToken)
        }
        else if (currentPoi is LocalizedPoint) {
            intent = if (currentPoi.getArea()!=null) {
                // Tap on notification shows the beacon detail
                val url = currentPoi.getArea()?.getMeta()?.getSessionToken()
                buildBeaconDetailIntent(context, url.orEmpty())
            }
            else {
                // POI without area: tap opens the main activity
                buildMainIntent(context)
            }
        }
        else {
            // Any other POI: tap opens the main activity
            intent = buildMainIntent(context)
        }
        return intent
    }

    /**
     * This is a character count (String.length). Texts strictly longer than it are shown with
     * BigTextStyle.
     */
    const val NOTIFICATION_TEXT_LIMIT = 38
}
