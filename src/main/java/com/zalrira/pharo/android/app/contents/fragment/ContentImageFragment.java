/*
 * Shows one image resource in a zoomable view inside a shared-element pager. On creation it looks
 * up its resource from the hosting images activity by page position. The view then either loads
 * the local file at once or posts a download request and waits. A matching count event records the
 * download id, and the download-completed event carrying that id triggers the load. Whether
 * loading succeeds or fails, the image fades in, and on the starting page alone the activity's
 * postponed enter transition is released at the next pre-draw.
 */
package com.zalrira.pharo.android.app.contents.fragment;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.ContentImagesActivity;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.io.events.DownloadCompletedEvent;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.ImageLoader;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.ContentImageView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.squareup.picasso.Callback;

import java.io.File;
import java.net.URI;

import app.sync.events.CountEvent;
import app.sync.events.UriEvent;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Zoomable viewer fragment for a single content image.
 */
public class ContentImageFragment extends BaseFragment {

    // arguments
    private static final String ARG_STARTING_POSITION = "PdfPageDetailFragment.Arg.PagerStartingPosition";
    private static final String ARG_PAGE_POSITION = "PdfPageDetailFragment.Arg.PdfPagePosition";

    // fields
    private String imagePath, imageUrl;
    private ResourceEntity item;

    private PhotoViewAttacher photoViewAttacher;

    private int startingPosition;
    private int pagePosition;

    /**
     * Download id taken from the count event whose key matches imagePath; a DownloadCompletedEvent
     * is acted on only when its task id equals this value.
     */
    private int consumedEventId;

    /**
     * Null when the fragment is detached or hosted by another activity type.
     */
    private ContentImagesActivity getImagesActivity() {
        if (getBaseActivity() != null && getBaseActivity() instanceof ContentImagesActivity) {
            return (ContentImagesActivity) getBaseActivity();
        } else {
            return null;
        }
    }

    private ContentImageFragmentBinding getBinding() {
        return mViewBinding != null ? (ContentImageFragmentBinding) mViewBinding : null;
    }

    /**
     * Only the page and starting positions are stored in the arguments; onCreate looks the
     * resource up again from the hosting activity.
     */
    public static ContentImageFragment newInstance(ResourceEntity item, int pagePosition, int startPosition) {
        ContentImageFragment fragment = new ContentImageFragment();

        final Bundle args = new Bundle();
        args.putInt(ARG_PAGE_POSITION, pagePosition);
        args.putInt(ARG_STARTING_POSITION, startPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns whether any part of view is currently visible on screen, as getLocalVisibleRect
     * reports; the rect is passed in as its output.
     */
    private static boolean isViewInside(@NonNull View container, @NonNull View view) {
        Rect rect = new Rect();
        container.getHitRect(rect);
        return view.getLocalVisibleRect(rect);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // get arguments
        startingPosition = getArguments().getInt(ARG_STARTING_POSITION);
        pagePosition = getArguments().getInt(ARG_PAGE_POSITION);
        // Requires a ContentImagesActivity host holding a resource at this position; a missing
        // resource leaves path and URL null, and the view then shows nothing.
        item = getImagesActivity().getContentAt(pagePosition);
        imagePath = item != null ? item.getPathString() : null;
        imageUrl = item != null ? item.getUrlString() : null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflating with a null root attaches nothing and ignores the layout root's own layout
        // params.
        View fragmentView = inflater.inflate(R.layout.fragment_content_image, null);
        initViewBinding(fragmentView, ContentImageFragmentBinding.class);

        // The transition name is unique per page, e.g. page 3 becomes PDFPAGE_TRANSITION_3, so the
        // shared element is matched by position.
        getBinding().imageView.setTransitionName("PDFPAGE_TRANSITION_" + String.valueOf(pagePosition));

        photoViewAttacher = new PhotoViewAttacher(getBinding().imageView.getImageView());
        // Allows zooming out to 80%; resetScale later returns to this minimum when the image
        // appears.
        photoViewAttacher.setMinimumScale(0.8f);
        if (item != null) {
            // A local file is loaded directly. Otherwise a download into imagePath is requested
            // and the image loads on DownloadCompletedEvent. With neither, nothing is shown and
            // the transition is released here.
            if (FileManager.getInstance().fileExists(imagePath)) {
                loadImage();
            } else if (!TextUtils.isEmpty(imageUrl)) {
                // The download target is imagePath itself, so the file loaded after completion is
                // the same one checked above.
                UriEvent downloadRequest = new UriEvent(imagePath);
                downloadRequest.setUri(URI.create(imageUrl));
                EventBus.post(downloadRequest);
            } else {
                startPostponedEnterTransition();
            }
        } else {
            startPostponedEnterTransition();
        }

        getBinding().imageView.setContentDescription(AccessibilityUtils.concatText(
                LocalizationHelper.getLocalizedString(R.string.content_images_button_accessibility_label), String.valueOf(pagePosition+1)));

        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a fragment detached before onCreateView ran.
        if (photoViewAttacher != null) photoViewAttacher.cleanup();
    }

    @Override
    public void onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached();
        // The same number is released on detach, so request and release stay paired.
        mIsPresenterAvailable = requestPresenter(1);
    }

    @Override
    public void onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached();
        mIsPresenterAvailable = false;
        releasePresenter(1);
    }

    @Override
    public void onPresenterRequesterResumed() {
    }

    @Override
    public void startPostponedEnterTransition() {
        // Only the page the pager opened on releases the activity's transition; other pages do
        // nothing here.
        if (pagePosition == startingPosition) {
            getBinding().imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removes itself first so the release happens once, at the next pre-draw after
                    // the image is set.
                    getBinding().imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Skipped if the fragment lost its activity before drawing.
                    if (isFragmentAttached()) getActivity().startPostponedEnterTransition();

                    return true;
                }
            });
        }
    }

    @Nullable
    public ImageView getImageView() {
        // return view only if it's still drawn
        if (isFragmentAttached() && isViewInside(getActivity().getWindow().getDecorView(), getBinding().imageView)) {
            return getBinding().imageView.getImageView();
        } else {
            return null;
        }
    }

    private void loadImage() {
        if (TextUtils.isEmpty(imagePath)) return;

        // The path is loaded as a file URI, without Picasso's own fade, since showImageWithFade
        // animates alpha instead.
        Uri uri = Uri.fromFile(new File(imagePath));
        ImageLoader.getPicasso(getContext(), true).load(uri)
                .noFade()
                .into(getBinding().imageView.getImageView(), loadCallback);
    }

    /**
     * Success and failure both fade the view in and release the transition, so a failed load never
     * leaves the enter transition postponed.
     */
    private final Callback loadCallback = new Callback() {
        @Override
        public void onSuccess() {
            ContentImageFragment.this.showImageWithFade();
            startPostponedEnterTransition();
        }

        @Override
        public void onError(Exception e) {
            ContentImageFragment.this.showImageWithFade();
            startPostponedEnterTransition();
        }
    };

    private void showImageWithFade() {
        // Lets the attacher recompute its matrix for the newly set drawable before scaling.
        photoViewAttacher.update();
        getBinding().imageView
                .animate()
                .alpha(1f)
                .setDuration(ViewAnimations.getMediumAnimTime())
                .setInterpolator(new DecelerateInterpolator())
                .withStartAction(()->this.resetScale())
                .start();
    }

    private void resetScale(){
        // Sets the scale to the minimum of 0.8 set in onCreateView.
        photoViewAttacher.setScale(photoViewAttacher.getMinimumScale());
    }

    @Produce
    public void onConsumeEvent(CountEvent countEvent) {
        // Only count events keyed to this fragment's path update the id.
        if(countEvent.acceptsKey(imagePath))
            consumedEventId = countEvent.getCount();
    }

    @Produce
    public void onConsumeEvent(DownloadCompletedEvent downloadEvent) {
        // Events for other downloads or without a task are ignored.
        if(downloadEvent.getTask()!=null &&
                downloadEvent.getTask().getId()==consumedEventId)
            loadImage();
    }

    /**
     * Binding wrapper.
     */
    public static final class ContentImageFragmentBinding extends ViewBinder.BaseViewBinding {

        // ui
        ContentImageView imageView;

        /**
         * Constructor.
         */
        public ContentImageFragmentBinding(View viewContainer) {
            super(viewContainer);
        }

        @Override
        public void bind() {
            // Fills imageView from the root view by id.
            imageView = ViewUtils.findViewOfType(rootView, R.id.content_image_fragment_imageview, ContentImageView.class);
        }
    }
}
