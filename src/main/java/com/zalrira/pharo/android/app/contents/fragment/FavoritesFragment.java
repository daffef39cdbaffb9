/*
 * Shows the user's favorite contents in a gallery with an animated empty state, and all of its
 * data arrives through event-bus messages. Once the presenter requester is created, it posts a
 * FlaggedEvent asking for favorites. The reply comes back as a RefreshableListEvent, which stores
 * the list in mContents and then either binds it to the gallery or fades in the empty view.
 * Tapping an item records its view and posts a detail request, and the matching open event then
 * starts ContentDetailActivity with that view. Favorite changes from other screens trigger a full
 * reload, while an unfavorite made in this list removes that row in place.
 */
package com.zalrira.pharo.android.app.contents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import com.zalrira.pharo.android.base.events.data.FlaggedEvent;
import com.zalrira.pharo.android.base.events.data.RefreshableListEvent;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;
import com.zalrira.pharo.android.widget.ContentItemHelper;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.base.EventOwnerFilter;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import sessiondata.ContentDetailRequestEvent;
import sessiondata.ContentDetailOpenEvent;

import java.util.List;

public class FavoritesFragment extends BaseFragment {
    /**
     * Request code passed to ContentDetailActivity.startForResult when a tapped item is opened.
     */
    public static final int REQUEST_CODE_CONTENT_DETAIL = 900;

    /**
     * Holds the views that bind() looks up once. getViewBinding casts the base binding to this
     * type, so the inflated layout must contain all four ids.
     */
    public static final class ContentsListFragmentBinding extends ViewBinder.BaseViewBinding {
        View emptyStateLayout;
        LocalizableTextView emptyStateMessageView;
        ImageView emptyStateImageView;

        ContentsGalleryLayout contentsGalleryLayout;


        public ContentsListFragmentBinding(View rootView) {
            super(rootView);
        }


        @Override
        public void bind() {
            emptyStateLayout = ViewUtils.findView(rootView, R.id.contentgallerylayout_emptyview);
            emptyStateImageView = ViewUtils.findViewOfType(rootView, R.id.contentgallerylayout_emptyview_image, ImageView.class);
            emptyStateMessageView = ViewUtils.findViewOfType(rootView, R.id.contentgallerylayout_emptyview_message, LocalizableTextView.class);
            contentsGalleryLayout = ViewUtils.findViewOfType(rootView, R.id.content_list_fragment_gallery_layout, ContentsGalleryLayout.class);
        }
    }

    private final static String TAG = Logger.tagOf(FavoritesFragment.class);

    /**
     * Last list delivered by RefreshableListEvent. The unfavorite handler removes entries by
     * adapter position, so this list must keep the same order as the gallery's items.
     */
    private List<Content> mContents;

    /**
     * View of the last tapped item, kept from the detail request until the open event arrives so
     * the activity launch can use it.
     */
    private View mLastTransitionView = null;

    /**
     * When set, {@link FavoritesFragment#bindContents(List)} only notifies the
     * gallery that its content list changed, without further data setup
     */
    private boolean mOnActivityResult = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_contents, container, false);
        initViewBinding(fragmentView, ContentsListFragmentBinding.class);
        return fragmentView;
    }

    @Override
    public void onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached();
        // Both presenters are needed. Because of the &&, presenter -1 is requested only when
        // presenter 2 was obtained.
        mIsPresenterAvailable = requestPresenter(2) &&
                requestPresenter(-1);
    }

    @Override
    public void onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated();
        // Loading starts only once the presenter requester exists, and the result is handled by
        // the RefreshableListEvent handler.
        requestContents();
    }

    @Override
    public void onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached();
        mIsPresenterAvailable = false;
        // Released as the same pair that onPresenterRequesterAttached requests.
        releasePresenter(2);
        releasePresenter(-1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContentGallery();
    }

    @Produce
    public void onConsumeEvent(RefreshableListEvent e) {
        // Drops lists addressed to other fragments.
        if (!e.isFor(FavoritesFragment.class)) {
            return;
        }
        mContents = e.getDbEntries();
        // A null list and an empty list are treated alike: the favorites empty state fades in and
        // the gallery is cleared.
        if (mContents == null || mContents.isEmpty()) {
            showEmptyView(false);
            getViewBinding().contentsGalleryLayout.clearContents();
        } else {
            bindContents(mContents);
            hideEmptyView();
        }
    }

    @Produce
    public void onConsumeEvent(ContentItemHelper.ItemViewEvent e) {
        if (!e.isFor(FavoritesFragment.class)) {
            return;
        }
        mLastTransitionView = e.getView();
        // The detail screen is not opened here. The item's session token is posted under the
        // identifier key, and the launch waits for ContentDetailOpenEvent.
        EventBus.post(ContentDetailRequestEvent
                .newInstance(FavoritesFragment.class,
                        "Session.Key.ContentIdentifier",
                        e.getContent().getSessionToken(),
                        String.class));
    }

    @Produce
    public void onConsumeEvent(ContentDetailOpenEvent e) {
        if (!e.isFor(FavoritesFragment.class))
            return;
        // Uses the view stored by the most recent ItemViewEvent.
        ContentDetailActivity.Companion.startForResult(getActivity(), mLastTransitionView, REQUEST_CODE_CONTENT_DETAIL);
    }

    @Produce
    public void onConsumeEvent(ContentItemHelper.FavoriteChangedEvent e) {
        // These flags tell which screen the change came from.
        boolean sentByTabFragment = e.isFor(ContentsTabHostFragment.class);
        boolean sentByContentList = e.isFor(ContentsFragment.class);
        boolean sentByFavoriteList = e.isFor(FavoritesFragment.class);

        // A change made in the tab host or the full content list can add favorites this list has
        // never seen, so the whole list is reloaded rather than patched.
        if (sentByTabFragment || sentByContentList) {
            requestContents();
        } else if (sentByFavoriteList && !e.isFavorite()) {
            // The operation has been requested from the same FavoriteList
            // so the ItemView is present (in the view tree); know the view
            // index in the adapter
            RecyclerView rv = getViewBinding().contentsGalleryLayout.getRecyclerView();
            // For example, unfavoriting the item at adapter position 2 gives index 2.
            // mContents.remove(2) and notifyItemRemoved2(2) then keep the list and the adapter
            // aligned. Setting a favorite from this list falls through and does nothing, because
            // that item is already shown.
            int index = rv.getChildAdapterPosition(e.getView());
            // getChildAdapterPosition returns NO_POSITION (-1) when the view is no longer tied to
            // an adapter position; in that case nothing is removed.
            if (RecyclerView.NO_POSITION != index) { // Just double-check
                mContents.remove(index);
                getViewBinding().contentsGalleryLayout.notifyItemRemoved2(index);

                if (mContents.isEmpty()) {
                    // Show the empty state
                    showEmptyView(false);
                }
            }
        }
    }

    /**
     * This handler has no isFor check, so every UIContentChangedEvent triggers a reload.
     */
    @Produce
    public void onConsumeEvent(ContentsFragment.UIContentChangedEvent e) {
        // Contents changed, reload the favorites
        requestContents();
    }

    public static BaseFragment newInstance() {
        FavoritesFragment f = new FavoritesFragment();
        return f;
    }

    private void requestContents() {
        // The request is tagged with this fragment's class and the installation id, and the other
        // two arguments are passed as they stand. Nothing is returned here; the result arrives
        // only through the RefreshableListEvent handler.
        FlaggedEvent e = FlaggedEvent.newInstance(
                FavoritesFragment.class,
                Preferences.getInstallationId(),
                -2,
                true);
        EventBus.post(e);
    }

    private void setupContentGallery() {
        getViewBinding().contentsGalleryLayout.hideTitle();
    }

    private void bindContents(List<Content> contents) {
        if (mOnActivityResult) {
            getViewBinding().contentsGalleryLayout.notifyDataChanged2(contents);
        } else {
            // Full gallery setup uses 5 columns, or 6 on a tablet. The owner filter names this
            // class, matching the isFor checks in the item event handlers.
            int columns = 5;
            if (DeviceUtils.isTablet(getMainActivity())) {
                columns = 6;
            }
            getViewBinding().contentsGalleryLayout.setContents(contents,
                    columns,
                    new EventOwnerFilter(FavoritesFragment.class),
                    true);
        }
    }

    private void showEmptyView(boolean searched) {
        // An alpha of exactly 0 means the view is hidden. The fade runs only then, so repeated
        // calls while the view is visible or still fading do not restart it.
        if (getViewBinding().emptyStateLayout.getAlpha() == .0f) {
            final View emptyView = getViewBinding().emptyStateLayout;
            emptyView.animate()
                    .alpha(1f)
                    .setDuration(ViewAnimations.getShortAnimTime())
                    .setInterpolator(new AccelerateInterpolator())
                    .withStartAction(() -> {
                        // The start action runs when the animation begins, which may be after the
                        // fragment has detached. getString needs an attached fragment, so the
                        // setup is skipped in that case.
                        if (!isFragmentAttached()) {
                            return;
                        }
                        int messageId;
                        int imageId;
                        // searched picks the search message and image. This class only ever passes
                        // false.
                        if (searched) {
                            messageId = R.string.contents_no_data_available_for_search;
                            imageId = R.drawable.empty_state_contents;
                        } else {
                            messageId = R.string.favorites_no_data_available;
                            imageId = R.drawable.empty_state_favorites_alpha;
                        }
                        LanguageCache languageDAO =
                                ItCBaseApplication.Companion.getInstance().getLanguageClient();
                        // The resource string serves as a key into the language cache, and the
                        // localized label from the cache is what gets shown.
                        getViewBinding().emptyStateMessageView
                                .setText(languageDAO.getLabel(getString(messageId)));
                        getViewBinding().emptyStateImageView.setImageResource(imageId);
                    })
                    .start();
        }
    }

    private void hideEmptyView() {
        // Only a fully shown view is hidden. A view still fading in has an alpha between 0 and 1
        // and is left unchanged here.
        if (getViewBinding().emptyStateLayout.getAlpha() == 1f) {
            getViewBinding().emptyStateLayout.setAlpha(0f);
        }
    }

    @Override
    public CharSequence getAccessibilityText() {
        return LocalizationHelper.getLocalizedString(R.string.system_screen_contents_list_accessibility_message);
    }

    private MainActivity getMainActivity() {
        // Returns null when there is no base activity. Otherwise the host is assumed to be a
        // MainActivity, and the cast fails if it is not.
        return getBaseActivity() != null ? (MainActivity) getBaseActivity() : null;
    }

    private ContentsListFragmentBinding getViewBinding() {
        // Returns null before initViewBinding runs. Callers dereference the result without
        // checking, so they must run after onCreateView.
        return mViewBinding != null ? (ContentsListFragmentBinding) mViewBinding : null;
    }
}
