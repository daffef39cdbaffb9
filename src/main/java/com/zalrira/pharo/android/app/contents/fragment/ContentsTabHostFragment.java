/*
 * Hosts a tabbed contents list with a search overlay that filters the contents already received,
 * case-insensitively, by display or short name. Contents arrive through event-bus callbacks and
 * are cached in mContents, and searches read that cache. Typing is debounced before a search runs,
 * and a submitted query or an incoming search intent searches at once. Expanding the search widget
 * fades out the tab pager and shows a results gallery, and collapsing reverses this and clears the
 * results. Tapping a result posts a detail request, and the later open event starts the detail
 * activity, whose OK result is re-posted as a content-changed event.
 */
package com.zalrira.pharo.android.app.contents.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.app.ScanActivity;
import com.zalrira.pharo.android.app.contents.adapter.ContentsPagerAdapter;
import com.zalrira.pharo.android.base.events.data.FlaggedEvent;
import com.zalrira.pharo.android.base.events.data.RefreshableListEvent;
import com.zalrira.pharo.android.base.events.ui.CountEvent;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.DisplayUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;
import com.zalrira.pharo.android.widget.SearchEditTextLayout;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.zalrira.pharo.android.widget.ContentItemHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventOwnerFilter;
import com.pelvaren.core.events.rx.annotations.Produce;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import sessiondata.ContentDetailOpenEvent;
import sessiondata.ContentDetailRequestEvent;

public class ContentsTabHostFragment extends BaseFragment implements SearchEditTextLayout.OnQueryTextListener {

    private static final String TAG = Logger.tagOf(ContentsTabHostFragment.class);

    /**
     * Request code used for the detail activity; onActivityResult reacts only to results carrying
     * this code.
     */
    private static final int REQUEST_CODE_CONTENT_DETAIL = 900;

    private ContentsPagerAdapter mPagerAdapter;
    /**
     * Latest contents list taken from a non-refreshed RefreshableListEvent; stays null until one
     * arrives, and searches are skipped while it is null or empty.
     */
    private List<Content> mContents;
    /**
     * Used only for the search debounce, so clearing all of its callbacks cancels nothing else.
     */
    private Handler mHandler = new Handler();

    /**
     * View of the last tapped search result, kept between the item event and the later open event
     * to start the detail activity from it.
     */
    private View mLastTransitionView;

    private View.OnClickListener mScanFabClickListener = v -> ScanActivity.start(getMainActivity());

    public ContentsTabHostFragment() {
        super();
    }

    public static BaseFragment newInstance() {
        return new ContentsTabHostFragment();
    }

    private ContentsTabHostFragmentBinding getViewBinding() {
        return (ContentsTabHostFragmentBinding) mViewBinding;
    }

    private MainActivity getMainActivity() {
        // Returns null when no base activity is attached, so callers such as
        // bindSearchResultsContents may pass null on.
        return getBaseActivity() != null ? (MainActivity) getBaseActivity() : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_contents_tab_host, container, false);

        // Binding must be set up here, before onViewCreated, because every setup step reads views
        // through getViewBinding().
        initViewBinding(rootView, ContentsTabHostFragmentBinding.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search widget comes first: its setup also handles a pending search intent, which
        // needs searchWidget to exist.
        setupSearchWidget();
        setupSearchResultContentGallery();
        setupViewPager();
        setupScanFeature();
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.post(
                new CountEvent(102)
        );
    }

    @Override
    public void onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached();
        // The && short-circuits, so presenter -1 is requested only when presenter 2 was obtained,
        // and the flag is true only if both were.
        mIsPresenterAvailable = requestPresenter(2) && requestPresenter(-1);
    }

    @Override
    public void onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated();
        // Contents are requested once the presenter requester exists; the reply reaches mContents
        // through onConsumeEvent(RefreshableListEvent).
        requestContents();
    }

    @Override
    public void onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached();
        mIsPresenterAvailable = false;
        // Both presenters are released even if only the first was obtained on attach.
        releasePresenter(2);
        releasePresenter(-1);
    }

    private void requestContents() {
        EventBus.post(
                FlaggedEvent.newInstance(
                        ContentsTabHostFragment.class,
                        Preferences.getInstallationId(),
                        0,
                        false
                )
        );
    }

    // The search runs on the client side over the contents loaded so far.
    private void performSearch(String query, boolean queryFromVoice) {
        if (!TextUtils.isEmpty(query)) {
            String searchMode = queryFromVoice ? "voice" : "text";
            AnalyticsTracker.logSearch(getActivity(), searchMode, query);
        }

        // With nothing loaded, the results gallery is left as it was instead of being cleared.
        if (CollectionUtils.isNullOrEmpty(mContents)) {
            return;
        }

        Observable.from(mContents)
                .filter(
                        content -> {
                            String name = content.getDisplayName();
                            String shortName = content.getShortName();
                            // An empty query matches nothing, so clearing the text binds an empty
                            // result list; e.g. query "Ab" matches a display name "The ABC"
                            // because both sides are lower-cased.
                            boolean matchName = name != null && !TextUtils.isEmpty(query) && name.toLowerCase().contains(query.toLowerCase());
                            boolean matchShortName = shortName != null && !TextUtils.isEmpty(query) && shortName.toLowerCase().contains(query.toLowerCase());
                            return matchName || matchShortName;
                        })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindSearchResultsContents,
                        throwable -> {
                            // On failure the gallery is bound with null and a warning is logged.
                            bindSearchResultsContents(null);
                            Logger.warn(TAG, "Error during setup ContentsGalleryLayout [" + throwable.getMessage() + "]");
                        }
                );
    }

    private void bindSearchResultsContents(List<Content> publications) {
        // Tablets get 6 result columns and other devices 5.
        final int numColumns = DeviceUtils.isTablet(getMainActivity()) ? 6 : 5;
        getViewBinding()
                .searchResultContentsGalleryLayout
                .setContentsWithDefaults(publications, numColumns, new EventOwnerFilter(ContentsTabHostFragment.class));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submitted text always counts as a typed, not voice, search.
        performSearch(query, false);
    }

    @Override
    public void onQueryTextChange(final String query) {
        // Each keystroke cancels the pending search and schedules a new one 300 ms later, so
        // typing "a", "ab", "abc" quickly runs one search for "abc".
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(
                () -> {
                    // The delayed search is dropped if the fragment detached during the wait.
                    if (isFragmentAttached()) {
                        performSearch(query, false);
                    }
                },
                300
        );
    }

    private void setupSearchWidget() {
        if (isFragmentAttached()) {
            // searchWidget is inflated here, not found in bind(), so it stays null if the fragment
            // was not attached at this point.
            getViewBinding().searchWidget = (SearchEditTextLayout) getActivity()
                    .getLayoutInflater()
                    .inflate(R.layout.layout_search_edittext, getViewBinding().searchWidgetFrameView, false);
            getViewBinding().searchWidgetFrameView.addView(getViewBinding().searchWidget);

            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            ComponentName cn = new ComponentName(getActivity().getApplicationContext(), MainActivity.class);
            // Searchable configuration is read for MainActivity, so the widget uses the settings
            // declared for that activity.
            SearchableInfo searchableInfo = searchManager.getSearchableInfo(cn);

            getViewBinding().searchWidget.setSearchableInfo(searchableInfo);
            getViewBinding().searchWidget.setOnQueryTextListener(this);
            getViewBinding().searchWidget.setOnBackButtonClickedListener(
                    () -> onBackPressed()
            );
            getViewBinding().searchWidget.setOnLayoutChangeListener(
                    new SearchEditTextLayout.OnExpandCollapseListener() {
                        @Override
                        public void onExpand() {
                            // The scan button is hidden only if it was visible, so a button never
                            // shown by setupScanFeature stays hidden; INVISIBLE also lets
                            // onCollapse tell it to restore it.
                            if (getViewBinding().scanButton.getVisibility() == View.VISIBLE) {
                                getViewBinding().scanButton.setVisibility(View.INVISIBLE);
                            }

                            // The pager is hidden when the 200 ms fade starts and the results
                            // gallery appears only when it ends.
                            getViewBinding().tabsPagerHost
                                    .animate()
                                    .alpha(0)
                                    .setDuration(200)
                                    .withStartAction(
                                            () -> {
                                                getViewBinding().tabsViewPager.setVisibility(View.INVISIBLE);
                                            }
                                    )
                                    .withEndAction(() ->
                                            getViewBinding().searchResultContentsGalleryLayout.setVisibility(View.VISIBLE)
                                    );
                        }

                        @Override
                        public void onCollapse() {
                            if (getViewBinding().scanButton.getVisibility() == View.INVISIBLE) {
                                getViewBinding().scanButton.setVisibility(View.VISIBLE);
                            }
                            getViewBinding()
                                    .tabsPagerHost
                                    .animate()
                                    .alpha(1)
                                    .setDuration(200)
                                    .withStartAction(() -> {
                                        // These null checks cover the binding or its views being
                                        // gone when the animation callback runs.
                                        if (getViewBinding() != null) {
                                            if (getViewBinding().searchResultContentsGalleryLayout != null) {
                                                getViewBinding().searchResultContentsGalleryLayout.setVisibility(View.GONE);
                                            }

                                            if (getViewBinding().tabsViewPager != null) {
                                                getViewBinding().tabsViewPager.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    })
                                    .withEndAction(() ->
                                            {
                                                // Results are cleared only after the fade-in ends,
                                                // so the gallery has gone before its contents empty.
                                                if (getViewBinding() != null && getViewBinding().searchResultContentsGalleryLayout != null)
                                                    getViewBinding().searchResultContentsGalleryLayout.clearContents();
                                            }
                                    );
                        }
                    });
            handleActivityIntent();
        }
    }

    private void setupViewPager() {
        mPagerAdapter = new ContentsPagerAdapter(
                getChildFragmentManager(),
                1,
                installation
        );

        TabLayout tabLayout = getViewBinding().tabLayout;
        ViewPager viewPager = getViewBinding().tabsViewPager;

        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip is shown only when favorites are enabled; otherwise just the pager is
        // visible.
        tabLayout.setVisibility(FeatureChecker.INSTANCE.isFavoritesEnabled(installation) ? View.VISIBLE : View.GONE);

        viewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    // Remembers the previous page so each PagerPosition event carries both the old
                    // and the new position, e.g. (0, 1) when moving to favorites.
                    private int mCurrentPage = 0;

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);

                        // Any page other than 0 is logged as "favorites".
                        String sectionLabel = position == 0 ?
                                "contents" :
                                "favorites";

                        AnalyticsTracker.logScreen(getActivity(), sectionLabel);

                        EventBus.post(
                                new ContentsPagerAdapter.PagerPosition(mCurrentPage, position)
                        );

                        // Updated after posting so the event above reports the page being left.
                        mCurrentPage = position;
                    }
                }
        );

        // The initial screen is logged as "contents", matching page 0, where mCurrentPage also
        // starts.
        AnalyticsTracker.logScreen(getActivity(), "contents");

        Drawable contentsDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_import_contacts_24dp_light);
        DrawableCompat.setTint(contentsDrawable, ContextCompat.getColor(getActivity(), R.color.contents_tab_icon_color));
        // Tab 0 always gets the contents icon and label; tab 1 is styled only when favorites are
        // enabled, matching the tab strip visibility above.
        TabLayout.Tab contentsTab = tabLayout.getTabAt(0);
        contentsTab.setIcon(contentsDrawable);
        contentsTab.setContentDescription(
                LocalizationHelper.getLocalizedString(R.string.contents_segmented_control_title_accessibility_label)
        );

        if (FeatureChecker.INSTANCE.isFavoritesEnabled(installation)) {
            Drawable favoritesDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_star_24dp_dark);
            DrawableCompat.setTint(favoritesDrawable, ContextCompat.getColor(getActivity(), R.color.contents_tab_icon_color));
            TabLayout.Tab favoritesTab = tabLayout.getTabAt(1);
            favoritesTab.setIcon(favoritesDrawable);
            favoritesTab.setContentDescription(
                    LocalizationHelper.getLocalizedString(R.string.favorites_segmented_control_title_accessibility_label)
            );
        }
    }

    private void setupScanFeature() {
        // The search-bar scan button is shown and wired only when image recognition is installed;
        // otherwise it keeps its layout visibility.
        if (DisplayUtils.isImageRecognitionInstalled(requireContext(), installation)) {
            getViewBinding().scanButton.setVisibility(View.VISIBLE);
            getViewBinding().scanButton.setContentDescription(LocalizationHelper.getLocalizedString(R.string.image_recognition_title));
            getViewBinding().scanButton.setOnClickListener(v -> DisplayUtils.openImageScanActivity(requireActivity()));
        }

        // The floating scan button is hidden and unwired only when both QR and NFC reading are
        // off; in either branch the results list gets the same bottom padding.
        if (!FeatureChecker.INSTANCE.isQrCodeReaderEnabled(installation) && !FeatureChecker.INSTANCE.isNfcReaderEnabled(installation, getContext())) {
            getViewBinding().scanFab.setVisibility(View.GONE);
            getViewBinding().scanFab.setOnClickListener(null);

            int contentGalleryLayoutPaddingVertical = getResources().getDimensionPixelSize(R.dimen.contentgallerylayout_padding_vertical);

            getViewBinding()
                    .searchResultContentsGalleryLayout
                    .getRecyclerView()
                    .setPaddingRelative(
                            0,
                            0,
                            0,
                            contentGalleryLayoutPaddingVertical
                    );
        } else {
            getViewBinding().scanFab.setVisibility(View.VISIBLE);
            getViewBinding().scanFab.setContentDescription(LocalizationHelper.getLocalizedString(R.string.nfc_qr_message));
            // The click opens ScanActivity through getMainActivity(), so it needs MainActivity as
            // host.
            getViewBinding().scanFab.setOnClickListener(mScanFabClickListener);

            int contentGalleryLayoutPaddingVertical = getResources().getDimensionPixelSize(R.dimen.contentgallerylayout_padding_vertical);
            getViewBinding()
                    .searchResultContentsGalleryLayout
                    .getRecyclerView()
                    .setPaddingRelative(
                            0,
                            0,
                            0,
                            contentGalleryLayoutPaddingVertical
                    );
        }
    }

    private void setupSearchResultContentGallery() {
        // The results gallery is used without its title.
        getViewBinding().searchResultContentsGalleryLayout.hideTitle();
    }

    @Override
    public boolean onBackPressed() {
        // Back first collapses an expanded, collapsible search widget and consumes the press;
        // otherwise the base class handles it.
        if (getViewBinding().searchWidget != null && getViewBinding().searchWidget.isExpanded() && getViewBinding().searchWidget.isCollapsible()) {
            getViewBinding().searchWidget.collapse(true);
            return true;
        }
        return super.onBackPressed();
    }

    public void handleActivityIntent() {
        Intent intent = getActivity().getIntent();
        final String action = intent.getAction();
        // Only ACTION_SEARCH intents with a non-empty query are handled; other intents leave the
        // widget untouched.
        if (action != null && action.equals(Intent.ACTION_SEARCH)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (!TextUtils.isEmpty(query)) {
                if (getViewBinding().searchWidget != null) {
                    // The widget is expanded and filled before searching, so the expand listener
                    // switches to the results gallery.
                    getViewBinding().searchWidget.expand(true, false);
                    getViewBinding().searchWidget.setQueryFromSearchIntent(query);
                }

                // Searches from intents count as voice searches and run only when contents are
                // already loaded.
                if (mContents != null && !mContents.isEmpty()) {
                    performSearch(query, true);
                }

                // Clearing the query extra stops the same search from running again when the view
                // is recreated with this activity intent.
                intent.putExtra(SearchManager.QUERY, (String) null);
            }
        }

    }

    @Produce
    public void onConsumeEvent(RefreshableListEvent consumed) {
        // Only lists from owners whose tag starts with ContentsFragment's simple name are cached.
        if (consumed.getOwner().getTag().startsWith(ContentsFragment.class.getSimpleName())) {
            // Refreshed lists are ignored, so mContents keeps the last non-refreshed list.
            if (!consumed.isRefreshed()) {
                mContents = consumed.getDbEntries();
            }
        }
    }

    @Produce
    public void onConsumeEvent(ContentItemHelper.ItemViewEvent itemViewEvent) {
        // Only item events addressed to this class are handled, i.e. taps in the results gallery
        // bound with this class as owner filter.
        if (itemViewEvent.isFor(ContentsTabHostFragment.class)) {
            mLastTransitionView = itemViewEvent.getView();

            // The tapped content's session token is posted under "Session.Key.ContentIdentifier";
            // the matching ContentDetailOpenEvent then opens the detail screen.
            EventBus.post(
                    ContentDetailRequestEvent.newInstance(
                            ContentsTabHostFragment.class,
                            "Session.Key.ContentIdentifier",
                            itemViewEvent.getContent().getSessionToken(),
                            String.class
                    )
            );
        }
    }

    @Produce
    public void onConsumeEvent(ContentDetailOpenEvent contentDetailOpenEvent) {
        // Uses the view saved by the preceding item event, so that event must arrive first for
        // this call to get the tapped view.
        if (contentDetailOpenEvent.isFor(ContentsTabHostFragment.class)) {
            ContentDetailActivity.Companion.startForResult(
                    getActivity(),
                    mLastTransitionView,
                    REQUEST_CODE_CONTENT_DETAIL
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for this class's request code that has data.
        if (REQUEST_CODE_CONTENT_DETAIL == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // Without a content id extra nothing is posted; with one, the id is forwarded to
            // ContentsFragment listeners.
            if (data.getStringExtra("ContentDetailActivity.Extra.ContentId") != null) {
                EventBus.post(
                        new ContentsFragment.UIContentChangedEvent(data.getStringExtra("ContentDetailActivity.Extra.ContentId"))
                );
            }
        }
    }

    /**
     * Holds the fragment's views; bind() fills every field except searchWidget, which
     * setupSearchWidget assigns after inflating it.
     */
    public static final class ContentsTabHostFragmentBinding extends ViewBinder.BaseViewBinding {

        View tabsPagerHost;
        TabLayout tabLayout;
        ViewPager tabsViewPager;
        SearchEditTextLayout searchWidget;
        ViewGroup searchWidgetFrameView;
        ContentsGalleryLayout searchResultContentsGalleryLayout;
        ImageView scanFab;
        ImageView scanButton;

        public ContentsTabHostFragmentBinding(View rootView) {
            super(rootView);
        }

        @Override
        public void bind() {
            tabsPagerHost = ViewUtils.findView(rootView, R.id.content_list_fragment_tabs_pager_host);
            tabLayout = ViewUtils.findViewOfType(rootView, R.id.content_list_fragment_tablayout, TabLayout.class);
            tabsViewPager = ViewUtils.findViewOfType(rootView, R.id.content_list_fragment_viewpager, ViewPager.class);
            searchWidgetFrameView = ViewUtils.findViewOfType(rootView, R.id.content_list_fragment_search_widget_frame, ViewGroup.class);
            searchResultContentsGalleryLayout = ViewUtils.findViewOfType(rootView, R.id.content_list_fragment_gallery_layout, ContentsGalleryLayout.class);
            scanFab = ViewUtils.findViewOfType(rootView, R.id.scanImage, ImageView.class);
            scanButton = ViewUtils.findViewOfType(rootView, R.id.searchImage, ImageView.class);
        }
    }
}
