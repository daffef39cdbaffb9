/*
 * Shows a gallery of content items whose data arrives over the event bus rather than being loaded
 * directly. Once the presenter requester is created, requestContents posts a request tagged with
 * this class, and the matching RefreshableListEvent either fills the gallery or fades in an empty
 * state. Tapping an item stores the tapped view and posts a detail request. The
 * ContentDetailOpenEvent that answers it starts the detail activity with that stored view, so the
 * two handlers must run in that order. Favorite changes reported by the tab host or favorites
 * fragment trigger a fresh content request.
 */
package com.zalrira.pharo.android.app.contents.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import com.zalrira.pharo.android.base.events.data.FlaggedEvent;
import com.zalrira.pharo.android.base.events.data.RefreshableListEvent;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.widget.ContentItemHelper;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventOwnerFilter;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import sessiondata.ContentDetailRequestEvent;
import sessiondata.ContentDetailOpenEvent;

import java.util.List;

public class ContentsFragment extends BaseFragment {

	private final static String TAG = Logger.tagOf(ContentsFragment.class);

	/**
	 * Request code passed to startForResult when the detail screen is opened from
	 * onConsumeEvent(ContentDetailOpenEvent).
	 */
	public static final int REQUEST_CODE_CONTENT_DETAIL = 900;

	// state
	private List<Content> mContents;
	/**
	 * Written by the item-view handler and read later by the open handler, because opening the
	 * detail needs a request round trip; it stays null if an open event arrives before any tap.
	 */
	private View mLastTransitionView;
	private boolean mOnActivityResult = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates with an inflater built from the fragment's own context instead of the one
		// passed in.
		final LayoutInflater innerInflater = LayoutInflater.from(this.getContext());
		final View v = innerInflater.inflate(R.layout.fragment_contents, container, false);

		// The class given here must match the cast in getViewBinding, which every view access in
		// this fragment goes through.
		initViewBinding(v, ContentsListFragmentBinding.class);

		return v;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}


	@Override
	public void onPresenterRequesterAttached() {
		super.onPresenterRequesterAttached();
		// Both presenters must be granted; because && short-circuits, a failed first request means
		// the second is never made.
		mIsPresenterAvailable = requestPresenter(2) && requestPresenter(-1);
	}

	@Override
	public void onPresenterRequesterCreated() {
		super.onPresenterRequesterCreated();

		// The answer arrives asynchronously as a RefreshableListEvent handled below.
		requestContents();
	}

	@Override
	public void onPresenterRequesterDetached() {
		super.onPresenterRequesterDetached();
		// Availability is cleared before the presenters are released.
		mIsPresenterAvailable = false;
		releasePresenter(2);
		releasePresenter(-1);
	}


	@Override
	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setupContentGallery();

	}

	/**
	 * Post the request for the contents data
	 * 注意: 发送的是 ContentsFragment.class
	 */
	private void requestContents() {

		// Tagging the request with this class lets onConsumeEvent(RefreshableListEvent) pick out
		// its answer through isFor; the remaining arguments are passed through unchanged.
		final FlaggedEvent requestEvent = FlaggedEvent.newInstance(ContentsFragment.class, Preferences.getInstallationId(), -2, false);
		EventBus.post(requestEvent);
	}

	/**
	 * Prepare the ContentsGalleryLayout
	 */
	private void setupContentGallery() {
		getViewBinding().contentsGalleryLayout.hideTitle();
	}

	/**
	 * 绑定ContentsGalleryLayout
	 */
	private void bindContents(final List<Content> contentEntries) {

		final MainActivity activity = getMainActivity();
		// Five columns on phones and six on tablets.
		int numberPerRow = 5;
		if (DeviceUtils.isTablet(activity)) {
			numberPerRow = 6;
		}

		// Tagging items with this class is what lets onConsumeEvent(ItemViewEvent) accept
		// them through isFrom(ContentsFragment.class).
		getViewBinding().contentsGalleryLayout.setContents(contentEntries, numberPerRow, new EventOwnerFilter(ContentsFragment.class), true);
	}


	/**
	 * 显示列表为空的界面
	 */

	private void showEmptyView(final boolean didSearch) {
		// The fade runs only from full transparency, so a repeated empty result while the view is
		// already shown does not restart it.
		if (getViewBinding().emptyStateLayout.getAlpha() == 0.0f) {
			getViewBinding().emptyStateLayout.animate().alpha(1.0f).setDuration(ViewAnimations.getShortAnimTime())
					.setInterpolator(new AccelerateInterpolator())
					.withStartAction(() -> {

						// The start action runs after the call returns, so the fragment may have
						// been detached by then; text and image are set only while attached.
						if (isFragmentAttached()) {

							int messageId = -1;
							int imgId = -1;

							// Check if the user has done a search
							if (didSearch) {
								// Both branches use the same image and differ only in the message;
								// the only shown caller passes false.
								messageId = R.string.contents_no_data_available_for_search;
								imgId = R.drawable.empty_state_contents;
							} else {
								messageId = R.string.contents_no_data_available;
								imgId = R.drawable.empty_state_contents;
							}

							final LanguageCache languageCache = ItCBaseApplication.Companion.getInstance().getLanguageCache();
							// The resource string is used as a key into the language cache to get
							// the displayed label.
							getViewBinding().emptyStateMessageView.setText(languageCache.getLabel(getString(messageId)));
							getViewBinding().emptyStateImageView.setImageResource(imgId);

						}

					}).start();
		}
	}

	private void hideEmptyView() {
		// Only a fully shown empty view is reset; a view still mid-fade keeps its current alpha.
		if (getViewBinding().emptyStateLayout.getAlpha() == 1.0f) {
			getViewBinding().emptyStateLayout.setAlpha(0.0f);
		}
	}

	/**
	 * Returns null when there is no base activity; otherwise the cast assumes the host is a
	 * MainActivity.
	 */
	private MainActivity getMainActivity() {
		MainActivity mainActivity = null;
		if (getBaseActivity() != null) {
			mainActivity = (MainActivity) getBaseActivity();
		}
		return mainActivity;
	}

	@Override
	public CharSequence getAccessibilityText() {
		return LocalizationHelper.getLocalizedString(R.string.system_screen_contents_list_accessibility_message);
	}

	/**
	 * Returns null until initViewBinding has run, and callers dereference the result directly, so
	 * view helpers must only be used after onCreateView.
	 */
	private ContentsListFragmentBinding getViewBinding() {
		ContentsListFragmentBinding result = null;
		if (mViewBinding != null) {
			result = (ContentsListFragmentBinding) mViewBinding;
		}
		return result;
	}

	public static BaseFragment newInstance() {
		return new ContentsFragment();
	}

	/**
	 * Holds the empty-state views and the gallery, looked up once in bind from the
	 * fragment_contents layout.
	 */
	public static final class ContentsListFragmentBinding extends ViewBinder.BaseViewBinding {

		View emptyStateLayout;
		ImageView emptyStateImageView;
		LocalizableTextView emptyStateMessageView;

		ContentsGalleryLayout contentsGalleryLayout;

		public ContentsListFragmentBinding(final View rootView) {
			super(rootView);
		}

		@Override
		public void bind() {

			this.emptyStateLayout = ViewUtils.findView(rootView, R.id.contentgallerylayout_emptyview);
			this.emptyStateImageView = ViewUtils.findViewOfType(rootView, R.id.contentgallerylayout_emptyview_image, ImageView.class);
			this.emptyStateMessageView = ViewUtils.findViewOfType(rootView, R.id.contentgallerylayout_emptyview_message, LocalizableTextView.class);
			this.contentsGalleryLayout = ViewUtils.findViewOfType(rootView, R.id.content_list_fragment_gallery_layout, ContentsGalleryLayout.class);
		}

	}

	@Produce
	public void onConsumeEvent(final RefreshableListEvent event) {

		// Lists addressed to other owners are ignored.
		if (!event.isFor(ContentsFragment.class)) {
			return;
		}

		mContents = event.getDbEntries();

		// Both a null and an empty list lead to the empty view, shown without the search message.
		if (mContents == null || mContents.isEmpty()) {
			// show empty view
			showEmptyView(false);

		} else {
			// show list of ContentGalleryItems
			bindContents(mContents);
			// Called after binding so the gallery is filled before the empty state is cleared.
			hideEmptyView();
		}
	}

	/**
	 * Receive the content identifier from the selected item view
	 */
	@Produce
	public void onConsumeEvent(final ContentItemHelper.ItemViewEvent event) {

		if (!event.isFor(ContentsFragment.class)) {
			return;
		}

		// Start an Activity with a transition
		mLastTransitionView = event.getView();
		final ContentDetailRequestEvent requestEvent = ContentDetailRequestEvent.newInstance(
				ContentsFragment.class, "Session.Key.ContentIdentifier", event.getContent().getSessionToken(), String.class);
		EventBus.post(requestEvent);
	}

	/**
	 * Start the content detail activity
	 */
	@Produce
	public void onConsumeEvent(final ContentDetailOpenEvent event) {

		if (!event.isFor(ContentsFragment.class)) {
			return;
		}

		// Open the ContentDetail in the appropriate activity
		ContentDetailActivity.Companion.startForResult(getActivity(), mLastTransitionView, REQUEST_CODE_CONTENT_DETAIL);
	}

	/**
	 * Receive the event when the favorite is Changed
	 */
	@Produce
	public void onConsumeEvent(final ContentItemHelper.FavoriteChangedEvent event) {

		// Only changes from these two fragments cause a reload, and the whole list is requested
		// again rather than a single item being updated.
		final boolean isFromContentsTabHostFragment = event.isFor(ContentsTabHostFragment.class);
		final boolean isFromFavoritesFragment = event.isFor(FavoritesFragment.class);

		if (isFromContentsTabHostFragment || isFromFavoritesFragment) {
			requestContents();
		}
	}

	/**
	 * UI event carrying the identifier of a changed content.
	 */
	@Event(type = Event.Type.UI)
	public static class UIContentChangedEvent implements Parcelable {

		/**
		 * The only state carried, so it is also the only value written to and read from the
		 * parcel.
		 */
		private String mContentId;

		public UIContentChangedEvent(final String contentId) {
			mContentId = contentId;
		}

		protected UIContentChangedEvent(final Parcel parcel) {
			mContentId = parcel.readString();
		}

		/**
		 * Required by Parcelable to rebuild instances and arrays from a Parcel.
		 */
		public static final Parcelable.Creator<UIContentChangedEvent> CREATOR = new Parcelable.Creator<UIContentChangedEvent>() {
			@Override
			public UIContentChangedEvent createFromParcel(final Parcel parcel) {
				return new UIContentChangedEvent(parcel);
			}

			@Override
			public UIContentChangedEvent[] newArray(final int size) {
				return new UIContentChangedEvent[size];
			}
		};

		public String getContentId() {
			return mContentId;
		}


		@Override
		public int describeContents() {
			// Zero means the parcel carries no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel out, final int flags) {
			// Must stay in the same order as the read in the Parcel constructor.
			out.writeString(mContentId);
		}
	}


}
