/*
 * Runs navigation as a foreground service whose ongoing notification follows MyLocationManager's
 * navigation data. onCreate builds the channel and a notification with the route name, a duration
 * and distance subtext and a stop action, starts in the foreground, then observes navigation data
 * with the service itself as LifecycleOwner. Each update picks the text and large icon for the
 * current point. Icons from URLs arrive later through iconTarget, which then reposts, while drawn
 * badges and the default state repost at once. onStartCommand handles the stop action and location
 * results delivered to the service. notificationBuilder is the shared state, and it is set in
 * onCreate before any update uses it.
 */
package com.zalrira.pharo.android.service.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.location.LocationResult
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.app.MainActivity
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.db.Place
import com.zalrira.pharo.android.base.model.db.Visit
import com.zalrira.pharo.android.util.formatDistance
import com.zalrira.pharo.android.util.formatDuration
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.util.notification.BeaconNotifier
import com.zalrira.pharo.android.widget.CircleTransformation
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Implements LifecycleOwner so LiveData observers can be bound to the service. mLifecycleRegistry
 * is moved by hand in onCreate, in onDestroy and on the stop action.
 */
class LocationUpdateService : Service(), LifecycleOwner {

    /**
     * Notification channels exist only from Android O; on older versions the builder's channel id
     * is ignored. Creating a channel that already exists does not reset the user's settings for
     * it.
     */
    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                    CHANNEL_ID,
                    "Navigator Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager: NotificationManager = getSystemService(NotificationManager::class.java)!!
            manager.createNotificationChannel(serviceChannel)
        }
    }

    companion object {

        const val CHANNEL_ID = "ForegroundServiceChannel"
        private const val ACTION_STOP = "STOP"
    }

    /**
     * Null until onCreate. Every later use goes through ?., so a call made before then does
     * nothing.
     */
    var notificationBuilder: NotificationCompat.Builder? = null

    private var mLifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {

        return mLifecycleRegistry
    }

    /**
     * Tapping the stop action restarts this service with ACTION_STOP, which onStartCommand
     * handles. getForegroundService needs Android O, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createStopPendingIntent(): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getForegroundService(this,
                    42,
                    Intent(this, LocationUpdateService::class.java).apply {
                        action = ACTION_STOP
                    },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getForegroundService(this,
                    42,
                    Intent(this, LocationUpdateService::class.java).apply {
                        action = ACTION_STOP
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    private val brandColor: Int by lazy {
        ContextCompat.getColor(
                applicationContext,
                R.color.brand_palette_color_secondary_medium
        )
    }

    private val largeIconDefault: Bitmap by lazy {
        BitmapFactory.decodeResource(
                resources,
                R.drawable.large_notification
        )
    }

    /**
     * Opens MainActivity. FLAG_IMMUTABLE exists only from Android M, and apps targeting Android S
     * must state mutability.
     */
    private val pendingIntentDefault: PendingIntent by lazy {
        val intent = Intent(this, MainActivity::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                    this, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                    this, 0, intent, 0
            )
        }
    }

    /**
     * Null data or a null currentPOI falls back to the default notification. Otherwise
     * BeaconNotifier supplies the content intent and text, and the point's type decides the large
     * icon.
     */
    private fun updateNotification(data: NavigationInfo?) {
        val poi = data?.currentPOI
        if (poi != null) {
            notificationBuilder?.setContentIntent(
                    BeaconNotifier.buildCurrentPoiIntent(this, poi)
            )

            val message = BeaconNotifier.buildCurrentPoiMessage(this, poi)
            notificationBuilder?.setContentText(message)
            notificationBuilder?.setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                            message
                    )
            )

            when (poi) {
                is Visit -> {
                    // For a Visit, the icon is the first secondary section of the first step of
                    // the current place. The notification is reposted when the load finishes or
                    // fails.
                    loadIconUrl(data.currentPlace?.steps?.firstOrNull()?.firstSecondarySection?.urlString)
                }

                is LocalizedPoint -> {
                    if(poi.area != null) {
                        loadIconUrl(poi.area?.firstSecondarySection?.urlString)
                    }
                    else {
                        // Without an area, the icon is the circle drawable scaled to 120 by 120
                        // pixels with sortIndex drawn on it, using 0 when sortIndex is null. This
                        // icon is posted at once.
                        val circle = ContextCompat.getDrawable(
                            this,
                            R.drawable.all_circle
                        )
                        val bitmap = circle?.toBitmap(120, 120)
                        notificationBuilder?.setLargeIcon(
                            drawBadge( bitmap, poi.sortIndex ?: 0)
                        )
                        refreshNotification()
                    }
                }

                else -> {
                    showDefaultNotification()
                }
            }
        } else {
            showDefaultNotification()
        }
    }

    /**
     * Clears the text and style and restores the default icon and intent, so nothing from a
     * previous point stays visible.
     */
    private fun showDefaultNotification() {
        notificationBuilder?.setContentText("")
        notificationBuilder?.setLargeIcon(largeIconDefault)
        notificationBuilder?.setContentIntent(pendingIntentDefault)
        notificationBuilder?.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                        ""
                )
        )

        refreshNotification()
    }

    private fun loadIconUrl(iconUrl: String?) {
        ImageLoader.getPicasso(this, true)
                .load(iconUrl)
                .transform(CircleTransformation(true))
                .into(iconTarget)

    }

    /**
     * Kept in a field because Picasso holds Target references weakly, and a local object could be
     * collected before the load completes. On failure the notification is reposted with whatever
     * large icon it already had.
     */
    private val iconTarget = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            notificationBuilder?.setLargeIcon(bitmap)
            refreshNotification()
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            refreshNotification()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) { /* NOP */
        }
    }

    /**
     * Returns a mutable copy of the bitmap with the text centred on it, or null when bitmap is
     * null. The input bitmap is not drawn on.
     */
    private fun drawBadge(bitmap: Bitmap?, sortIndex: Int): Bitmap? {
        val text = "$sortIndex"
        val bitmapChange = bitmap?.copy(bitmap.config!!, true)

        bitmap?.let {
            val x = it.width / 2

            val canvas = Canvas(bitmapChange!!)
            val type = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.apply {
                color = (Color.WHITE)
                typeface = type
                textSize = resources.getDimensionPixelSize(
                        R.dimen.fontSize
                ).toFloat()
            }
            val bounds = Rect()


            paint.getTextBounds(text, 0, text.length, bounds)
            paint.textAlign = Paint.Align.CENTER

            // ascent is negative, so this is minus the text's visual height around the baseline,
            // and subtracting half of it moves the baseline down. For a 120 pixel canvas with
            // ascent -28 and descent 8, textHeight is -20 and the baseline lands at 70.
            val textHeight = paint.descent() + paint.ascent()
            val paddingY = canvas.height / 2 - textHeight / 2

            canvas.drawText(text, x.toFloat(), paddingY, paint)
        }

        return bitmapChange
    }

    /**
     * Id 1 matches the one given to startForeground, so each post replaces the foreground
     * notification instead of adding a second one. The brand color is set again before each build.
     */
    private fun refreshNotification() {
        notificationBuilder?.setColor(brandColor)
        getSystemService(NOTIFICATION_SERVICE).let {
            val mNotificationManager = it as NotificationManager
            mNotificationManager.notify(1, notificationBuilder?.build())
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()

        // Moving the lifecycle to STARTED makes the LiveData observer registered at the end of
        // onCreate active, so it receives values.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        val stopPendingIntent = createStopPendingIntent()




        createNotificationChannel2()

        val locationManager = MyLocationManager.getOrCreate(this)
        // Route data holds the Place while a route is followed. Null means free navigation, which
        // selects the other title and stop label and leaves the subtext out.
        val place = locationManager.getRouteData().value as Place?

        val pharoVisitsDetails = if (place != null) {
            // The subtext joins formatDuration(rank) and formatDistance(photoCount) with a dot.
            formatDuration(place.rank) + " ∙ " + formatDistance(place.photoCount)
        } else {
            ""
        }

        val stopButton = LocalizationHelper.getLocalizedString(
                if (place != null) {
                    R.string.navigation_route_stop_button
                } else {
                    R.string.navigation_free_stop_button
                }
        )


        notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(place?.cachedName
                        ?: LocalizationHelper.getLocalizedString(
                                R.string.navigation_free_label
                        ))
                .setContentText("")
                .setColor(brandColor)
                .setOngoing(true)
                .setLargeIcon(largeIconDefault)
                .setStyle(
                        NotificationCompat.BigTextStyle().bigText(
                                ""
                        )
                )
                .addAction(
                        R.drawable.ic_stop,
                        stopButton,
                        stopPendingIntent
                )
                .setSmallIcon(R.drawable.ic_navigation)
                .setContentIntent(pendingIntentDefault)

        if (pharoVisitsDetails.isNotEmpty()) {
            notificationBuilder?.setSubText(pharoVisitsDetails)
        }


        // This must run soon after the service is started with startForegroundService, or the
        // system raises an error. Id 1 is reused by refreshNotification.
        startForeground(1, notificationBuilder?.build())

        // The observer is added last, after notificationBuilder exists, because updateNotification
        // writes into it. LiveData delivers its current value right away if one is set.
        MyLocationManager.getOrCreate(this).getNavigationData().observe(
                this,
                {
                    updateNotification(it)
                }
        )
    }

    override fun onDestroy() {

        super.onDestroy()

        // Moving to DESTROYED removes the observer added in onCreate.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * With START_NOT_STICKY, the system does not recreate the service after killing it unless
     * intents are pending, so intent can be declared non-null here.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            ACTION_STOP -> {
                // The stop sequence detaches the observer, ends location updates, then stops the
                // service.
                mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                MyLocationManager.getOrCreate(this).stopLocationUpdates2()
                stopSelf()
            }
            LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES -> {
                // Each location in the result is forwarded unless isToggled() returns true, the
                // same rule LocationUpdatesBroadcastReceiver applies.
                LocationResult.extractResult(intent)?.let { locationResult ->
                    locationResult.locations.forEach {
                        val locationManager = MyLocationManager.getOrCreate(this)
                        if(!locationManager.isToggled()){
                            locationManager.updateNavigation(it)
                        }

                    }
                }
            }
        }

        return Service.START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
