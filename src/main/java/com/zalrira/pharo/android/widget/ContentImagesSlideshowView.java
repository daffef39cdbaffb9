/*
 * Runs a Ken Burns slideshow over a content's secondary-section images, ordered by
 * ResourceEntity.LEVEL_COMPARATOR. bindContents sorts on an IO thread and delivers the list on the
 * main thread. Starting shows the next image already on disk and gathers download URLs for the
 * images not yet on disk into a UriBatchEvent tagged with a random id, posted only while attached
 * and otherwise deferred to onAttachedToWindow. A QueueFinishedEvent with the matching id shows an
 * image if the slideshow has not started one yet, and each transition end advances to the next
 * image on disk, fading out before and in after each load.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.io.events.queue.QueueFinishedEvent;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.ImageLoader;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RandomUtils;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.presenter.PresenterRegistry;
import com.squareup.picasso.Callback;

import app.sync.events.UriBatchEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContentImagesSlideshowView extends KenBurnsView implements KenBurnsView.TransitionListener {

    private static final String LOG_TAG = Logger.tagOf(ContentImagesSlideshowView.class);
    /**
     * pendingBind marks a URI batch built while detached, attached mirrors the window state, and
     * animating is set once showNextImage starts an image so a finished download does not restart
     * the show.
     */
    private final AtomicBoolean pendingBind = new AtomicBoolean(false);
    private final AtomicBoolean attached = new AtomicBoolean(false);
    private final AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * -1 before any image has been picked, which makes the first search start at index 0.
     */
    private int currentIndex = -1;
    private float alpha = 1.0f;
    private int eventId;
    private List<ResourceEntity> contentList;
    private List<URI> imageUris;
    private final Callback imageLoadCallback = new Callback() {
        @Override
        public void onSuccess() {
            // Fades in to the value from setImageAlpha once Picasso has drawn the image.
            ContentImagesSlideshowView.this.animate().alpha(alpha)
                    .setDuration(ViewAnimations.getShortAnimTime())
                    .setInterpolator(new AccelerateInterpolator()).start();
        }

        @Override
        public void onError(Exception e) {
        }


    };

    public ContentImagesSlideshowView(Context context) {
        this(context, null);
    }

    public ContentImagesSlideshowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentImagesSlideshowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static void logBindError(Throwable error) {
        Logger.warn(LOG_TAG, "Error during bind Content [" + error.getMessage() + "]");
    }

    /**
     * Boxed Boolean so it fits the Rx filter function.
     */
    private static Boolean isMissingImage(ResourceEntity ce) {
        return !FileManager.getInstance().fileExists(ce.getPathString());
    }

    private static void logDownloadError(Throwable error) {
        Logger.warn(LOG_TAG, "Error during download missing images [" + error.getMessage() + "]");
    }

    private void loadImage(Uri uri) {
        ImageLoader.getPicasso(getContext(), true).load(uri).fit().centerCrop().into(ContentImagesSlideshowView.this,
                imageLoadCallback);
    }

    private void showImage(ResourceEntity card) {
        // Fades out fully, then loads the file, so the next image appears only through the fade-in
        // in imageLoadCallback.
        final Uri file = Uri.fromFile(new File(card.getPathString()));
        animate().alpha(0f)
                .setDuration(ViewAnimations.getShortAnimTime())
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> ContentImagesSlideshowView.this.loadImage(file)).start();
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        ResourceEntity ce = getNextAvailableImage();
        if (ce != null) {
            showImage(ce);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Edit mode returns before registering, so layout previews touch neither the EventBus nor
        // the registry.
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        EventBus.register(this);
        // Balanced by release(1) in onDetachedFromWindow.
        PresenterRegistry.retain(1);
        attached.set(true);
        // A batch collected while detached is not posted as is; loadMissingImages filters the list
        // again and posts a fresh batch now that attached is true.
        if (pendingBind.get()) {
            pendingBind.set(false);
            loadMissingImages();
        }
    }

    @Produce
    public void onConsumeEvent(QueueFinishedEvent event) {
        // Only the queue started by this view's latest batch counts; completions of other queues
        // are ignored.
        if (event.getQueueId() == eventId) {
            if (!animating.get())
                showNextImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        PresenterRegistry.release(1);
        attached.set(false);
    }

    public void startSlideshow() {
        showNextImage();
        loadMissingImages();
    }

    public void bindContents(Content publication, final boolean startInstantly) {
        List<ResourceEntity> resources = publication.getSecondarySections();
        if (CollectionUtils.isNotEmpty(resources)) {
            Observable.from(resources).toSortedList(ResourceEntity.LEVEL_COMPARATOR).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> ContentImagesSlideshowView.this.setContents(startInstantly, list),
                    ContentImagesSlideshowView::logBindError);
        }
    }

    private void setContents(boolean startInstantly, List<ResourceEntity> reality) {
        contentList = reality;
        if (startInstantly) {
            startSlideshow();
        }
    }

    private void showNextImage() {
        ResourceEntity ce = getNextAvailableImage();
        if (ce != null) {
            animating.set(true);
            showImage(ce);
            // The transition listener is set only with two or more items, so a single image keeps
            // panning without reloads.
            if (CollectionUtils.isNotEmpty(contentList) &&
                    contentList.size() > 1) {
                setTransitionListener(this);
            }
        }
    }

    private ResourceEntity getNextAvailableImage() {
        ResourceEntity item = null;
        final boolean hasContent = CollectionUtils.isNotEmpty(contentList);
        if (hasContent) {
            final int max = contentList.size();
            // A single item is returned only if its file exists, and currentIndex is left
            // unchanged.
            if (max == 1) {
                item = contentList.get(0);
                if (!FileManager.getInstance().fileExists(item.getPathString()))
                    item = null;
            } else {
                // Size 4 with currentIndex 3 wraps to start 0, and currentIndex -1 also starts at
                // 0.
                int start = currentIndex == (max - 1) ? 0 : (currentIndex + 1);
                for (int i = start; i < max; i++) {
                    item = contentList.get(i);
                    if (FileManager.getInstance().fileExists(item.getPathString())) {
                        currentIndex = i;
                        break;
                    } else
                        item = null;
                }

                // Second pass wraps to the beginning up to and including the current index: with
                // size 4, currentIndex 1 and only index 0 on disk, the first pass checks 2 and 3
                // and the second finds 0 and sets currentIndex to 0. With nothing on disk the
                // result is null and currentIndex stays.
                if (item == null) {
                    for (int i = 0; i <= currentIndex; i++) {
                        item = contentList.get(i);
                        if (FileManager.getInstance().fileExists(item.getPathString())) {
                            currentIndex = i;
                            break;
                        } else
                            item = null;
                    }
                }

            }
        }

        return item;
    }

    private void collectImageUris(List<ResourceEntity> missingList) {
        imageUris = new ArrayList<>(0);
        final int size = missingList.size();
        for (int i = 0; i < size; i++) {
            final ResourceEntity next = missingList.get(i);
            String urlString4 = next.getUrlString();
            // Items with a null or empty URL are skipped.
            if (!TextUtils.isEmpty(urlString4)) {
                imageUris.add(URI.create(urlString4));
            }
        }

        if (attached.get())
            publishSlideshowEvent();
        else
            pendingBind.set(true);
    }

    public void publishSlideshowEvent() {
        UriBatchEvent event = new UriBatchEvent(ContentImagesSlideshowView.class.getSimpleName());
        // The random number is kept in eventId and passed through setSize; onConsumeEvent compares
        // it with the finished queue's id.
        event.setSize(eventId = RandomUtils.randomInt(0, 1000));
        event.setUris(imageUris);
        EventBus.post(event);
    }

    private void loadMissingImages() {
        final boolean hasContent = CollectionUtils.isNotEmpty(contentList);
        if (hasContent) {
            Observable.from(contentList).filter(ContentImagesSlideshowView::isMissingImage).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ContentImagesSlideshowView.this::collectImageUris, ContentImagesSlideshowView::logDownloadError);
        }
    }

    public int getCurrentImageIndex() {
        return currentIndex;
    }

    public void setImageAlpha(float alpha) {
        this.alpha = alpha;
    }

}
