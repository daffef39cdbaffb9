/*
 * Shows one content item in a collapsing detail screen: header slideshow, favorite and share
 * buttons, an HTML description, a stack of widgets built from the item, and an audio bottom sheet.
 * Once the presenter requester exists, the screen asks the event bus for the stored content
 * identifier. It forwards the reply in a PairEvent and renders the item when a DbEntryEvent
 * addressed to this class arrives. Moves to other screens first post a PutSessionDataRequestEvent
 * and happen only in the PutSessionDataResponseEvent handler, where navigatingAway chooses between
 * the image viewer and reopening this screen. Audio is either the item's recorded sections or
 * speech synthesized from its text, with a proximity wake lock held while it plays.
 */
package com.zalrira.pharo.android.app

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Bundle
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.pelvaren.core.events.base.ErrorEvent
import events.InstallationContextEvent
import com.example.jean.jcplayer.model.JcAudio
import com.example.jean.jcplayer.view.JcPlayerView
import com.github.zagum.expandicon.ExpandIconView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.app.contentexploration.DetailExplorationActivity
import com.zalrira.pharo.android.base.activity.BaseActivity
import com.zalrira.pharo.android.base.events.data.PairEvent
import com.zalrira.pharo.android.base.events.data.DbEntryEvent
import com.zalrira.pharo.android.base.model.groupByCategory
import com.zalrira.pharo.android.base.model.hasTarget
import com.zalrira.pharo.android.base.model.nearbyContents
import com.zalrira.pharo.android.base.model.db.Visit as Beacon
import com.zalrira.pharo.android.base.model.db.Content
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.wrapper.WrapperBase
import com.zalrira.pharo.android.service.MusicPlaybackService
import com.zalrira.pharo.android.service.location.MyLocationManager
import com.zalrira.pharo.android.service.location.NavigationInfo
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.util.CollectionUtils
import com.zalrira.pharo.android.util.DeeplinkHandler
import com.zalrira.pharo.android.util.DeviceUtils
import com.zalrira.pharo.android.util.DisplayUtils2
import com.zalrira.pharo.android.util.FeatureChecker
import com.zalrira.pharo.android.util.IntentLauncher
import com.zalrira.pharo.android.util.Logger
import com.zalrira.pharo.android.util.MusicPlayerManager
import com.zalrira.pharo.android.util.StringUtils
import com.zalrira.pharo.android.util.ViewBinder
import com.zalrira.pharo.android.util.getContents
import com.zalrira.pharo.android.util.ViewUtils
import com.zalrira.pharo.android.widget.BeaconView
import com.zalrira.pharo.android.widget.ContactsLayout
import com.zalrira.pharo.android.widget.ContentImagesSlideshowView
import com.zalrira.pharo.android.widget.ContentItemHelper
import com.zalrira.pharo.android.widget.ContentsGalleryLayout
import com.zalrira.pharo.android.widget.DownloadLinksLayout
import com.zalrira.pharo.android.widget.EventsRecyclerView
import com.zalrira.pharo.android.widget.HtmlTextView
import com.zalrira.pharo.android.widget.MediaContentLayout
import com.zalrira.pharo.android.widget.TitleDescriptionLayout
import com.zalrira.pharo.android.widget.VideoGalleryLayout
import com.zalrira.pharo.android.widget.ContentVideoLayout
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.zalrira.pharo.android.widget.player.AudioPlayerView
import com.like.LikeButton
import com.like.OnLikeListener
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.base.EventOwnerFilter
import com.pelvaren.core.events.rx.annotations.Produce
import app.ui.binding.ContentDetailBinding
import app.sync.events.UriBatchEvent
import sessiondata.GetSessionDataRequestEvent
import sessiondata.GetSessionDataResponseEvent
import sessiondata.PutSessionDataRequestEvent
import sessiondata.PutSessionDataResponseEvent
import java.net.URI
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as its own app bar offset listener, click listener and like listener. c and g are the
 * OnLikeListener callbacks; they add the current content to favorites or remove it.
 */
class ContentDetailActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener, OnLikeListener {

    /**
     * Generated layout binding inflated in onCreate. It is used for the root view, the bottom
     * sheet arrow, the chip group, the view stub and the beacon view, while most other views are
     * reached through the ContentDetailActivityBinding returned by requireViewBinding.
     */
    private lateinit var binding: ContentDetailBinding
    /**
     * Proximity wake lock created in onCreate and acquired with a ten minute timeout in
     * startAudioPlayback. It is released on pause, when playback stops and when speech is toggled
     * off, and every release is guarded by isHeld.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Speech engine for items without recorded audio. handleAction replaces it with a new instance
     * each time speech starts, and stopAudioPlayback2 shuts it down.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Item being shown. Only the DbEntryEvent handler sets it, so it is null until that event
     * arrives and most actions read it with safe calls.
     */
    private var content: Content? = null
    /**
     * True while a save-then-open-images round trip is in flight. The header image click and
     * action 2 set it, and the PutSessionDataResponseEvent handler reads it. It also makes both
     * stop methods return early so playback survives the move, and onResume resets it.
     */
    private var navigatingAway: Boolean = false
    private var sensorManager: SensorManager? = null
    /**
     * Proximity sensor looked up in onCreate; it is null on devices that have none.
     */
    private var proximitySensor: Sensor? = null
    private var pendingRestore: Boolean = false

    /**
     * Evaluated once per instance from the application context. Phones get the collapsing app bar
     * listener and the collapse on scrolling to videos; tablets get neither.
     */
    private val isTablet: Boolean = DeviceUtils.isTablet(ItCBaseApplication.instance)
    private var transitionEnded: Boolean = false
    /**
     * Attached to the enter Slide each time setupEnterTransition runs. When the slide ends, it
     * detaches itself, records the end and resumes the header slideshow.
     */
    private val enterTransitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {}

        @RequiresApi(api = 19)
        override fun onTransitionEnd(transition: Transition) {
            // Removing itself first keeps the listener from firing again for this transition
            // object.
            transition.removeListener(this)
            transitionEnded = true
            if (requireViewBinding().appBarSlideshowView != null) {
                requireViewBinding().appBarSlideshowView?.resume()
            }
        }

        override fun onTransitionCancel(transition: Transition) {}

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}
    }

    private var playbackReceiver: AudioPlayerView.PlaybackReceiver? = null
    private var audioPlayerView: AudioPlayerView? = null

    /**
     * Like callback: adds the current content to favorites, tags the request with this class as
     * owner and passes the like button along.
     */
    override fun c(likeButton: LikeButton) {
        ContentItemHelper.addToFavorites(
            this,
            content,
            EventOwnerFilter(ContentDetailActivity::class.java),
            null,
            null,
            requireViewBinding().likeButton
        )
    }

    /**
     * Fills the window's accessibility event by hand with the class name, the package name, a
     * full-screen flag and the localized screen message. Full screen is reported only when both
     * window width and height are MATCH_PARENT, and the message is added only when it is not
     * empty. The method returns true without calling super, so the event carries only this text.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        event.className = ContentDetailActivity::class.java.name
        event.packageName = packageName
        val layoutParams = window.attributes
        val isFullScreen = layoutParams.width == WindowManager.LayoutParams.MATCH_PARENT && layoutParams.height == WindowManager.LayoutParams.MATCH_PARENT
        event.isFullScreen = isFullScreen

        val text = LocalizationHelper.getLocalizedString(R.string.system_screen_content_detail_accessibility_message)
        if (!TextUtils.isEmpty(text)) {
            event.text.add(text)
        }

        return true
    }

    /**
     * Unlike callback, the mirror of c: removes the current content from favorites with the same
     * owner filter and like button.
     */
    override fun g(likeButton: LikeButton) {
        ContentItemHelper.removeFromFavorites(
            this,
            content,
            EventOwnerFilter(ContentDetailActivity::class.java),
            null,
            null,
            requireViewBinding().likeButton
        )
    }

    /**
     * Pauses the header slideshow and calls S on the player before leaving. When the deep-link
     * handler reports the content as handled, the caller receives RESULT_OK with the item's
     * session token under EXTRA_CONTENT_ID, or null if no item was loaded. Otherwise MainActivity
     * is started. Either way the screen finishes after its transition so shared elements can
     * animate back.
     */
    override fun onBackPressed() {
        requireViewBinding().appBarSlideshowView?.pause()
        requireViewBinding().audioPlayer2?.S()

        if (DeeplinkHandler.isContentHandled()) {
            val result = Intent()
            result.putExtra(EXTRA_CONTENT_ID, content?.sessionToken)
            setResult(Activity.RESULT_OK, result)
        } else {
            MainActivity.start(this)
        }
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * Tapping the header image opens the image viewer only when the item has secondary sections:
     * it logs media action 2, sets navigatingAway and saves the current content identifier. The
     * actual launch happens in the PutSessionDataResponseEvent handler. Tapping share logs the
     * event and hands the item to IntentLauncher.
     */
    override fun onClick(view: View) {
        when {
            view.id == R.id.content_activity_appbar_image -> {
                if (content != null && CollectionUtils.isNotEmpty(content?.secondarySections)) {
                    navigatingAway = true
                    AnalyticsTracker.logContentMedia(this, content?.identifierName, 2)
                    EventBus.post(PutSessionDataRequestEvent.newInstance(ACTION_SAVE_CURRENT_CONTENT, "Session.Key.ContentIdentifier", content?.sessionToken, String::class.java))
                }
            }
            view.id == R.id.content_activity_share_button -> {
                AnalyticsTracker.logShareContent(this, content?.identifierName)
                IntentLauncher.shareContent(this, content)
            }
        }
    }

    /**
     * Reply to the GetSessionDataRequestEvent posted in onPresenterRequesterCreated; replies
     * addressed elsewhere are ignored. The stored value is taken as the content identifier string
     * and sent on, together with the installation id, in a PairEvent owned by this class.
     */
    @Produce
    fun onConsumeEvent(event: GetSessionDataResponseEvent) {
        if (event.isFor(ContentDetailActivity::class.java)) {
            val contentId = event.value as String
            EventBus.post(PairEvent.newInstance(ContentDetailActivity::class.java, Preferences.getInstallationId(), contentId))
        }
    }

    /**
     * Listens for play state, metadata and queue changes from MusicPlaybackService and hands them
     * to the receiver built around the AudioPlayerView in onCreate. That receiver is null when the
     * layout has no audio_player view.
     */
    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        intentFilter.addAction(MusicPlaybackService.ACTION_PLAYSTATE_CHANGED)
        intentFilter.addAction(MusicPlaybackService.ACTION_META_CHANGED)
        intentFilter.addAction(MusicPlaybackService.ACTION_QUEUE_CHANGED)

        // Not exported, so only the app's own playback broadcasts are received. The
        // receiver is unregistered only in onDestroy.
        ContextCompat.registerReceiver(this, playbackReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Order matters here. The layout is inflated and the view binding installed before
     * setupBottomSheet and every other step that reads requireViewBinding. The enter transition is
     * postponed until the first pre-draw so the Slide starts only once views are laid out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindRootView(R.id.content_activity_root)
        initToolbar(R.id.content_activity_toolbar, null)

        Preferences.incrementContentViewCount()

        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // While this lock is held, the screen turns off whenever the proximity sensor is covered,
        // for example when the phone is held to the ear during playback.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "proximity")

        // Binds the ContentDetailActivityBinding over the root view; requireViewBinding depends on
        // this having run.
        initViewBinding(R.id.content_activity_root, ContentDetailActivityBinding::class.java)

        setupBottomSheet()
        // When the layout has an audio_player view, it is set up and wrapped in the
        // PlaybackReceiver that onStart registers. Otherwise both stay null and recorded audio
        // goes to audioPlayer2 as a track list.
        audioPlayerView = findViewById<AudioPlayerView>(R.id.audio_player)?.also { it.setup(); playbackReceiver = AudioPlayerView.PlaybackReceiver(it) }

        // Media buttons report an action id, which handleAction dispatches.
        requireViewBinding().mediaContentLayout?.listener = { i -> handleAction(i) }

        // Uses the same shared element name as start and startForResult so the like button can
        // animate in from the launching screen.
        requireViewBinding().likeButton?.let { ViewCompat.setTransitionName(it, LIKE_BUTTON_TRANSITION_NAME) }

        initListeners()
        setupPlayerAccessibility()

        // Shows the application's current beacon straight away; the observers at the end of
        // onCreate keep it updated.
        binding.beaconView?.setBeaconWithoutVibrate(ItCBaseApplication.currentBeacon)

        volumeControlStream = AudioManager.STREAM_MUSIC
        volumeControlStream = AudioManager.STREAM_VOICE_CALL

        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager
        proximitySensor = manager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

        val contentView = window.decorView
        setupTransitions()
        // Holds the window transition back until the pre-draw listener below fires once, removes
        // itself and starts it.
        postponeEnterTransition()
        contentView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                contentView.viewTreeObserver.removeOnPreDrawListener(this)
                startPostponedEnterTransition()
                return true
            }
        })

        requireViewBinding().toolbar?.setNavigationContentDescription(LocalizationHelper.getLocalizedString(R.string.common_close))
        requireViewBinding().appBarSlideshowView?.contentDescription = LocalizationHelper.getLocalizedString(R.string.content_images_button_accessibility_label)

        // Two sources write the beacon view: navigation data through updateBeaconNavigation, and
        // the nearest beacon directly. Whichever emits last decides what it shows.
        MyLocationManager.getOrCreate(this).getNavigationData().observe(this) { navigationInfo ->
            updateBeaconNavigation(this, navigationInfo)
        }

        val beaconLiveData = ItCBaseApplication.instance.nearestBeacon
        beaconLiveData.observe(this) { beacon ->
            binding.beaconView?.beacon = beacon
        }
    }

    /**
     * Stops recorded and spoken playback unless navigatingAway is set, detaches the player view,
     * then unregisters the playback receiver. The catch absorbs failures such as a null receiver
     * or one that was never registered.
     */
    override fun onDestroy() {
        stopAudioPlayback()
        stopAudioPlayback2()
        audioPlayerView?.detachPlayback()
        super.onDestroy()

        try {
            unregisterReceiver(playbackReceiver)
        } catch (t: Throwable) { /* can ignore */ }
    }

    /**
     * Pauses the app bar slideshow once the app bar is mostly collapsed and resumes it otherwise.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        val visibilityThresholdPx = resources.getDimensionPixelSize(R.dimen.content_detail_fab_margin_top)
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing, hence
        // abs(). Example: appbar_height 250 px, offset -150 → factor 100. With threshold 200 px,
        // 100 <= 200 takes the first branch.
        val maxOffsetPx = resources.getDimensionPixelSize(R.dimen.appbar_height)

        // factor is the number of pixels of the app bar still showing.
        val factor = maxOffsetPx - Math.abs(i)

        if (factor <= visibilityThresholdPx) {
            requireViewBinding().appBarSlideshowView?.pause()
        } else {
            requireViewBinding().appBarSlideshowView?.resume()
        }
    }

    /**
     * Releases the wake lock, pauses the slideshow and undoes what onResume set up. On phones the
     * offset listener is removed; on tablets the nested scroll view's scroll listener is cleared.
     */
    override fun onPause() {
        super.onPause()

        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }

        requireViewBinding().appBarSlideshowView?.pause()

        if (!isTablet) {
            requireViewBinding().appBarLayout?.removeOnOffsetChangedListener(this)
        } else {
            requireViewBinding().nestedScrollView?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()

        // Both presenters must be obtained. Because && short-circuits, a false result for 2 means
        // -1 is never requested.
        mIsPresenterAvailable = requestPresenter(2) && requestPresenter(-1)
    }

    override fun onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated()

        // Asks for the identifier stored under Session.Key.ContentIdentifier, addressed to this
        // class; the reply arrives in onConsumeEvent(GetSessionDataResponseEvent).
        EventBus.post(GetSessionDataRequestEvent.newInstance(ContentDetailActivity::class.java, "Session.Key.ContentIdentifier", String::class.java))
    }

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()

        // Releases the same two presenters that were requested on attach.
        mIsPresenterAvailable = false
        releasePresenter(2)
        releasePresenter(-1)
    }

    /**
     * Clears navigatingAway so the stop methods work again after returning from the image viewer.
     * It then re-arms the enter Slide, resumes the slideshow and sets the status bar color. On
     * phones with an app bar it also registers the offset listener that onPause removes.
     */
    override fun onResume() {
        super.onResume()

        navigatingAway = false

        AnalyticsTracker.logScreen(this, "content_detail")

        setupEnterTransition()

        requireViewBinding().appBarSlideshowView?.resume()

        DisplayUtils2.setStatusBarColor(this, ContextCompat.getColor(this, R.color.palette_color_dark))

        if (!isTablet && requireViewBinding().appBarLayout != null) {
            requireViewBinding().appBarLayout?.addOnOffsetChangedListener(this)
        }
    }

    /**
     * Renders the item loaded for this class. A null entry shows the generic error and leaves
     * through onBackPressed, so bindContent only ever receives a non-null item.
     */
    @Produce
    fun onConsumeEvent(event: DbEntryEvent) {
        if (event.isFor(ContentDetailActivity::class.java)) {
            content = event.dbEntry

            AnalyticsTracker.logContentView(this, content)

            if (content == null) {
                showToast(LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured))
                onBackPressed()
                return
            }

            bindContent(event.dbEntry)
        }
    }

    /**
     * Saves a content item tapped in one of this screen's galleries as the current content. With
     * navigatingAway false, the response handler then hides the sheet and starts a new detail
     * screen for it.
     */
    @Produce
    fun onConsumeEvent(event: ContentItemHelper.ItemViewEvent) {
        if (event.isFor(ContentDetailActivity::class.java)) {
            EventBus.post(PutSessionDataRequestEvent.newInstance(ACTION_SAVE_CURRENT_CONTENT, "Session.Key.ContentIdentifier", event.content.sessionToken, String::class.java))
        }
    }

    /**
     * Every screen switch that first stores session data ends here, keyed by action. Show-detail
     * reopens this screen, and show-beacon-detail opens BeaconDetailActivity. Save-current-content
     * opens the image viewer when navigatingAway is set; otherwise it calls S on the player, hides
     * the sheet and reopens this screen. Show-on-map hides the sheet, goes back and launches
     * MainActivity with the map action. The exit transition is cleared first in the last two
     * cases.
     */
    @Produce
    fun onConsumeEvent(event: PutSessionDataResponseEvent) {
        if (event.hasAction("PutSessionDataRequestEvent.Action.ShowContentDetail")) {
            start(this, null)
        } else if (event.hasAction("PutSessionDataRequestEvent.Action.ShowContentBeaconDetail")) {
            BeaconDetailActivity.start(this)
        } else if (event.hasAction(ACTION_SAVE_CURRENT_CONTENT)) {
            clearExitTransition()
            if (navigatingAway) {
                // The image index defaults to 0 when the slideshow view is missing.
                ContentImagesActivity.start(this, requireViewBinding().appBarSlideshowView?.currentImageIndex ?: 0)
            } else {
                requireViewBinding().audioPlayer2?.S()
                requireViewBinding().bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                start(this, null)
            }
        } else if (event.hasAction(ACTION_SHOW_CONTENT_BEACON_ON_MAP)) {
            requireViewBinding().bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            clearExitTransition()
            onBackPressed()
            MainActivity.launchWithAction(this, "MainActivity.Action.ShowMap")
        }
    }

    /**
     * Keeps the scroll content clear of the audio sheet by setting the nested scroll view's bottom
     * padding. Null, sent when the sheet is hidden, sets 0, and an expanded sheet uses its
     * measured height. A collapsed sheet, or an expanded one that has no height yet, uses the
     * compact player height. Example: with a compact height of 64 px and a sheet of 320 px,
     * expanded gives 320, collapsed gives 64, and expanded with sheet height 0 gives 64.
     */
    @Produce
    fun onConsumeEvent(e: AudioPlayerView.ExpandedStateEvent?) {
        if (e == null) {
            val nestedScrollView = requireViewBinding().nestedScrollView
            nestedScrollView?.setPadding(
                nestedScrollView.paddingLeft,
                nestedScrollView.paddingTop,
                nestedScrollView.paddingRight,
                0
            )
            return
        }

        var height = resources.getDimensionPixelSize(R.dimen.audio_player_compact_height)
        val sheetHeight = requireViewBinding().bottomSheetLayout?.height ?: 0

        if (e.isExpanded && sheetHeight != 0) {
            height = sheetHeight
        }

        val nestedScrollView = requireViewBinding().nestedScrollView
        nestedScrollView?.setPadding(
            nestedScrollView.paddingLeft,
            nestedScrollView.paddingTop,
            nestedScrollView.paddingRight,
            height
        )
    }

    /**
     * A tap on one of this screen's videos logs media action 5 and clears the exit transition. It
     * then opens the video's resource path in YouTubePlayerActivity with a transition from the
     * tapped view.
     */
    @Produce
    fun onConsumeEvent(event: ContentVideoLayout.VideoClickEvent) {
        if (event.isFor(ContentDetailActivity::class.java)) {
            clearExitTransition()

            AnalyticsTracker.logContentMedia(this, content?.identifierName, 5)

            YouTubePlayerActivity.startWithTransition(this, event.view, event.video.resourcePath)
        }
    }

    /**
     * Any favorite change that ends with the item as a favorite opens the nearby favorites dialog;
     * the event is not filtered by owner.
     */
    @Produce
    fun onConsumeEvent(event: ContentItemHelper.FavoriteChangedEvent) {
        if (event.isFavorite) {
            ContentItemHelper.showFavoritesNearbyDialog(this)
        }
    }

    /**
     * Every ErrorEvent shows the generic error toast, whatever its owner.
     */
    @Produce
    fun onConsumeEvent(event: ErrorEvent) {
        showToast(LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured))
    }

    /**
     * Marks installation context events as consumed without using their contents.
     */
    @Produce
    fun onConsume(event: InstallationContextEvent) {
        event.consume()
    }

    /**
     * Shows the audio tip only while the stored suggestion count is below 2 and increments the
     * count after each showing, so once it reaches 2 plays no longer show the tip.
     */
    private fun showAudioSuggestionDialog() {
        if (Preferences.getAudioSuggestionCount() < 2L) {
            AlertDialog.Builder(this)
                .setMessage(LocalizationHelper.getLocalizedString(R.string.content_audio_suggestion))
                .setPositiveButton(android.R.string.ok) { dialog, which -> onAudioSuggestionConfirmed(dialog, which) }
                .create()
                .show()
            Preferences.incrementAudioSuggestionCount()
        }
    }

    private fun onAudioSuggestionConfirmed(dialog: DialogInterface, which: Int) {}

    /**
     * Returns the binding installed by initViewBinding. If none is attached, the activity is
     * finished and a new binding around a plain View is returned, so callers still get a non-null
     * object whose view fields they read with safe calls.
     */
    private fun requireViewBinding(): ContentDetailActivityBinding {
        val viewBinding = mViewBinding
        return if (viewBinding != null) {
            viewBinding as ContentDetailActivityBinding
        } else {
            finish()
            ContentDetailActivityBinding(View(this))
        }
    }

    /**
     * Posts one UriBatchEvent tagged with AudioPlayerView's simple name for the given URIs. It
     * does nothing when no item is loaded or the list is empty.
     */
    private fun requestDownloads(urls: List<URI>) {
        if (content != null && CollectionUtils.isNotEmpty(urls)) {
            val event = UriBatchEvent(AudioPlayerView::class.java.simpleName)
            event.setSize(content?.hashCode() ?: 0)
            event.setUris(urls)
            EventBus.post(event)
        }
    }

    /**
     * With accessibility on, the sheet peeks at the player height so it stays reachable. The
     * callback keeps the player mode, the arrow icon and the scroll padding in step with the
     * sheet. Expanded shows the full player and collapsed the compact one. Hidden calls I, S, J
     * and W on the player, stops MusicPlayerManager and clears the padding.
     */
    private fun setupBottomSheet() {
        if (AccessibilityUtils.isAccessibilityEnabled(this)) {
            requireViewBinding().bottomSheetBehavior?.setPeekHeight(resources.getDimensionPixelSize(R.dimen.player_height_bottom))
        }

        requireViewBinding().bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        requireViewBinding().audioPlayer2?.setShowCompactPlayer(false)
                        binding.bottomSheet.arrow.setState(ExpandIconView.MORE, true)
                        onConsumeEvent(AudioPlayerView.ExpandedStateEvent.of(true))
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        requireViewBinding().audioPlayer2?.setShowCompactPlayer(true)
                        binding.bottomSheet.arrow.setState(ExpandIconView.LESS, true)
                        onConsumeEvent(AudioPlayerView.ExpandedStateEvent.of(false))
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (requireViewBinding().audioPlayer2?.I() == true) {
                            requireViewBinding().audioPlayer2?.S()
                        }
                        requireViewBinding().audioPlayer2?.J()
                        requireViewBinding().audioPlayer2?.W()
                        MusicPlayerManager.stopIfPlaying()
                        onConsumeEvent(null as AudioPlayerView.ExpandedStateEvent?)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Starting hidden means the first tap on action 3 takes its play branch.
        requireViewBinding().bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        binding.bottomSheet.arrow.contentDescription = LocalizationHelper.getLocalizedString(R.string.audio_player_close_accessibility_label)
        binding.bottomSheet.arrow.setOnClickListener(View.OnClickListener { toggleBottomSheet(this, it) })
    }

    /**
     * Arrow tap: with accessibility on it always hides the sheet. Otherwise an expanded sheet
     * collapses and any other state, hidden included, becomes expanded.
     */
    private fun toggleBottomSheet(activity: ContentDetailActivity, view: View) {
        val bottomSheetBehavior = activity.requireViewBinding().bottomSheetBehavior

        if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            bottomSheetBehavior?.state = (if (activity.requireViewBinding().bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Slides the window in from the bottom and leaves the status and navigation bar backgrounds
     * out of the animation. It runs on create and again on each resume, each time with a new Slide
     * that carries enterTransitionListener.
     */
    @TargetApi(21)
    private fun setupEnterTransition() {
        val slide = Slide(Gravity.BOTTOM)
        slide.excludeTarget(android.R.id.statusBarBackground, true).excludeTarget(android.R.id.navigationBarBackground, true)
        window.enterTransition = slide
        slide.addListener(enterTransitionListener)
    }

    /**
     * Same bottom slide for leaving, with the toolbar also excluded so it stays in place.
     */
    @TargetApi(21)
    private fun setupExitTransition() {
        val slide = Slide(Gravity.BOTTOM)
        slide.excludeTarget(android.R.id.statusBarBackground, true).excludeTarget(android.R.id.navigationBarBackground, true).excludeTarget(R.id.content_activity_toolbar, true)
        window.exitTransition = slide
    }

    private fun setupTransitions() {
        setupEnterTransition()
        setupExitTransition()
    }

    @TargetApi(21)
    private fun clearExitTransition() {
        window.exitTransition = null
    }

    /**
     * Dispatches media buttons by id. 2 opens images through the save round trip, 3 toggles audio,
     * 4 only shows a ready-soon toast, 5 scrolls to or opens videos, and 6 scrolls to the links.
     * Other ids do nothing.
     */
    fun handleAction(actionId: Int) {
        when (actionId) {
            2 -> {
                AnalyticsTracker.logContentMedia(this, content?.identifierName, actionId)
                navigatingAway = true
                EventBus.post(PutSessionDataRequestEvent.newInstance(ACTION_SAVE_CURRENT_CONTENT, "Session.Key.ContentIdentifier", content?.sessionToken, String::class.java))
            }
            3 -> {
                // A null content makes this check false, so it falls through to the branches below
                // rather than to speech.
                if (content?.hasMainSections() == false) {
                    // No recorded audio: read the content aloud with text to speech
                    if (textToSpeech?.isSpeaking == true) {
                        // A second tap while speaking stops and shuts down the engine, calls
                        // setAudioButtonMode(false) and releases the wake lock.
                        stopAudioPlayback2()
                        if (wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                        return
                    }

                    val activity = this
                    // Any previous engine is shut down before a new one is created; playback
                    // starts from onTtsInit once the engine reports its status.
                    textToSpeech?.shutdown()
                    textToSpeech = TextToSpeech(baseContext, object : TextToSpeech.OnInitListener {
                        override fun onInit(status: Int) {
                            onTtsInit(activity, status)
                        }
                    })
                } else if (requireViewBinding().bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                    // If the sheet is visible, this tap hides it, which runs the STATE_HIDDEN
                    // branch of the bottom sheet callback, and releases the wake lock.
                    requireViewBinding().bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    if (wakeLock?.isHeld == true) {
                        wakeLock?.release()
                    }
                } else {
                    // Otherwise one track is built per main section: cached sections play from
                    // their local path, and the rest stream from their URL and are also queued for
                    // download. Example: three sections with one cached give one file track, two
                    // URL tracks and two URIs in a single UriBatchEvent.
                    AnalyticsTracker.logContentMedia(this, content?.identifierName, actionId)
                    content?.let { current ->
                        val tracks = ArrayList<JcAudio>()
                        val download = ArrayList<URI>()
                        for (audio in current.mainSections) {
                            if (audio.isCachedLocally) {
                                tracks.add(JcAudio.createFromFilePath(audio.name ?: "", audio.pathString))
                            } else {
                                download.add(URI.create(audio.urlString))
                                tracks.add(JcAudio.createFromURL(audio.name ?: "", audio.urlString ?: ""))
                            }
                        }

                        if (download.isNotEmpty()) {
                            requestDownloads(download)
                        }

                        // Recorded tracks play in the playback service, through the player view.
                        audioPlayerView?.setContent(current)
                        // The built track list is passed only when there is no player view. With a
                        // player view, an empty list still runs startAudioPlayback for the sheet,
                        // the wake lock and the counters.
                        startAudioPlayback(if (audioPlayerView != null) ArrayList() else tracks)
                    }
                }
            }
            4 -> {
                AnalyticsTracker.logContentMedia(this, content?.identifierName, actionId)
                showToast(LocalizationHelper.getLocalizedString(R.string.common_ready_soon))
            }
            5 -> {
                // bindContent sets videosGalleryLayout only when the item has note sections, so
                // before that this action does nothing.
                if (requireViewBinding().videosGalleryLayout != null) {
                    // With accessibility on, the first video is opened directly. Otherwise the
                    // scroll view jumps to the gallery, and on phones the app bar collapses once
                    // the gallery top is at or below the app bar height. Example: gallery top 900
                    // px and app bar 250 px scroll to 900 and collapse.
                    if (AccessibilityUtils.isAccessibilityEnabled(applicationContext)) {
                        requireViewBinding().videosGalleryLayout?.clickFirstItem()
                    } else {
                        val top = requireViewBinding().videosGalleryLayout?.top ?: 0
                        requireViewBinding().nestedScrollView?.scrollTo(0, top)
                        if (!isTablet && top >= (requireViewBinding().appBarLayout?.height ?: 0)) {
                            requireViewBinding().appBarLayout?.setExpanded(false, true)
                        }
                    }
                }
            }
            6 -> {
                AnalyticsTracker.logContentMedia(this, content?.identifierName, actionId)
                // Scrolls to the links block built by bindContent, or to the top when none was
                // built.
                requireViewBinding().nestedScrollView?.scrollTo(0, requireViewBinding().linksLayout?.top ?: 0)
            }
        }
    }

    /**
     * Runs when the new engine finishes initializing; any status other than SUCCESS leaves
     * playback unstarted. The speech language follows the app's locale setting, and the utterance
     * name is the item's identifier with every slash removed, so a/b/c becomes abc. The engine,
     * that name and the built text go to the player's K. Only a non-null returned path starts
     * playback, as a single track named after the item's display name.
     */
    private fun onTtsInit(activity: ContentDetailActivity, status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val languageTag = ItCBaseApplication.instance.localeSettings.languageTag
            activity.textToSpeech!!.language = Locale.forLanguageTag(languageTag)
            val speechText = activity.buildSpeechText()
            val utteranceName = activity.content!!.identifierName.replace("/", "")
            activity.requireViewBinding().audioPlayer2?.let { player ->
                val audioPath = player.K(activity.textToSpeech!!, utteranceName, speechText.toString())
                if (audioPath != null) {
                    activity.textToSpeech!!.setOnUtteranceProgressListener(ContentDetailActivityOnMediaClickListener(utteranceName, activity))
                    val tracks = ArrayList<JcAudio>()
                    tracks.add(JcAudio.createFromFilePath(activity.content!!.displayName ?: "", audioPath))
                    activity.startAudioPlayback(tracks)
                }
            }
        }
    }

    /**
     * Share is shown and clickable only when the share deep-link path string is not empty and the
     * installation enables content sharing; otherwise the button is hidden and its listener
     * cleared.
     */
    private fun initListeners() {
        requireViewBinding().appBarSlideshowView?.setOnClickListener(this)
        requireViewBinding().likeButton?.setOnLikeListener(this)

        val canEmbedSharingButton = !TextUtils.isEmpty(getString(R.string.deeplinking_https_path_content_share)) && FeatureChecker.isShareContentEnabled(getInstallation())
        requireViewBinding().shareButton?.visibility = if (canEmbedSharingButton) View.VISIBLE else View.GONE
        requireViewBinding().shareButton?.setOnClickListener(if (canEmbedSharingButton) this else null)
    }

    /**
     * Fills the screen from a loaded item. Views are appended to nestedScrollViewChild, and only
     * the chip group is cleared first, so each call adds a new set of widgets after those already
     * there.
     */
    private fun bindContent(data: Content) {
        requireViewBinding().appBarSlideshowView?.setImageAlpha(0.7F)
        requireViewBinding().appBarSlideshowView?.bindContents(data, true)

        val beacon = data.meta

        requireViewBinding().titleLayout?.setTitle(data.displayName)
        requireViewBinding().titleLayout?.setSubtitle(data.shortName)

        val category = data.media
        // The favorite button shows only when the item's media is present with version 0; any
        // other version, or no media, hides it.
        if (category != null && category.version == 0) {
            requireViewBinding().likeButton?.visibility = View.VISIBLE
        } else {
            requireViewBinding().likeButton?.visibility = View.GONE
        }

        val notificationEnabled = data.isComplete
        // The bell variants of the star are used when location beacons are enabled for the
        // installation, the item's isComplete flag is set and the app may post notifications.
        if (FeatureChecker.isLocationBeaconEnabled(getInstallation()) && notificationEnabled && DeviceUtils.areNotificationsEnabled(this)) {
            requireViewBinding().likeButton?.setLikeDrawableRes(R.drawable.ic_star_bell_24dp_dark)
            requireViewBinding().likeButton?.setUnlikeDrawableRes(R.drawable.ic_star_bell_outline_24dp_dark)
        } else {
            requireViewBinding().likeButton?.setLikeDrawableRes(R.drawable.ic_star_24dp_dark)
            requireViewBinding().likeButton?.setUnlikeDrawableRes(R.drawable.ic_star_outline_24dp_dark)
        }

        // isPublished drives both the liked state and the favorites label the button announces.
        val liked = data.isPublished
        requireViewBinding().likeButton?.setLiked(liked)
        requireViewBinding().likeButton?.contentDescription = if (liked) {
            LocalizationHelper.getLocalizedString(R.string.contents_remove_from_favorites_accessibility_label)
        } else {
            LocalizationHelper.getLocalizedString(R.string.contents_add_to_favorites_accessibility_label)
        }

        // Locked content: show the unlock button and only the start of the description
        if (data.count == 1) {
            // When count is 1, the stub is inflated with the layout named layout_protect_button,
            // looked up by name at run time, and the result is kept as the unlock button if it is
            // a Button.
            binding.stub.layoutResource = resources.getIdentifier("layout_protect_button", "layout", packageName)
            requireViewBinding().unlockButton = binding.stub.inflate() as? Button

            requireViewBinding().unlockButton?.text = LocalizationHelper.getLocalizedString(R.string.iap_unlock_content)
            requireViewBinding().unlockButton?.visibility = View.VISIBLE
            requireViewBinding().overlayView?.visibility = View.VISIBLE

            // Keeps the first 100 characters of the raw description, markup included. A
            // 250-character text shows its first 100 characters and then an ellipsis; a
            // 60-character text shows whole, followed by the ellipsis.
            val shortDescription = data.searchKey.run {
                if (length > 100) substring(0, 100) else this
            }
            requireViewBinding().descriptionView?.setHtmlText("$shortDescription...")

            // Returning here skips chips, media buttons, the full description and every appended
            // widget for this item.
            return
        }

        // One chip per exploration; the group is hidden when there are none and cleared before it
        // is refilled.
        val explorations = data.getContents()
        binding.chipGroup.visibility = if (explorations.isNotEmpty()) View.VISIBLE else View.GONE
        binding.chipGroup.removeAllViews()
        for (explore in explorations) {
            val chip = Chip(this)
            chip.text = explore.title
            chip.setChipBackgroundColorResource(R.color.autolabelui_background_color)
            chip.setTextColor(ContextCompat.getColor(this, R.color.autolabelui_text_color))
            // Tapping a chip stops playback and opens DetailExplorationActivity for that
            // exploration.
            chip.setOnClickListener { onExploreClick(this, explore, it) }
            binding.chipGroup.addView(chip)
        }

        // Each media button is enabled from one check on the item: images from secondary sections,
        // audio from FeatureChecker.canUseTextToSpeech, then videos, YouTube videos and links from
        // quote, note and tip sections.
        val imagesAvailable = CollectionUtils.isNotEmpty(data.secondarySections)
        val audioAvailable = FeatureChecker.canUseTextToSpeech(data, this)
        val videosAvailable = data.hasQuoteSections()
        val youtubeVideosAvailable = data.hasNoteSections()
        val linksAvailable = data.hasTipSections()

        requireViewBinding().mediaContentLayout?.setImagesButtonEnabled(imagesAvailable)
        requireViewBinding().mediaContentLayout?.setAudioButtonEnabled(audioAvailable)
        requireViewBinding().mediaContentLayout?.setVideosButtonEnabled(videosAvailable)
        requireViewBinding().mediaContentLayout?.setYoutubeVideosButtonEnabled(youtubeVideosAvailable)
        requireViewBinding().mediaContentLayout?.setLinksButtonEnabled(linksAvailable)

        // Hide media layout if there are no available media to show
        val enabledButtonCount = requireViewBinding().mediaContentLayout?.buttonEnabledCount ?: 0
        // Example: with only images and links enabled the count is 2 and the container stays
        // visible; a count of 0 hides it.
        requireViewBinding().mediaContentLayoutContainer?.visibility = if (enabledButtonCount > 0) View.VISIBLE else View.GONE

        requireViewBinding().descriptionView?.setHtmlText(data.searchKey)

        // Each primary item becomes a row with the template entity's title as heading and the
        // item's own title as description.
        val texts = data.primaryItems
        texts?.let {
            if (texts.size > 0) {
                for (value in texts) {
                    val widget = TitleDescriptionLayout(this)
                    widget.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    widget.setTitle(value.templateEntity?.title)
                    widget.setDescription(value.title)
                    requireViewBinding().nestedScrollViewChild?.addView(widget)
                }
            }
        }

        val links = data.tipSections
        // Tip sections become a download links block, which is also kept in the binding as the
        // scroll target of action 6.
        if (CollectionUtils.isNotEmpty(links)) {
            val download = DownloadLinksLayout(this)
            download.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            download.setLinks(links)
            requireViewBinding().linksLayout = download
            requireViewBinding().nestedScrollViewChild?.addView(download)
        }

        val videos = data.noteSections
        // Note sections become a video gallery owned by this class, which is also kept as the
        // scroll target of action 5.
        if (CollectionUtils.isNotEmpty(videos)) {
            val galleryLayout = VideoGalleryLayout(this)
            galleryLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            galleryLayout.setItems(videos, EventOwnerFilter(ContentDetailActivity::class.java))
            requireViewBinding().videosGalleryLayout = galleryLayout
            requireViewBinding().nestedScrollViewChild?.addView(galleryLayout)
        }

        val contacts = data.contactItems
        if (CollectionUtils.isNotEmpty(contacts)) {
            val connectable = ContactsLayout(this)
            connectable.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            connectable.setContacts(contacts)
            requireViewBinding().nestedScrollViewChild?.addView(connectable)
        }

        // The location row needs the item's meta, accessibility off and navigation enabled. Its
        // subtitle joins the driver title and the mission name with " - ". The map button is added
        // only when the mission is a geographic map or has a valid path, and its tap goes through
        // openLocationOnMap.
        if (beacon != null && !AccessibilityUtils.isAccessibilityEnabled(this) && FeatureChecker.isNavigationEnabled(getInstallation())) {
            val widget = TitleDescriptionLayout(this)
            widget.setTitle(LocalizationHelper.getLocalizedString(R.string.content_widget_location_title))
            val room = beacon.driver?.title
            val floor = beacon.mission?.name

            widget.setSubtitle(StringUtils.joinWithSeparator(" - ", room, floor))

            val locatable = beacon.mission?.isGeographicMap == true || beacon.mission?.isPathValid == true
            if (locatable) {
                widget.setSupportingImageButtonDrawable(R.drawable.selector_ic_location_on_24dp_light)
                widget.setSupportingImageButtonDrawable(LocalizationHelper.getLocalizedString(R.string.content_widget_location_action_button_accessibility_label))
                widget.setSupportingImageButtonClickListener { v -> openLocationOnMap(this, data, beacon, v) }
            }
            requireViewBinding().nestedScrollViewChild?.addView(widget)
        }

        // Nearby items are listed whenever meta is present, whatever the accessibility or
        // navigation settings; an empty list adds nothing.
        beacon?.let {
            val contents = data.nearbyContents()
            if (contents.isNotEmpty()) {
                val galleryLayout = ContentsGalleryLayout(this)
                galleryLayout.setTitle(LocalizationHelper.getLocalizedString(R.string.content_widget_other_near_contents_title))
                galleryLayout.setContentsWithDefaults(contents, 8, EventOwnerFilter(ContentDetailActivity::class.java))
                requireViewBinding().nestedScrollViewChild?.addView(galleryLayout)
            }
        }

        // Clusters of related contents, each titled with its category
        if (data.hasTarget()) {
            val dataSets = data.groupByCategory()
            if (dataSets.isNotEmpty()) {
                // One gallery per category group, titled with its first item's media title or left
                // untitled.
                for (dataSet in dataSets) {
                    val galleryLayout = ContentsGalleryLayout(this)
                    val representative = dataSet.firstOrNull()
                    val categoryName = representative?.media?.title ?: ""
                    galleryLayout.setTitle(categoryName)
                    galleryLayout.setContentsWithDefaults(dataSet, 8, EventOwnerFilter(ContentDetailActivity::class.java))
                    requireViewBinding().nestedScrollViewChild?.addView(galleryLayout)
                }
            }
        }

        // Schedules are shown only for items whose media version is 7 and that have intro pages;
        // the events list is filled after it has been added to the layout.
        if (category != null && 7 == category.version && CollectionUtils.isNotEmpty(data.introPages)) {
            val titleDescriptionLayout = TitleDescriptionLayout(this)
            titleDescriptionLayout.setTitle(LocalizationHelper.getLocalizedString(R.string.content_widget_schedules_title))
            requireViewBinding().nestedScrollViewChild?.addView(titleDescriptionLayout)
            val eventsRecyclerView = EventsRecyclerView(this)
            eventsRecyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            eventsRecyclerView.isVerticalScrollBarEnabled = false
            requireViewBinding().nestedScrollViewChild?.addView(eventsRecyclerView)
            eventsRecyclerView.setEventsFromItem(data)
        }
    }

    /**
     * Stops recorded and spoken playback, both skipped while navigatingAway is set, before opening
     * the exploration screen.
     */
    private fun onExploreClick(activity: ContentDetailActivity, explore: WrapperBase, view: View) {
        activity.stopAudioPlayback()
        activity.stopAudioPlayback2()

        DetailExplorationActivity.start(activity, explore)
    }

    /**
     * Stores the beacon's token under Session.Key.ContentBeaconIdentifier. The map is opened from
     * the PutSessionDataResponseEvent handler for ACTION_SHOW_CONTENT_BEACON_ON_MAP. Beacon here
     * is the name under which Visit is imported.
     */
    private fun openLocationOnMap(activity: ContentDetailActivity, content: Content, beacon: Beacon, view: View) {
        AnalyticsTracker.logContentLocation(activity, content.identifierName)
        EventBus.post(PutSessionDataRequestEvent.newInstance(ACTION_SHOW_CONTENT_BEACON_ON_MAP, "Session.Key.ContentBeaconIdentifier", beacon.sessionToken, String::class.java))
    }

    /**
     * Hands the tracks to audioPlayer2 through E, calls v, and passes z whether there is more than
     * one track. The sheet then opens, collapsed under accessibility and expanded otherwise. A
     * change of state runs the sheet callback, which sets the player mode and scroll padding. The
     * wake lock is taken with a ten minute timeout.
     */
    private fun startAudioPlayback(tracks: List<JcAudio>) {
        requireViewBinding().audioPlayer2?.let {
            it.E(tracks)
        }
        requireViewBinding().audioPlayer2?.v()
        requireViewBinding().audioPlayer2?.z(tracks.size > 1)
        requireViewBinding().bottomSheetBehavior?.state = if (AccessibilityUtils.isAccessibilityEnabled(this)) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        showAudioSuggestionDialog()
        wakeLock?.acquire((10 * 60 * 1000L /*10 minutes*/))
        Preferences.incrementAudioPlayCount()
    }

    private fun stopAudioPlayback() {
        if (navigatingAway) {
            return
        }

        requireViewBinding().bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        if (requireViewBinding().audioPlayer2?.I() == true) {
            requireViewBinding().audioPlayer2?.S()
        }

        requireViewBinding().audioPlayer2?.W()
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        requireViewBinding().audioPlayer2?.J()
    }

    /**
     * Puts the beacon view in navigation mode without vibration. Its description is the localized
     * overlay text with the placeholder replaced by the current point's provider name, or by an
     * empty string. A Beacon target shows the current place and a LocalizedPoint target shows the
     * current step. No info, or any other target, hides and clears the view.
     */
    private fun updateBeaconNavigation(activity: ContentDetailActivity, navigationInfo: NavigationInfo?) {
        activity.binding.beaconView?.navigationMode = true
        activity.binding.beaconView?.vibrate = false

        activity.binding.beaconView?.contentDescription = StringUtils.applyReplacement(
            LocalizationHelper.getLocalizedString(R.string.navigation_current_poi_overlay),
            activity.getString(R.string.placeholder_current_poi),
            navigationInfo?.currentPOI?.providerName ?: ""
        )

        val target = navigationInfo?.currentPOI
        if (navigationInfo != null && target is Beacon) {
            activity.binding.beaconView?.beacon = navigationInfo.currentPlace
        } else if (navigationInfo != null && target is LocalizedPoint) {
            activity.binding.beaconView?.setStep(navigationInfo.currentStep)
        } else {
            activity.binding.beaconView?.visibility = View.GONE
            activity.binding.beaconView?.clear()
        }
    }

    /**
     * Stops and shuts down the speech engine and calls setAudioButtonMode(false); it is skipped
     * while navigatingAway is set. The engine object stays referenced until action 3 replaces it.
     */
    private fun stopAudioPlayback2() {
        if (navigatingAway) {
            return
        }

        textToSpeech?.stop()
        textToSpeech?.shutdown()
        requireViewBinding().mediaContentLayout?.setAudioButtonMode(false)
    }

    /**
     * Builds the text read aloud: display name, short name, the description converted from HTML
     * and split on blank lines, then each primary item's heading and text, every piece followed by
     * ". ". Example: name Hall, short name East and description text A, blank line, B give "Hall.
     * East. A. B. ". An empty builder is returned when there is no engine or no item.
     */
    private fun buildSpeechText(): StringBuilder {
        val nativeText = StringBuilder()
        if (textToSpeech == null || content == null) {
            return nativeText
        }

        nativeText.append(content?.displayName ?: "")
        nativeText.append(". ")
        nativeText.append(content?.shortName ?: "")
        nativeText.append(". ")

        val htmlDescription = HtmlCompat.fromHtml(content?.searchKey ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        val spans: List<String> = htmlDescription.split("\n\n")
        for (span in spans) {
            nativeText.append(span)
            nativeText.append(". ")
        }

        content?.primaryItems?.forEach { text ->
            nativeText.append(HtmlCompat.fromHtml(text?.templateEntity?.title ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))
            nativeText.append(". ")
            nativeText.append(HtmlCompat.fromHtml(text?.title ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))
            nativeText.append(". ")
        }

        return nativeText
    }

    private fun setupPlayerAccessibility() {
        val nextLabel = LocalizationHelper.getLocalizedString(R.string.audio_player_next_accessibility_label)
        val prevLabel = LocalizationHelper.getLocalizedString(R.string.audio_player_previous_accessibility_label)
        val playLabel = LocalizationHelper.getLocalizedString(R.string.audio_player_play_accessibility_label)
        val pauseLabel = LocalizationHelper.getLocalizedString(R.string.audio_player_pause_accessibility_label)

        requireViewBinding().audioPlayer2?.setAccessibilityLabelNext(nextLabel)
        requireViewBinding().audioPlayer2?.setAccessibilityLabelPrev(prevLabel)
        requireViewBinding().audioPlayer2?.setAccessibilityLabelPlay(playLabel)
        requireViewBinding().audioPlayer2?.setAccessibilityLabelPause(pauseLabel)
        requireViewBinding().audioPlayer2?.I()
    }

    companion object {
        private val TAG = Logger.tagOf(ContentDetailActivity::class.java)

        private const val DEBUG = false

        private const val UI_ID_TITLE_KEY = "UI_ID_TITLE"
        private const val UI_ID_DESCRIPTION_KEY = "UI_ID_DESCRIPTION"
        /**
         * Action tags carried through PutSessionDataRequestEvent and matched in the response
         * handler.
         */
        const val ACTION_SAVE_CURRENT_CONTENT = "PutSessionDataRequestEvent.Action.SaveCurrentContent"
        const val ACTION_SHOW_CONTENT_BEACON_ON_MAP = "PutSessionDataRequestEvent.Action.ShowContentBeaconOnMap"

        const val LIKE_BUTTON_TRANSITION_NAME = "ContentDetailActivity.Transition.LikeButton"

        /**
         * Result extra set by onBackPressed when the deep-link handler has handled the content; it
         * holds the item's session token.
         */
        const val EXTRA_CONTENT_ID = "ContentDetailActivity.Extra.ContentId"

        /**
         * Opens this screen. With a view, that view animates as the shared like button; without
         * one the options carry no shared elements. The intent carries no item, because this
         * screen loads it from session data.
         */
        fun start(fromActivity: Activity, view: View?) {
            val sharedElements = ArrayList<Pair<View, String>>()
            view?.let { sharedElements.add(Pair.create(it, LIKE_BUTTON_TRANSITION_NAME)) }

            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fromActivity, *sharedElements.toTypedArray())

            ContextCompat.startActivity(fromActivity, Intent(fromActivity, ContentDetailActivity::class.java), options.toBundle())
        }

        /**
         * Same as start but for a result, which is delivered through EXTRA_CONTENT_ID on back
         * press.
         */
        fun startForResult(fromActivity: Activity, view: View?, requestCode: Int) {
            val sharedElements = ArrayList<Pair<View, String>>()
            view?.let { sharedElements.add(Pair.create(it, LIKE_BUTTON_TRANSITION_NAME)) }

            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fromActivity, *sharedElements.toTypedArray())

            ActivityCompat.startActivityForResult(
                fromActivity,
                Intent(fromActivity, ContentDetailActivity::class.java),
                requestCode,
                options.toBundle()
            )
        }

        /**
         * Exposes the screen's binding and wake lock to code outside this class.
         */
        fun getContentBindingFor(activity: ContentDetailActivity): ContentDetailActivityBinding = activity.requireViewBinding()

        fun getWakeLock(activity: ContentDetailActivity): PowerManager.WakeLock? = activity.wakeLock
    }

    /**
     * Holds views found by id and expected type in bind. videosGalleryLayout, linksLayout and
     * unlockButton are not looked up there; bindContent assigns them, so they stay null until an
     * item is bound.
     */
    class ContentDetailActivityBinding(rootView: View) : ViewBinder.BaseViewBinding(rootView) {
        internal var coordinatorLayout: CoordinatorLayout? = null
        internal var nestedScrollView: NestedScrollView? = null
        internal var nestedScrollViewChild: LinearLayout? = null
        internal var appBarLayout: AppBarLayout? = null
        internal var collapsingToolbarLayout: CollapsingToolbarLayout? = null
        internal var toolbar: Toolbar? = null
        internal var appBarSlideshowView: ContentImagesSlideshowView? = null
        internal var shareButton: ImageButton? = null
        internal var likeButton: LikeButton? = null
        internal var titleLayout: TitleDescriptionLayout? = null
        internal var audioPlayer2: JcPlayerView? = null
        /**
         * Created from the bottom sheet layout on the first read after that layout is bound. Until
         * then the getter returns null and tries again on the next read.
         */
        internal var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
            get() {
                if (field == null) {
                    val bottomSheetLayout = bottomSheetLayout
                    if (bottomSheetLayout != null) {
                        field = BottomSheetBehavior.from(bottomSheetLayout)
                    }
                }

                return field
            }
        internal var bottomSheetLayout: LinearLayout? = null
        internal var videosGalleryLayout: VideoGalleryLayout? = null
        internal var mediaContentLayoutContainer: ViewGroup? = null
        internal var mediaContentLayout: MediaContentLayout? = null
        internal var descriptionView: HtmlTextView? = null
        internal var linksLayout: DownloadLinksLayout? = null
        internal var unlockButton: Button? = null
        internal var overlayView: View? = null

        /**
         * Each lookup goes through ViewUtils.findViewOfType with the class the field expects.
         */
        override fun bind() {
            coordinatorLayout = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_root,
                CoordinatorLayout::class.java
            )
            nestedScrollView = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_nested_scrollview,
                NestedScrollView::class.java
            )
            nestedScrollViewChild = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_nested_scrollview_child,
                LinearLayout::class.java
            )
            appBarLayout = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_appbar,
                AppBarLayout::class.java
            )
            collapsingToolbarLayout = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_collapsing_toolbar,
                CollapsingToolbarLayout::class.java
            )
            toolbar = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_toolbar,
                Toolbar::class.java
            )
            appBarSlideshowView = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_appbar_image,
                ContentImagesSlideshowView::class.java
            )
            titleLayout = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_title,
                TitleDescriptionLayout::class.java
            )
            likeButton = ViewUtils.findViewOfType(
                rootView,
                R.id.like_button,
                LikeButton::class.java
            )
            shareButton = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_share_button,
                ImageButton::class.java
            )
            audioPlayer2 = ViewUtils.findViewOfType(
                rootView,
                R.id.jcplayer,
                JcPlayerView::class.java
            )
            bottomSheetLayout = ViewUtils.findViewOfType(
                rootView,
                R.id.bottom_sheet,
                LinearLayout::class.java
            )
            mediaContentLayoutContainer = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_mediacontentlayout_container,
                ViewGroup::class.java
            )
            mediaContentLayout = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_mediacontentlayout,
                MediaContentLayout::class.java
            )
            descriptionView = ViewUtils.findViewOfType(
                rootView,
                R.id.content_activity_description,
                HtmlTextView::class.java
            )
            overlayView = ViewUtils.findViewOfType(
                rootView,
                R.id.overlayView,
                View::class.java
            )
        }
    }
}
