/*
 * Shows one media group (images, audios or videos) as a list row, with its download size and a
 * switch that chooses whether to download it, and follows that download through event-bus
 * messages. setInfo fills the title, icon and size text. When no size is known yet, it posts a
 * UriListEvent keyed by getTypeTag, and the matching NetworkEvent reply sets the size and decides
 * whether the group is already up to date. Start, pause and stop events from SyncMediaFragment
 * drive the download: start posts a UriBatchEvent and swaps the switch for a progress donut, and
 * pause posts a PlainEvent and brings the switch back. QueueProgressEvent and QueueFinishedEvent
 * are matched against the media id and update the donut and then show the final done or warning
 * icon. EventBus registration is tied to attach and detach, and setInfo must run before any
 * handler, since they all read info.
 */
package com.zalrira.pharo.android.app.sync.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.sync.events.NetworkEvent;
import app.sync.events.PlainEvent;
import app.sync.events.UriBatchEvent;
import app.sync.events.UriListEvent;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.app.sync.fragment.SyncMediaFragment;
import com.zalrira.pharo.android.base.model.TrackList.MediaSource;
import com.zalrira.pharo.android.io.events.queue.QueueFinishedEvent;
import com.zalrira.pharo.android.io.events.queue.QueueProgressEvent;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.CircleImageView;
import com.zalrira.pharo.android.widget.CompoundButtonRecyclerItemLayout;
import com.zalrira.pharo.android.widget.DonutProgressView;
import com.zalrira.pharo.android.widget.HtmlTextView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.presenter.PresenterRegistry;

/**
 * Builds on CompoundButtonRecyclerItemLayout, whose inherited switchView field and title, value,
 * image and progress setters are used throughout; clicks on the whole row go to onClick.
 */
public class MediaDownloadItemLayout extends CompoundButtonRecyclerItemLayout implements View.OnClickListener {

	private static final String TAG = Logger.tagOf(MediaDownloadItemLayout.class);
	/**
	 * The media group set by setInfo; getTypeTag and both queue handlers read it without a null
	 * check, so they need it set first.
	 */
	private MediaSource info;
	/**
	 * Taken from PresenterRegistry.retain(0) on attach and reset to false on detach; while false,
	 * requestDownloadSize shows "--" instead of asking for the size.
	 */
	private boolean hasConnection = false;
	/**
	 * True from a start event that posted a UriBatchEvent until a pause event or the matching
	 * QueueFinishedEvent; it stops a repeated start from posting again and tells pause whether
	 * there is anything to stop.
	 */
	private boolean isDownloading = false;
	/**
	 * Set by the NetworkEvent and QueueFinishedEvent handlers; while true, stop events keep the
	 * row disabled and the accessibility text reports up to date instead of the switch state.
	 */
	private boolean isUpToDate = false;
	/**
	 * The last size received in a NetworkEvent, which becomes the value text when non-zero.
	 */
	private long sizeBytes;

	// region CONSTRUCTORS

	public MediaDownloadItemLayout(final Context context) {
		super(context);
	}

	public MediaDownloadItemLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MediaDownloadItemLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The four-argument View constructor exists only from API 21, which is what the target
	 * annotation marks.
	 */
	@TargetApi(21)
	public MediaDownloadItemLayout(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                   final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	// endregion

	private String getTypeTag() {
		// Builds the key shared by the size request, its NetworkEvent reply and the batch and
		// pause events; media id 3 gives MediaDownloadItemLayout_TYPE_3.
		final int mediaType = info.getId();
		final String argument = String.valueOf(TextUtils.concat(MediaDownloadItemLayout.class.getSimpleName(),
				"_TYPE_", String.valueOf(mediaType)));
		return argument;
	}

	/**
	 * The size comes back later as a NetworkEvent that carries the same tag. Without a connection
	 * no request is sent, and the row keeps showing "--".
	 */
	private void requestDownloadSize() {
		// Request the queue size
		if (hasConnection) {
			EventBus.post(UriListEvent.newInstance(getTypeTag(), info.getUris()));
		} else {
			setValueText("--");
		}
	}

	@Override protected void initView(final Context context, final AttributeSet attrs) {

		// Inflate Layout
		final LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is true, so the inflated children become children of this layout and the
		// lookups below search inside it.
		inflater.inflate(R.layout.layout_media_download, this, true);

		// Gives each row instance its own runtime id.
		setId(View.generateViewId());

		if (attrs != null) {
			final TypedArray ta =
					context.obtainStyledAttributes(attrs, R.styleable.MediaDownloadLayout, 0, 0);
			// The media type attribute is read but not used
			ta.getInt(R.styleable.MediaDownloadLayout_mediaType, 0);
			ta.recycle();
		}

		// Find Views
		final HtmlTextView titleTextView =
				ViewUtils.findViewOfType(this, R.id.recycler_item_title_textView,
						HtmlTextView.class);
		final HtmlTextView valueTextView =
				ViewUtils.findViewOfType(this, R.id.recycler_item_value_textView,
						HtmlTextView.class);
		final CircleImageView leftImageView =
				ViewUtils.findViewOfType(this, R.id.recycler_item_left_imageView,
						CircleImageView.class);
		final ImageView rightImageView =
				ViewUtils.findViewOfType(this, R.id.recycler_item_right_imageView, ImageView.class);
		final DonutProgressView progressBar =
				ViewUtils.findViewOfType(this, R.id.progressbar, DonutProgressView.class);
		// switchView is an inherited field; it has to be assigned here, before the listener below
		// is set and before any event handler touches it.
		switchView = ViewUtils.findViewOfType(this, R.id.recycler_item_compound_button,
				SwitchCompat.class);

		final int paddingVertical =
				ItCBaseApplication.getAppDimensionSize(R.dimen.list_item_padding_vertical);
		final int paddingHorizontal =
				ItCBaseApplication.getAppDimensionSize(R.dimen.list_item_padding_horizontal);
		setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
		setBackground(UiUtils.getThemeDrawable(getContext(), R.attr.selectableItemBackground));

		// Set Views
		setMTitleTextView(titleTextView);
		setMValueTextView(valueTextView);
		setMLeftImageView(leftImageView);
		setMRightImageView(rightImageView);
		setMProgressBar(progressBar);

		// Makes the row itself an accessibility node, so the text built in getContentDescription
		// is announced for it.
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

		// Set Listeners
		switchView.setOnCheckedChangeListener(this);
		// A click anywhere on the row goes to onClick, which toggles the switch; changes to the
		// switch itself reach the checked-change listener set just above.
		setOnClickListener(this);
	}

	/**
	 * Joins up to four parts in a fixed order: the title, the value, a downloading label while the
	 * progress bar is visible, and a state part. A slot whose view is missing or not visible stays
	 * null. An up-to-date group gets the up-to-date label. Otherwise the checked or unchecked
	 * label is added only when the row is enabled and the switch is visible, so a disabled row has
	 * no state part.
	 */
	@SuppressLint("GetContentDescriptionOverride") @Override public CharSequence getContentDescription() {

		final CharSequence[] items = new CharSequence[4];

		// Add visible substring in order
		if (getMTitleTextView() != null && getMTitleTextView().getVisibility() == View.VISIBLE) {
			items[0] = getMTitleTextView().getText();
		}

		if (getMValueTextView() != null && getMValueTextView().getVisibility() == View.VISIBLE) {
			items[1] = getMValueTextView().getText();
		}

		if (getMProgressBar() != null && getMProgressBar().getVisibility() == View.VISIBLE) {
			items[2] = LocalizationHelper.getLocalizedString(R.string.common_downloading);
		}

		if (isUpToDate) {
			items[3] = LocalizationHelper.getLocalizedString(R.string.common_up_to_date);
		} else if (isEnabled() && switchView != null && switchView.getVisibility() == View.VISIBLE) {
			items[3] = switchView.isChecked() ?
					LocalizationHelper.getLocalizedString(R.string.common_checked_accessibility_label)
					: LocalizationHelper.getLocalizedString(R.string.common_unchecked_accessibility_label);
		}

		return AccessibilityUtils.concatText(items);
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// retain(0) is paired with release(0) in onDetachedFromWindow; its result is kept as the
		// connection flag that requestDownloadSize reads.
		hasConnection = PresenterRegistry.retain(0);
		// Registering here and unregistering on detach means the handlers below receive events
		// only while the row is attached.
		EventBus.register(this);
	}

	@Override public void onClick(final View v) {
		// The toggle is skipped while the switch itself is disabled.
		if (switchView.isEnabled()) {
			switchView.toggle();
		}
	}

	/**
	 * Disables the row in every case. It starts a download only when info is set, nothing is
	 * downloading yet and the switch is checked, so unchecked groups stay idle.
	 */
	@Produce public void onConsumeEvent(final SyncMediaFragment.UIStartSyncMediaEvent event) {
		setEnabled(false);
		if (this.info != null && !isDownloading && switchView.isChecked()) {
			final int mediaType = this.info.getId();
			AnalyticsTracker.logMediaDownloadStart(getContext(), mediaType);
			final UriBatchEvent uriBatchEvent = new UriBatchEvent(getTypeTag());
			uriBatchEvent.setSize(mediaType);
			uriBatchEvent.setUris(this.info.getUris());
			EventBus.post(uriBatchEvent);
			// Set right after posting, so a repeated start event does not post a second batch.
			isDownloading = true;

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switchView.getLayoutParams();
			// Zero width and INVISIBLE take the switch out of the row; pause and a finish that
			// leaves work restore WRAP_CONTENT and VISIBLE.
			params.width = 0;
			switchView.setLayoutParams(params);
			switchView.setVisibility(INVISIBLE);
			getMRightImageView().setImageDrawable(null);
			setProgressBarVisible(true);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Resetting here means a size request made after detach shows "--" until the next attach
		// sets the flag again.
		hasConnection = false;
		PresenterRegistry.release(0);
		EventBus.unregister(this);
	}

	/**
	 * info must be non-null, because its id is read at once. Media ids 2, 3 and 4 choose the
	 * images, audios and videos title and icon; any other id leaves both null.
	 */
	public void setInfo(final MediaSource info) {
		this.info = info;
		final int mediaType = info.getId();
		final boolean inEditMode = this.isInEditMode();
		// Get title
		String title = null;
		Drawable drawable = null;
		// In the layout editor preview isInEditMode is true, and fixed literals are used instead
		// of LocalizationHelper strings.
		if (2 == mediaType) {
			title = inEditMode ?
					"IMAGES" : LocalizationHelper.getLocalizedString(R.string.sync_installation_download_resources_images);
			drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_ic_panorama_24dp_light);
		} else if (3 == mediaType) {
			title = inEditMode ? "AUDIOS" : LocalizationHelper.getLocalizedString(R.string.sync_installation_download_resources_audios);
			drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_ic_volume_up_24dp_light);
		} else if (4 == mediaType) {
			title = inEditMode ?
					"VIDEOS" : LocalizationHelper.getLocalizedString(R.string.sync_installation_download_resources_videos);
			drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_ic_videocam_24dp_light);
		}

		setLeftImageDrawable(drawable);
		// The right image is cleared here; the NetworkEvent and queue-finished handlers set the
		// done or warning icon later.
		setRightImageDrawable(null);
		setTitleText(title);

		// Calculate size
		if (!this.info.hasDuration()) {
			// With no known size, a calculating text is shown and the request is deferred with
			// post, so it runs later on the UI thread instead of inside setInfo. With a known
			// size, getDuration is formatted as a file size straight away.
			setValueText(LocalizationHelper.getLocalizedString(R.string.sync_installation_download_calculating_size));
			this.post(MediaDownloadItemLayout.this::requestDownloadSize);
		} else {
			setValueText(Formatter.formatFileSize(this.getContext(), this.info.getDuration()));
		}
	}

	/**
	 * Re-enables the row. If a download was running, it posts a PlainEvent with this row's tag,
	 * hides the donut, unchecks the switch and shows the switch again at its normal width.
	 */
	@Produce public void onConsumeEvent(final SyncMediaFragment.UIPauseSyncMediaEvent event) {
		setEnabled(true);
		if (isDownloading) {
			if (this.info != null) {
				final int mediaType = this.info.getId();
				AnalyticsTracker.logMediaDownloadStop(getContext(), mediaType);
			}
			EventBus.post(new PlainEvent(getTypeTag()));
			isDownloading = false;
			setProgressBarVisible(false);
			// The switch is left unchecked, so the next start event skips this group until the
			// user checks it again.
			switchView.setChecked(false);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switchView.getLayoutParams();
			params.width = LayoutParams.WRAP_CONTENT;
			switchView.setLayoutParams(params);
			switchView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Re-enables the row unless the group is already up to date.
	 */
	@Produce public void onConsumeEvent(final SyncMediaFragment.UIStopSyncMediaEvent event) {
		setEnabled(!isUpToDate);
	}

	/**
	 * Handles the reply to requestDownloadSize and ignores any event whose key is not this row's
	 * tag.
	 */
	@Produce public void onConsumeEvent(final NetworkEvent e) {
		if (e.acceptsKey(getTypeTag())) {
			sizeBytes = e.getDuration();
			// Either a finished event or a zero size counts as up to date. With size 0 the switch
			// is hidden, the done icon is shown and the value text is cleared. With size 1048576
			// the switch is shown checked and the value shows the formatted size.
			isUpToDate = e.isFinished() || sizeBytes == 0;
			if (isUpToDate) {
				setEnabled(false);
				switchView.setChecked(false);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switchView.getLayoutParams();
				params.width = 0;
				switchView.setLayoutParams(params);
				switchView.setVisibility(INVISIBLE);
				getMRightImageView().setImageDrawable(
						ContextCompat.getDrawable(getContext(),
								R.drawable.ic_done_24dp_light_active));
				getMRightImageView().setVisibility(VISIBLE);
				setValueText(null);
			} else {
				setEnabled(true);
				// A group that still has something to download starts checked, so the next start
				// event includes it.
				switchView.setChecked(true);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switchView.getLayoutParams();
				params.width = LayoutParams.WRAP_CONTENT;
				switchView.setLayoutParams(params);
				switchView.setVisibility(VISIBLE);
				getMRightImageView().setImageDrawable(null);
				getMRightImageView().setVisibility(GONE);
				setValueText(Formatter.formatFileSize(getContext(), sizeBytes));
			}
		}
	}

	/**
	 * Matches the queue by media id and sets the donut to a percentage; 3 of 8 done gives 3 * 100
	 * / 8 = 37 with integer counts.
	 */
	@Produce public void onConsumeEvent(final QueueProgressEvent e) {
		if (e.getQueueId() == info.getId()) {
			getMProgressBar().setDonut_progress(String.valueOf(e.getCurrentTimes() * 100 / e.getTotalTimes()));
		}
	}

	/**
	 * Reads info without a null check, then acts only on the queue whose id equals the media id.
	 */
	@Produce public void onConsumeEvent(final QueueFinishedEvent e) {
		final int mediaType = this.info.getId();
		if (e.getQueueId() == mediaType) {
			AnalyticsTracker.logMediaDownloadComplete(getContext(), mediaType);
			setProgressBarVisible(false);
			isDownloading = false;
			// A non-empty download-id list with a non-zero byte total leaves the group not up to
			// date: the row is re-enabled and checked with a warning icon, so a later start event
			// includes it again. Any other result marks the group up to date, with the done icon
			// shown and the switch hidden.
			if (CollectionUtils.isNotEmpty(e.getDownloadIds()) && e.getTotalBytes() != 0) {
				isUpToDate = false;
				setEnabled(true);
				// This setChecked is the layout's own method, not switchView.setChecked as in the
				// other handlers.
				setChecked(true);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switchView.getLayoutParams();
				params.width = LayoutParams.WRAP_CONTENT;
				switchView.setLayoutParams(params);
				switchView.setVisibility(VISIBLE);
				getMRightImageView().setImageDrawable(
						ContextCompat.getDrawable(getContext(), R.drawable.ic_warning_24dp_yellow));
				getMRightImageView().setVisibility(VISIBLE);
			} else {
				isUpToDate = true;
				setEnabled(false);
				setChecked(false);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switchView.getLayoutParams();
				params.width = 0;
				switchView.setLayoutParams(params);
				switchView.setVisibility(INVISIBLE);
				getMRightImageView().setImageDrawable(
						ContextCompat.getDrawable(getContext(), R.drawable.ic_done_24dp_light_active));
				getMRightImageView().setVisibility(VISIBLE);
			}
		}
	}

}
