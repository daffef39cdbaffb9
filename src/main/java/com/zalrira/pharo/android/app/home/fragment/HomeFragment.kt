/*
 * Builds the home screen: an image slideshow behind a bottom sheet whose sections are filled one
 * after another through the EventBus. Each request posts an event tagged with an owner key from
 * the companion or with this class. The matching onConsumeEvent handler renders the reply and
 * posts the next request, so presentation leads to preview and unmanaged contents, unmanaged
 * contents to contacts, contacts to sponsor, and sponsor to sponsor contents. The bottom sheet
 * callback links the sheet's slide position to the settings icon's rotation and the slideshow's
 * fade. showNextScreen then sets the phone peek height and either launches the tutorial or starts
 * beacon scanning.
 */
package com.zalrira.pharo.android.app.home.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalrira.pharo.android.AppConfig
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.app.ContentDetailActivity
import com.zalrira.pharo.android.app.MainActivity
import com.zalrira.pharo.android.app.SettingsActivity
import com.zalrira.pharo.android.app.TutorialActivity
import com.zalrira.pharo.android.app.organization.OrganizationActivity
import com.zalrira.pharo.android.base.dataprovider.DbQueries
import com.zalrira.pharo.android.base.dataprovider.OrganizationContentController
import com.zalrira.pharo.android.base.events.data.DbEntryListEvent
import com.zalrira.pharo.android.base.events.data.FlaggedEvent
import com.zalrira.pharo.android.base.events.data.ModelDataEvent
import com.zalrira.pharo.android.base.events.data.TitledEvent
import com.zalrira.pharo.android.base.events.data.RefreshableListEvent
import com.zalrira.pharo.android.base.events.data.TextDataEvent
import com.zalrira.pharo.android.base.events.ui.CountEvent
import com.zalrira.pharo.android.base.events.ui.EmptyEvent
import com.zalrira.pharo.android.base.fragment.BaseFragment
import com.zalrira.pharo.android.base.model.db.ContentDetail
import com.zalrira.pharo.android.base.model.db.ContentType
import com.zalrira.pharo.android.base.model.db.Content as Installation
import com.zalrira.pharo.android.base.model.db.ResourceEntity as LocalizedText
import com.zalrira.pharo.android.base.model.db.ResourceEntity
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.util.CollectionUtils
import com.zalrira.pharo.android.util.selectPreviewsSorted
import com.zalrira.pharo.android.util.ContactFields
import com.zalrira.pharo.android.widget.ContentItemHelper
import com.zalrira.pharo.android.util.DeviceUtils
import com.zalrira.pharo.android.util.IntentLauncher
import com.zalrira.pharo.android.util.Logger
import com.zalrira.pharo.android.util.UiUtils
import com.zalrira.pharo.android.util.ViewBinder
import com.zalrira.pharo.android.util.ViewUtils
import com.zalrira.pharo.android.widget.ContactsLayout
import com.zalrira.pharo.android.widget.ContentImagesSlideshowView
import com.zalrira.pharo.android.widget.ContentsGalleryLayout
import com.zalrira.pharo.android.widget.DividerView
import com.zalrira.pharo.android.widget.MapLayout
import com.zalrira.pharo.android.widget.TitleDescriptionLayout
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.base.EventOwnerFilter
import com.pelvaren.core.events.rx.annotations.Produce
import sessiondata.ContentDetailOpenEvent
import sessiondata.ContentDetailRequestEvent

class HomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Created in setupBottomSheet; onResume and updatePeekHeight dereference it with !!, so they
     * rely on onCreateView having run first.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val currentContext: Context = context ?: return
                // On tablets setupBottomSheet expands the sheet to the full screen height, so
                // slide feedback is skipped there.
                if (DeviceUtils.isTablet(currentContext)) {
                    return
                }

                // slideOffset is 0 when collapsed and 1 when expanded, so the icon turns linearly
                // up to 120 degrees; halfway, at 0.5, it sits at 60 degrees, and negative offsets
                // while hiding turn it the other way.
                home_Binding!!.settingsButton!!.rotation = 120 * slideOffset

                // The fade applies only when the sheet covers the whole root view; abs makes it
                // symmetric, so offsets of 0.25 and -0.25 both give alpha 0.75.
                if (isBottomSheetFullHeight()) {
                    home_Binding!!.slideShowView!!.alpha =
                        1.0f - Math.abs(slideOffset)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // State changes can arrive after the fragment has detached, when the context!!
                // calls below would throw.
                if (!this@HomeFragment.isFragmentAttached) {
                    return
                }

                if (DeviceUtils.isTablet(this@HomeFragment.context)) {
                    return
                }

                // A sheet expanded to full height covers the slideshow, so the slideshow is
                // paused; every other state, including an expanded sheet shorter than the screen,
                // resumes it. Both branches set the same two icons.
                if (isBottomSheetFullHeight() && newState == BottomSheetBehavior.STATE_EXPANDED) {
                    home_Binding!!.slideShowView!!.pause()
                    home_Binding!!.settingsButton!!
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!,
                                R.drawable.selector_ic_settings_24dp_dark
                            )
                        )
                    home_Binding!!.installationListButton!!
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!,
                                R.drawable.selector_ic_menu_24dp_dark
                            )
                        )
                } else {
                    home_Binding!!.slideShowView!!.resume()
                    home_Binding!!.settingsButton!!
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!,
                                R.drawable.selector_ic_settings_24dp_dark
                            )
                        )
                    home_Binding!!.installationListButton!!
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!,
                                R.drawable.selector_ic_menu_24dp_dark
                            )
                        )
                }
            }
        }

    /**
     * Typed view of the base class's mViewBinding. It is null until initViewBinding runs, which is
     * why most callers use !!.
     */
    private val home_Binding: HomeFragmentBinding?
        get() {
            return mViewBinding as HomeFragmentBinding?
        }

    /**
     * Compares heights measured at call time; before layout both are 0, so the check returns true.
     */
    private fun isBottomSheetFullHeight(): Boolean {
        val screenHeight: Int = home_Binding!!.rootView.getHeight()
        return home_Binding!!.bottomSheetContainer!!.getHeight() >= screenHeight
    }

    override fun onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated()
        // Starts the section chain with the presentation request as soon as a presenter requester
        // exists.
        requestHomePresentationEvent()
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()
        // Because && short-circuits, presenter -1 is requested only once presenter 2 has been
        // granted; both must succeed for mIsPresenterAvailable to be true.
        mIsPresenterAvailable = requestPresenter(2) && requestPresenter(-1)
    }

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()
        mIsPresenterAvailable = false
        // Both presenters are released whichever of them were granted when the requester was
        // attached.
        releasePresenter(2)
        releasePresenter(-1)
    }

    /**
     * The owner key is what the DbEntryListEvent handler matches to send the reply to
     * showPresentation.
     */
    private fun requestHomePresentationEvent() {
        EventBus.post(
            TitledEvent.newInstance(
                REQUEST_EVENT_OWNER_HOME_PRESENTATION,
                Preferences.getInstallationId(),
                "home_presentation"
            )
        )
    }

    /**
     * The reply is sent to showPreview through REQUEST_EVENT_OWNER_HOME_PREVIEW.
     */
    private fun requestHomePreviewEvent() {
        EventBus.post(
            TitledEvent.newInstance(
                REQUEST_EVENT_OWNER_HOME_PREVIEW,
                Preferences.getInstallationId(),
                "home_preview"
            )
        )
    }

    /**
     * Owned by the class rather than by a key string; the RefreshableListEvent handler filters on
     * the same class and fills the gallery. The -1 and the two false flags are passed unchanged.
     */
    private fun requestHomeContentsEvent() {
        EventBus.post(
            FlaggedEvent.newInstance(
                HomeFragment::class.java,
                Preferences.getInstallationId(),
                -1,
                false,
                false
            )
        )
    }

    /**
     * Posted after showSponsor and also directly by the EmptyEvent handler; owned by the class
     * rather than by a key string.
     */
    private fun requestSponsorContentsEvent() {
        EventBus.post(
            TextDataEvent.newInstance(
                HomeFragment::class.java,
                Preferences.getInstallationId()
            )
        )
    }

    /**
     * Posted once the unmanaged contents have been appended, so contact sections come after them
     * in the inner container.
     */
    private fun requestContactsEvent() {
        EventBus.post(
            TitledEvent.newInstance(
                REQUEST_EVENT_OWNER_CONTACTS,
                Preferences.getInstallationId(),
                "contacts"
            )
        )
    }

    /**
     * Posted after the contacts are shown, so the sponsor gallery is appended below them.
     */
    private fun requestSponsorEvent() {
        EventBus.post(
            TitledEvent.newInstance(
                REQUEST_EVENT_OWNER_SPONSOR,
                Preferences.getInstallationId(),
                "sponsor"
            )
        )
    }

    /**
     * Dispatches on the owner key, not on the content. Each branch renders one section and, except
     * for preview, posts the next request, which fixes the order presentation, unmanaged,
     * contacts, sponsor, sponsor contents. A reply with an unknown key is only logged.
     */
    @Produce
    fun onConsumeEvent(event: DbEntryListEvent) {
        if (event.acceptsKey(REQUEST_EVENT_OWNER_HOME_PRESENTATION)) {
            Logger.debug(TAG, "HomeFragment received event to setup HOME_PRESENTATION: $event")
            val presentations = event.dbEntries
            // Only the first entry is used; an empty list passes null, and showPresentation then
            // leaves the views unchanged.
            showPresentation(if (CollectionUtils.isNotEmpty(presentations)) presentations[0] else null)

            // Preview and unmanaged requests wait until the activity's animation has finished;
            // otherwise they are posted when an EmptyEvent arrives.
            if (mainActivity!!.isAnimationFinished()) {
                requestHomePreviewEvent()
                requestUnmanagedContentsEvent()
            }
        } else if (event.acceptsKey(REQUEST_EVENT_OWNER_HOME_PREVIEW)) {
            Logger.debug(TAG, "HomeFragment received event to setup HOME_PREVIEW: $event")
            val previews = event.dbEntries
            showPreview(if (CollectionUtils.isNotEmpty(previews)) previews[0] else null)
        } else if (event.acceptsKey(REQUEST_EVENT_OWNER_CONTACTS)) {
            Logger.debug(TAG, "HomeFragment received event to setup CONTACTS: $event")
            val contactsEntries: List<Installation> = event.dbEntries
            showContacts(contactsEntries)

            requestSponsorEvent()
        } else if (event.acceptsKey(REQUEST_EVENT_OWNER_SPONSOR)) {
            Logger.debug(TAG, "HomeFragment received event to setup SPONSOR: $event")
            val sponsorEntries: List<Installation> = event.dbEntries
            showSponsor(sponsorEntries)

            requestSponsorContentsEvent()
        } else if (event.acceptsKey(REQUEST_EVENT_OWNER_ALL_UNMANAGED)) {
            // Each entry becomes its own TitleDescriptionLayout; addUnmanagedContent skips null
            // entries.
            for (item: Installation? in event.dbEntries) {
                addUnmanagedContent(item)
            }

            requestContactsEvent()
        } else {
            Logger.debug(TAG, "HomeFragment received event with UNKNOWN owner: $event")
        }
    }

    /**
     * Fills the fixed presentation layout from the entry's localized text resources. A missing
     * title, subtitle or description leaves that field as it was, and a null entry changes
     * nothing.
     */
    private fun showPresentation(presentation: Installation?) {
        if (presentation != null) {
            val title: LocalizedText? = presentation.titleEntry
            if (title != null) {
                home_Binding!!.bottomSheetPresentationLayout!!.setTitle(title.resourcePath)
                // On tablets the title is enlarged using the font_largest dimension.
                if (DeviceUtils.isTablet(context)) {
                    home_Binding!!.bottomSheetPresentationLayout!!
                        .setTitleTextSize(
                            2,
                            getResources().getDimensionPixelSize(R.dimen.font_largest).toFloat()
                        )
                }
            }

            val subtitle: LocalizedText? = presentation.subtitleEntry
            if (subtitle != null) {
                home_Binding!!.bottomSheetPresentationLayout!!.setSubtitle(subtitle.resourcePath)
            }

            val description: LocalizedText? = presentation.descriptionEntry
            if (description != null) {
                home_Binding!!.bottomSheetPresentationLayout!!.setDescription(description.resourcePath)
            }

            // The slideshow is bound even when every text entry is null; the flag tells it whether
            // the activity's animation has finished.
            home_Binding!!.slideShowView!!.bindContents(presentation, mainActivity!!.isAnimationFinished())
        }
    }

    /**
     * A non-null preview shows the gallery container and requests its contents; showNextScreen
     * then runs from the RefreshableListEvent handler. A null preview hides the container and
     * calls showNextScreen directly, since no gallery reply was requested.
     */
    private fun showPreview(preview: Installation?) {
        if (preview != null) {
            home_Binding!!.bottomSheetContentsContainer!!.setVisibility(View.VISIBLE)

            val title: LocalizedText? = preview.titleEntry
            if (title != null) {
                home_Binding!!.bottomSheetContentsGalleryLayout!!.setTitle(title.resourcePath)
            }

            val subtitle: LocalizedText? = preview.subtitleEntry
            if (subtitle != null) {
                home_Binding!!.bottomSheetContentsGalleryLayout!!.setSubtitle(subtitle.resourcePath)
            }

            val description: LocalizedText? = preview.descriptionEntry
            if (description != null) {
                home_Binding!!.bottomSheetContentsGalleryLayout!!.setDescription(description.resourcePath)
            }

            requestHomeContentsEvent()
        } else {
            home_Binding!!.bottomSheetContentsContainer!!
                .setVisibility(View.GONE)
            showNextScreen()
        }
    }

    @Produce
    fun onConsumeEvent(event: RefreshableListEvent) {
        if (event.isFor(HomeFragment::class.java)) {
            val previews: List<Installation> = event.dbEntries
            showContentsGallery(previews)

            // Only this fragment's list moves on to the peek height and the tutorial or beacon
            // step.
            showNextScreen()
        }
    }

    @Produce
    fun onConsumeEvent(event: ModelDataEvent) {
        // showMap ignores details that lack either coordinate.
        if (event.isFor(HomeFragment::class.java)) {
            showMap(event.entity)
        }
    }

    @Produce
    fun onConsumeEvent(event: ContentItemHelper.ItemViewEvent) {
        // isFor matches the owner class, which is also passed as the EventOwnerFilter in
        // showContentsGallery and showSponsor.
        if (event.isFor(HomeFragment::class.java)) {
            val content: Installation? = event.content
            if (content == null) {
                return
            }

            val type: ContentType? = content.media
            if (type == null) {
                return
            }

            // Sponsor items (media version 1 named sponsor) are logged and then open the URL of
            // their first tip section; every other item goes through a detail request. A sponsor
            // with no tip sections, a null first entry or an empty URL is only logged.
            if (1 == type.version
                && "sponsor" == type.identifierName
            ) {
                AnalyticsTracker.logContentMedia(getActivity(), content.identifierName, 6)
                val resources: List<ResourceEntity?>? = content.tipSections
                if (CollectionUtils.isNotEmpty(resources) && resources!![0] != null) {
                    val url: String? = resources!![0]!!.urlString
                    if (!TextUtils.isEmpty(url)) {
                        IntentLauncher.openUrl(context, url)
                    }
                }
            } else {
                // The content's session token is sent under the session key; the detail screen
                // opens only when the matching ContentDetailOpenEvent comes back to this class.
                EventBus.post(
                    ContentDetailRequestEvent.newInstance(
                        HomeFragment::class.java,
                        "Session.Key.ContentIdentifier", content.sessionToken,
                        String::class.java
                    )
                )
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: ContentDetailOpenEvent) {
        if (event.isFor(HomeFragment::class.java)) {
            ContentDetailActivity.start(getActivity()!!, null)
        }
    }

    @Produce
    fun onConsumeEvent(event: EmptyEvent?) {
        // Unlike the other handlers, this one checks the binding first, so an event that arrives
        // while no view is bound does nothing. It restarts the slideshow and posts the requests
        // that the presentation handler holds back until the animation has finished, plus the
        // sponsor contents request.
        if (home_Binding != null && home_Binding!!.slideShowView != null) {
            home_Binding!!.slideShowView!!.startSlideshow()
            requestHomePreviewEvent()
            requestUnmanagedContentsEvent()
            requestSponsorContentsEvent()
        }
    }

    private fun showContentsGallery(previews: List<Installation>) {
        // Visibility depends on the list this extension returns, not on the raw list: if the
        // result is empty, the container is hidden and the gallery keeps its earlier contents.
        val galleryContents = previews.selectPreviewsSorted()

        val hasAnyValidContent: Boolean =
            CollectionUtils.isNotEmpty(galleryContents)
        if (hasAnyValidContent) {
            home_Binding!!.bottomSheetContentsGalleryLayout!!
                .setContentsWithDefaults(
                    galleryContents, 9,
                    EventOwnerFilter(HomeFragment::class.java)
                )
        }

        home_Binding!!.bottomSheetContentsContainer!!
            .setVisibility(if (hasAnyValidContent) View.VISIBLE else View.GONE)
    }

    /**
     * Shows the map only when both coordinates are present; otherwise its visibility stays as the
     * layout set it.
     */
    private fun showMap(detail: ContentDetail?) {
        if (detail != null) {
            val latitude: Double? = detail.latitude
            val longitude: Double? = detail.longitude
            if (latitude != null && longitude != null) {
                home_Binding!!.bottomSheetMapLayout!!.setVisibility(View.VISIBLE)
                home_Binding!!.bottomSheetMapLayout!!
                    .showMapWithDefaultOptions(childFragmentManager, latitude, longitude)
            }
        }
    }

    /**
     * Runs once for each preview outcome. Beacon scanning starts now unless the tutorial launches;
     * in that case onActivityResult starts scanning after the tutorial returns.
     */
    private fun showNextScreen() {
        updatePeekHeight()
        if (!showTutorialIfNeeded()) {
            mainActivity!!.startBeaconScanning()
        }
    }

    /**
     * Launches the tutorial only if AppConfig enables it, it has not yet been marked as shown, and
     * the current installation's owner passes ContactFields.isMuseum; returns whether it launched.
     */
    private fun showTutorialIfNeeded(): Boolean {
        if (AppConfig.TUTORIAL_ENABLED && !Preferences.isTutorialShown()
            && ContactFields.isMuseum(DbQueries.findInstallation(Preferences.getInstallationId()).owner)
        ) {
            TutorialActivity.startForResult(mainActivity, TUTORIAL_REQUEST_CODE)
            return true
        }
        return false
    }

    /**
     * Phones only. With accessibility on, the sheet stays expanded as setupBottomSheet left it, so
     * the slideshow is paused. Otherwise the peek height rises from 0 to the peek dimension plus
     * the app bar height; for example 120 px plus 56 px gives 176 px of sheet showing over the
     * slideshow.
     */
    private fun updatePeekHeight() {
        if (DeviceUtils.isTablet(context)) {
            return
        }
        if (AccessibilityUtils.isAccessibilityEnabled(mainActivity)) {
            home_Binding!!.slideShowView!!.pause()
            home_Binding!!.settingsButton!!
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.selector_ic_settings_24dp_dark
                    )
                )
        } else {
            bottomSheetBehavior!!.setPeekHeight(
                getResources().getDimensionPixelSize(R.dimen.home_bottom_sheet_peek_height) +
                        getResources().getDimensionPixelSize(R.dimen.appbar_height)
            )
        }
    }

    /**
     * Null when the fragment is detached or is hosted by an activity of another type, yet many
     * callers use !! on it.
     */
    private val mainActivity: MainActivity?
        /**
         * Query method for current attached MainActivity
         *
         * @return the current attached MainActivity instance if exists, null instead
         */
        get() {
            if ((baseActivity != null) && (baseActivity is MainActivity)) {
                return baseActivity as MainActivity
            }

            return null
        }

    /**
     * @param document: remote document to add as an unmanaged content
     */
    private fun addUnmanagedContent(document: Installation?) {
        if (document == null) {
            return
        }

        // Uses LinearLayout params because the inner container is a LinearLayout: full width, and
        // height fitted to the text.
        val unmanagedLayout: TitleDescriptionLayout = TitleDescriptionLayout(getContext())
        unmanagedLayout.setLayoutParams(
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        val title: LocalizedText? = document.titleEntry
        if (title != null) {
            unmanagedLayout.setTitle(title.resourcePath)
        }

        val subtitle: LocalizedText? = document.subtitleEntry
        if (subtitle != null) {
            unmanagedLayout.setSubtitle(subtitle.resourcePath)
        }

        val description: LocalizedText? = document.descriptionEntry
        if (description != null) {
            unmanagedLayout.setDescription(description.resourcePath)
        }

        // Appended in arrival order, with a divider after it. Nothing in this class removes these
        // views, so each further reply adds more.
        home_Binding!!.bottomSheetInnerContainer!!.addView(unmanagedLayout)
        home_Binding!!.bottomSheetInnerContainer!!.addView(DividerView(context))
    }

    private fun requestUnmanagedContentsEvent() {
        // Unlike the other TitledEvent requests, this one passes an extra argument of 1.
        EventBus.post(
            TitledEvent.newInstance(
                REQUEST_EVENT_OWNER_ALL_UNMANAGED,
                Preferences.getInstallationId(),
                "UNMANAGED",
                1
            )
        )
    }

    /**
     * Builds a new gallery only for a non-empty list. The heading comes from localized strings
     * rather than from the entries, and an empty string leaves that part unset.
     */
    private fun showSponsor(entries: List<Installation>) {
        if (CollectionUtils.isNotEmpty(entries)) {
            val contentGalleryLayout: ContentsGalleryLayout =
                ContentsGalleryLayout(getContext())
            contentGalleryLayout.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            contentGalleryLayout.hideTitle()

            val sponsorTitle: String? = LocalizationHelper.getLocalizedString(R.string.home_sponsor_title)
            if (!TextUtils.isEmpty(sponsorTitle)) {
                contentGalleryLayout.setTitle(sponsorTitle)
            }

            val sponsorSubtitle: String? =
                LocalizationHelper.getLocalizedString(R.string.home_sponsor_subtitle)
            if (!TextUtils.isEmpty(sponsorSubtitle)) {
                contentGalleryLayout.setSubtitle(sponsorSubtitle)
            }

            contentGalleryLayout
                .setContentsWithDefaults(
                    entries, 7,
                    EventOwnerFilter(HomeFragment::class.java)
                )
            home_Binding!!.bottomSheetInnerContainer!!.addView(contentGalleryLayout)
            // Auto-scroll starts once the gallery is attached to the container.
            contentGalleryLayout.startAutoScroll()
        }
    }

    /**
     * Each installation with contact items gets its own ContactsLayout, titled with its media
     * type's title and followed by a divider; installations without contacts add nothing.
     */
    private fun showContacts(contactsData: List<Installation>) {
        if (CollectionUtils.isNotEmpty(contactsData)) {
            for (installation: Installation? in contactsData) {
                val contacts: List<ResourceEntity?>? = installation!!.contactItems
                if (CollectionUtils.isNotEmpty(contacts)) {
                    val contactsLayout: ContactsLayout = ContactsLayout(context)
                    contactsLayout.setLayoutParams(
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    contactsLayout.setContacts(contacts)

                    val contactsType: ContentType? = installation.media
                    if (contactsType != null) {
                        contactsLayout.setTitle(contactsType.title)
                    }

                    home_Binding!!.bottomSheetInnerContainer!!.addView(contactsLayout)
                    home_Binding!!.bottomSheetInnerContainer!!.addView(DividerView(context))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without being attached to the container. initViewBinding must run
        // before the three setup calls, because they read home_Binding with !!.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.fragment_home, container, false)
        initViewBinding(view, HomeFragmentBinding::class.java)
        setupClickListeners()
        setupBottomSheet()
        updateInstallationListVisibility()
        return view
    }

    /**
     * Tablets and accessibility users get an expanded sheet whose peek height equals the screen
     * height, so even its collapsed position covers the screen. Phones start collapsed with a peek
     * of 0, hidden until updatePeekHeight raises it.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior =
            BottomSheetBehavior.from<NestedScrollView>(home_Binding!!.bottomSheetContainer!!)
        bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)

        if (DeviceUtils.isTablet(context) ||
            AccessibilityUtils.isAccessibilityEnabled(mainActivity)
        ) {
            bottomSheetBehavior?.setPeekHeight(UiUtils.getScreenHeight(context))
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            bottomSheetBehavior?.setPeekHeight(0)
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Visible when APP_MODE is 1 or OrganizationContentController.usingDefaults holds; onClick
     * chooses its action from the same usingDefaults flag.
     */
    private fun updateInstallationListVisibility() {
        home_Binding!!.installationListButton!!
            .setVisibility(if (AppConfig.APP_MODE == 1 || OrganizationContentController.usingDefaults) View.VISIBLE else View.GONE)
    }

    private fun setupClickListeners() {
        home_Binding!!.settingsButton!!.setOnClickListener(this)
        home_Binding!!.installationListButton!!.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreen(getActivity(), "home")
        EventBus.post(CountEvent(100))
        // Resumes the slideshow that onPause paused. A collapsed sheet is scrolled back to the
        // top, posted to the container's queue so it runs after any pending layout.
        home_Binding!!.slideShowView!!.resume()
        if (BottomSheetBehavior.STATE_COLLAPSED == bottomSheetBehavior!!.getState()) {
            home_Binding!!.bottomSheetContainer!!
                .post(Runnable { scrollBottomSheetToTop() })
        }
    }

    override fun onPause() {
        super.onPause()
        home_Binding!!.slideShowView!!.pause()
    }

    /**
     * Runs later from a posted Runnable, so it rebinds from getView() if the binding is gone and
     * checks again before scrolling.
     */
    private fun scrollBottomSheetToTop() {
        if (home_Binding == null) {
            initViewBinding(getView(), HomeFragmentBinding::class.java)
        }

        if (home_Binding != null && home_Binding!!.bottomSheetContainer != null) {
            home_Binding!!.bottomSheetContainer!!.scrollTo(0, 0)
        }
    }

    override fun getAccessibilityText(): CharSequence {
        return LocalizationHelper.getLocalizedString(R.string.system_screen_home_accessibility_message)
    }

    /**
     * Handles only the tutorial's result. RESULT_OK is logged as location permission granted; any
     * result schedules refreshMainActivity one second later on the current looper, which is the
     * main looper because activity results arrive on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (TUTORIAL_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                AnalyticsTracker.logLocationPermissionGranted(getActivity())
            }

            val mainHandler = Handler(Looper.myLooper()!!)
            mainHandler.postDelayed(Runnable { refreshMainActivity(this@HomeFragment) }, 1000)
        }
    }

    /**
     * Settings opens from the main activity using the clicked view. When defaults are in use, the
     * installation list button opens OrganizationActivity; otherwise it logs and finishes the main
     * activity with its exit transition.
     */
    override fun onClick(v: View) {
        if (v.getId() == R.id.home_fragment_settings_button) {
            SettingsActivity.launch(mainActivity, v)
        } else if (v.getId() == R.id.home_fragment_installation_list_button) {
            if (OrganizationContentController.usingDefaults) {
                OrganizationActivity.Launcher.start(requireActivity())
            } else {
                AnalyticsTracker.logNewsletterPopup(mainActivity)
                androidx.core.app.ActivityCompat.finishAfterTransition(mainActivity!!)
            }
        }
    }

    /**
     * ViewBinding for the layout
     */
    class HomeFragmentBinding(rootView: View?) :
        ViewBinder.BaseViewBinding(rootView) {
        /**
         * Every field stays null until bind runs, and the fragment dereferences them with !!, so a
         * view missing from fragment_home fails at its first use.
         */
        var slideShowView: ContentImagesSlideshowView? = null
        var settingsButton: ImageButton? = null
        var installationListButton: ImageButton? = null
        var bottomSheetContainer: NestedScrollView? = null
        var bottomSheetInnerContainer: LinearLayout? = null
        var bottomSheetPresentationLayout: TitleDescriptionLayout? =
            null
        var bottomSheetContentsContainer: View? = null
        var bottomSheetContentsGalleryLayout: ContentsGalleryLayout? = null
        var bottomSheetMapLayout: MapLayout? = null

        /**
         * Looks up each view by id in the inflated root, typed where a specific widget class is
         * needed. bottomSheetContentsContainer needs only View because the fragment only toggles
         * its visibility.
         */
        override fun bind() {
            slideShowView =
                ViewUtils.findViewOfType(
                    this.rootView,
                    R.id.home_fragment_background_imageview,
                    ContentImagesSlideshowView::class.java
                )
            settingsButton = ViewUtils.findViewOfType(
                this.rootView,
                R.id.home_fragment_settings_button,
                ImageButton::class.java
            )
            installationListButton = ViewUtils.findViewOfType(
                this.rootView,
                R.id.home_fragment_installation_list_button,
                ImageButton::class.java
            )
            bottomSheetContainer =
                ViewUtils.findViewOfType(this.rootView, R.id.bottom_sheet, NestedScrollView::class.java)
            bottomSheetInnerContainer = ViewUtils.findViewOfType(
                this.rootView,
                R.id.home_bottomsheet_inner_container,
                LinearLayout::class.java
            )
            bottomSheetPresentationLayout = ViewUtils.findViewOfType(
                this.rootView,
                R.id.home_bottomsheet_presentation_layout,
                TitleDescriptionLayout::class.java
            )
            bottomSheetContentsContainer = ViewUtils.findView(
                this.rootView,
                R.id.home_bottomsheet_contents_container
            )
            bottomSheetContentsGalleryLayout = ViewUtils.findViewOfType(
                this.rootView,
                R.id.home_bottomsheet_contents_gallery_layout,
                ContentsGalleryLayout::class.java
            )
            bottomSheetMapLayout =
                ViewUtils.findViewOfType(this.rootView, R.id.home_bottomsheet_map_layout, MapLayout::class.java)
        }
    }

    companion object {
        private val TAG: String = Logger.tagOf(HomeFragment::class.java)

        /**
         * Each owner key joins the class's simple name and a suffix with an underscore, for
         * example HomeFragment_home_preview. The distinct suffixes let the DbEntryListEvent
         * handler tell the five replies apart.
         */
        val REQUEST_EVENT_OWNER_HOME_PREVIEW: String =
            TextUtils.concat(
                HomeFragment::class.java.getSimpleName(),
                "_",
                "home_preview"
            ).toString()
        val REQUEST_EVENT_OWNER_ALL_UNMANAGED: String =
            TextUtils.concat(
                HomeFragment::class.java.getSimpleName(),
                "_",
                "UNMANAGED"
            ).toString()
        val REQUEST_EVENT_OWNER_HOME_PRESENTATION: String =
            TextUtils.concat(
                HomeFragment::class.java.getSimpleName(),
                "_",
                "home_presentation"
            ).toString()
        val REQUEST_EVENT_OWNER_CONTACTS: String =
            TextUtils.concat(
                HomeFragment::class.java.getSimpleName(),
                "_",
                "contacts"
            ).toString()
        val REQUEST_EVENT_OWNER_SPONSOR: String =
            TextUtils.concat(
                HomeFragment::class.java.getSimpleName(),
                "_",
                "sponsor"
            ).toString()

        /**
         * Builder method for the fragment
         *
         * @return a new instance for the fragment
         */
        fun newInstance(): BaseFragment {
            return HomeFragment()
        }

        /**
         * Reads mainActivity again when it runs after the one-second delay, so if the fragment has
         * lost its activity by then, scanning is not started.
         */
        private fun refreshMainActivity(fragment: HomeFragment) {
            if (fragment.mainActivity != null) {
                fragment.mainActivity!!.startBeaconScanning()
            }
        }

        /**
         * Passed to TutorialActivity.startForResult and matched against requestCode in
         * onActivityResult.
         */
        private const val TUTORIAL_REQUEST_CODE: Int = 0x64
    }
}
