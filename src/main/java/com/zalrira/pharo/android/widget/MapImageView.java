/*
 * Shows a map image with tappable markers on top of the subsampling image view. setMapInfo fades
 * the view out, records the image path and URI, and loads the image either at once or, if the view
 * is detached, on the next onAttachedToWindow. loadMapImage decodes an existing local file on the
 * io scheduler, or else posts a UriEvent; the download events handled here then call
 * loadImageFile. When the base class reports onReady, old markers are cleared, markers are built
 * from the map's visits and the view fades back in. onDraw paints the markers at the current
 * scale, and taps or long presses on a marker zoom to it and post a UI event on the EventBus.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.flipkart.circularImageView.c_2;
import com.flipkart.circularImageView.notification.a_2;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.model.db.ContentItem;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.base.model.wrapper.MapMarker;
import com.zalrira.pharo.android.base.model.wrapper.MapOverlayItem;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.io.events.DownloadCompletedEvent;
import com.zalrira.pharo.android.io.events.DownloadErrorEvent;
import com.zalrira.pharo.android.util.BitmapUtils;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.NodeMarkerUtilsKt;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.presenter.PresenterRegistry;

import appcontext.AppContextHolder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.sync.events.CountEvent;
import app.sync.events.UriEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapImageView extends SubsamplingScaleImageView {
    private static final String TAG = Logger.tagOf(MapImageView.class);
    /**
     * Set by setMapInfo while the view is detached and cleared by onAttachedToWindow, which then
     * loads the image.
     */
    private final AtomicBoolean loadPending = new AtomicBoolean(false);
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; decides whether setMapInfo loads
     * now or defers.
     */
    private final AtomicBoolean attached = new AtomicBoolean(false);
    private ContentItem mapInfo;
    /**
     * Incremented for download completions and errors of tasks other than selectedNodeId and
     * compared with expectedMarkerCount, which drawMarkers recomputes on every pass.
     */
    private int missingMarkerCount = 0;
    private int expectedMarkerCount = 0;
    private String imagePath;
    private String imageUri;
    /**
     * Set from a CountEvent whose key matches imagePath; download events carrying this id load the
     * image or report a map error.
     */
    private int selectedNodeId;
    /**
     * Becomes true after the first decoded bitmap has been handed to setImage.
     */
    private boolean imageReady = false;
    /**
     * Holds a reference back to this view; it is needed by gestureDetector and by focusNode.
     */
    private MarkerGestureListener beaconListener = new MarkerGestureListener(this);
    private List<MapOverlayItem> markers = new ArrayList<>(0);
    /**
     * Index into markers that drawMarkers paints with the highlight colours; -1 means no marker is
     * highlighted.
     */
    private int highlightedIndex = -1;
    private GestureDetector gestureDetector;
    private Paint accentPaint;
    private Paint badgeTextPaint;
    /**
     * Both stay null until onBitmapLoaded runs for the first time.
     */
    private Double mapBitmapWidth;
    private Double mapBitmapHeight;

    public MapImageView(Context context) {
        this(context, null);
    }

    public MapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // beaconListener is a field initializer, so it is already set when the constructor calls
        // initView after super returns.
        gestureDetector = new GestureDetector(getContext(), beaconListener);
        setOnTouchListener(this::onMapTouch);
        setOnImageEventListener(new ImageLoadErrorListener());

        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(ContextCompat.getColor(getContext(), R.color.palette_color_accent));
        accentPaint.setStyle(Paint.Style.FILL);

        badgeTextPaint = new Paint();
        badgeTextPaint.setStyle(Paint.Style.FILL);
        badgeTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.palette_color_text_primary_inverse));
        badgeTextPaint.setFakeBoldText(true);
    }

    private boolean onMapTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Each of the three load-error callbacks ends in postImageError, which posts
     * MapStateEvent(true) and drops the exception.
     */
    private static class ImageLoadErrorListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
        public ImageLoadErrorListener() {
            super();
        }

        @Override
        public void onImageLoadError(Exception e) {
            postImageError(e);
        }

        @Override
        public void onPreviewLoadError(Exception e) {
            postImageError(e);
        }

        @Override
        public void onTileLoadError(Exception e) {
            postImageError(e);
        }
    }

    private static class MarkerGestureListener extends GestureDetector.SimpleOnGestureListener {
        MapImageView mapView;

        public MarkerGestureListener(MapImageView mapView) {
            this.mapView = mapView;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // The loop does not stop at the first hit, so every marker whose rectangle holds the
            // tap is animated, in list order. The method returns true in every case, including
            // when the view is not ready.
            if (mapView.isReady()) {
                List<MapOverlayItem> markers = markersOf(mapView);

                int markerCount = markers.size();
                for (int i = 0; i < markerCount; i++) {
                    MapOverlayItem marker = markers.get(i);
                    if (isMarkerHit(event, marker)) {
                        Logger.info(logTag(), "IN");
                        animateToMarker(marker, false, true);
                    }
                }
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Same hit test as a single tap, but with selected=true, so a completed animation
            // posts MarkerSelectedEvent instead of MarkerOpenedEvent.
            if (mapView.isReady()) {
                List<MapOverlayItem> markers = markersOf(mapView);

                int markerCount = markers.size();
                for (int i = 0; i < markerCount; i++) {
                    MapOverlayItem marker = markers.get(i);
                    if (isMarkerHit(e, marker)) {
                        Logger.info(logTag(), "IN");
                        animateToMarker(marker, true, true);
                    }
                }
            }
        }

        private void animateToMarker(MapOverlayItem marker, boolean selected, boolean notify) {
            // Zooms to the maximum scale centred on the marker's center point, with a short,
            // non-interruptible animation.
            SubsamplingScaleImageView.AnimationBuilder animationBuilder = mapView.animateScaleAndCenter(mapView.getMaxScale(), marker.getCenter());
            animationBuilder.withDuration(ViewAnimations.getShortAnimTime());
            animationBuilder.withInterruptible(false);

            animationBuilder.withOnAnimationEventListener(new SubsamplingScaleImageView.DefaultOnAnimationEventListener() {
                @Override
                public void onComplete() {
                    super.onComplete();

                    // With notify false, as from focusNode, the animation runs but no event is
                    // posted.
                    if (!notify) {
                        return;
                    }

                    if (selected) {
                        EventBus.post(MarkerSelectedEvent.create(mapView, marker));
                    } else {
                        EventBus.post(MarkerOpenedEvent.create(mapView, marker));
                    }
                }
            });

            animationBuilder.start();
        }

        private boolean isMarkerHit(MotionEvent event, MapOverlayItem marker) {
            // Converting the source-coordinate corners to view coordinates makes the hit box
            // follow the current zoom and pan.
            PointF topLeft = mapView.sourceToViewCoord(marker.getTopLeft());
            PointF bottomRight = mapView.sourceToViewCoord(marker.getBottomRight());
            int left = (int) topLeft.x;
            int top = (int) topLeft.y;
            int right = (int) bottomRight.x;
            int bottom = (int) bottomRight.y;
            // Corners are truncated to int, and Rect.contains excludes the right and bottom edges:
            // with view corners (10.7, 20.2) and (50.9, 60.4) the rect is (10, 20, 50, 60), so a
            // tap at x 50.5 becomes 50 and misses.
            Rect rect = new Rect(left, top, right, bottom);
            return rect.contains((int) event.getX(), (int) event.getY());
        }

        static void animateToMarkerFor(MarkerGestureListener listener, MapOverlayItem marker, boolean selected, boolean notify) {
            listener.animateToMarker(marker, selected, notify);
        }
    }

    private List<MapOverlayItem> getMarkerList() {
        return markers;
    }

    /**
     * Returns the live markers list itself, so callers see later additions and clears.
     */
    static List<MapOverlayItem> markersOf(MapImageView view) {
        return view.getMarkerList();
    }

    static String logTag() {
        return TAG;
    }

    /**
     * Every visit that passes isValidNode advances the counter whether or not it yields a marker.
     * The collected markers are published only when the counter reaches itemCount, the number of
     * visits that pass isValidNode.
     */
    private void addBeaconMarker(final List<MapOverlayItem> mapMarkers, final int[] beaconCounter, final int itemCount, final Visit visit) {
        // Only visits with active steps, visibility and valid coordinates get a marker, and a null
        // result from MapMarker.create is skipped. For example, with 3 counted visits of which one
        // yields null, the counter still reaches 3 and 2 markers are published.
        if (CollectionUtils.isNotEmpty(visit.getActiveSteps()) && visit.isVisible() && visit.hasValidCoordinates()) {
            MapMarker mapMarker = MapMarker.create(visit, MapImageView.this);
            if (mapMarker != null) {
                mapMarkers.add(mapMarker);
            }
        }
        beaconCounter[0]++;
        if (beaconCounter[0] == itemCount) {
            addMarkers(mapMarkers);
        }
    }

    /**
     * Counts the error like a processed visit, so the markers collected so far are published if
     * this step brings the counter to itemCount.
     */
    private void onBeaconMarkerError(final int[] beaconCounter, final int itemCount, final List<MapOverlayItem> mapMarkers, final Throwable t) {
        Logger.warn(TAG, "Error during add beacons markers [" + t.getMessage() + "]");
        beaconCounter[0]++;
        if (beaconCounter[0] == itemCount) {
            addMarkers(mapMarkers);
        }
    }

    private void loadBeacons(ContentItem contentItem) {
        // An empty visit list produces no markers and no call to addMarkers.
        List<Visit> tasks = contentItem.getVisits();

        if (CollectionUtils.isNotEmpty(tasks)) {
            // The first pass counts the filtered visits synchronously and blocks, so itemCount is
            // known before the second pass emits anything.
            final int itemCount = Observable.from(tasks).filter(MapImageView::isValidNode).count().toBlocking().single();
            // A one-element array serves as a mutable counter that the lambdas can capture.
            // observeOn(mainThread) keeps every update to it and to mapMarkers on the main thread.
            final int[] beaconCounter = {0};
            final List<MapOverlayItem> mapMarkers = new ArrayList<>(tasks.size());
            Observable.from(tasks)
                    .filter(MapImageView::isValidNode)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(visit -> addBeaconMarker(mapMarkers, beaconCounter, itemCount, visit),
                            throwable -> onBeaconMarkerError(beaconCounter, itemCount, mapMarkers, throwable)
                    );
        }

    }

    /**
     * Returns a boxed Boolean so it can serve as the RxJava filter predicate in both passes over
     * the visits.
     */
    private static Boolean isValidNode(Visit node) {
        return node != null && node.isVisible();
    }

    private Observable<Bitmap> decodeScaledBitmap(final String imagePath) {
        // Decodes the field imagePath, not the parameter; both hold the same value when reached
        // from loadImageFile.
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
        int maxTextureSize = BitmapUtils.getMaxTextureSize();
        // The full-size decode is scaled to fit the GPU's maximum texture size in both dimensions,
        // then the unscaled bitmap is recycled.
        Bitmap scaled = BitmapUtils.scaleToFit(bitmap, maxTextureSize, maxTextureSize);
        bitmap.recycle();
        return Observable.just(scaled);
    }

    private void onBitmapLoaded(Bitmap bitmap) {
        // The dimensions recorded are those of the scaled bitmap, not of the file on disk.
        mapBitmapWidth = Double.valueOf(bitmap.getWidth());
        mapBitmapHeight = Double.valueOf(bitmap.getHeight());
        setImage(ImageSource.bitmap(bitmap));
        imageReady = true;
    }

    private static void postImageError(Throwable t) {
        // Only the error signal is posted; the Throwable is ignored.
        EventBus.post(MapStateEvent.of(true));
    }

    private void loadImageFile() {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        // Decoding runs on the io scheduler and the result is applied on the main thread, since
        // setImage touches the view.
        Observable.just(imagePath)
                .flatMap(this::decodeScaledBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBitmapLoaded, MapImageView::postImageError);


    }

    private static void logBeaconError(Throwable t) {
        Logger.warn(TAG, "Error during add beacons markers [" + t.getMessage() + "]");
    }

    private void loadBeaconsForMap() {
        if (mapInfo != null) {

            // Only the emission of mapInfo happens on the computation scheduler; loadBeacons,
            // including its blocking count, runs on the main thread because of observeOn.
            Observable.just(mapInfo)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::loadBeacons, MapImageView::logBeaconError);
        }
    }

    /**
     * Appends rather than replaces. Markers from an earlier map are removed by clearMarkers in onReady.
     */
    private void addMarkers(List<MapOverlayItem> newMarkers) {
        markers.addAll(newMarkers);
        invalidate();
    }

    private void loadMapImage() {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        // A file already on disk is decoded directly; otherwise, when a URI is known, a UriEvent
        // keyed by imagePath is posted, and the download events handled below then call
        // loadImageFile.
        if (FileManager.getInstance().fileExists(imagePath)) {
            loadImageFile();
        } else if (!TextUtils.isEmpty(imageUri)) {
            UriEvent evt = new UriEvent(imagePath);
            evt.setUri(URI.create(imageUri));

            EventBus.post(evt);
        }
    }

    private void clearMarkers() {
        markers.clear();
        invalidate();
    }

    private void drawMarkers(Canvas canvas) {
        // Marker sizes and colours are read from resources on every draw pass, and
        // expectedMarkerCount is recomputed here, so it tracks the current list.
        if (CollectionUtils.isNotEmpty(markers)) {
            int fullSize = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.map_marker_width);
            int bigSize = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.map_marker_width_big);
            // The badge base sizes are a quarter of the marker widths, e.g. a marker width of 48
            // px gives 12 px, which at scale 0.5 becomes a 6 px badge.
            int bigSquareSize = bigSize / 4;
            int smallSquareSize = fullSize / 4;
            float scale = getScale();
            int markerCount = markers.size();
            expectedMarkerCount = NodeMarkerUtilsKt.countUnmatched(markers);
            for (int i = 0; i < markerCount; i++) {
                MapOverlayItem marker = markers.get(i);
                PointF location = marker.getTopLeft();
                // Markers without a top-left point are skipped, and so are not drawn.
                if (location == null) {
                    continue;
                }

                int beaconHeadColor;
                int beaconHeadBadgeFillColor;
                int beaconHeadBadgeTextColor;
                int strokeWidth;

                // The highlighted index set by selectNode switches to the highlight colours and
                // the thicker stroke.
                if (i == highlightedIndex) {
                    beaconHeadColor = ContextCompat.getColor(ItCBaseApplication.getAppContext(), R.color.beacon_circle_highlight_color);
                    beaconHeadBadgeFillColor = ContextCompat.getColor(ItCBaseApplication.getAppContext(), R.color.beacon_circle_highlight_badge_fill_color);
                    beaconHeadBadgeTextColor = ContextCompat.getColor(ItCBaseApplication.getAppContext(), R.color.beacon_circle_highlight_badge_text_color);
                    strokeWidth = getResources().getDimensionPixelSize(R.dimen.beacon_head_stroke_width_big);
                } else {
                    beaconHeadColor = ContextCompat.getColor(ItCBaseApplication.getAppContext(), R.color.beacon_circle_color);
                    beaconHeadBadgeFillColor = ContextCompat.getColor(ItCBaseApplication.getAppContext(), R.color.beacon_circle_badge_fill_color);
                    beaconHeadBadgeTextColor = ContextCompat.getColor(ItCBaseApplication.getAppContext(), R.color.beacon_circle_badge_text_color);
                    strokeWidth = getResources().getDimensionPixelSize(R.dimen.beacon_head_stroke_width);
                }

                // The marker's top-left corner is anchored at its source position, and the size
                // grows from there with the scale: a 40 px wide marker at scale 2.5 spans 100 px.
                PointF vPoint = sourceToViewCoord(location);
                c_2 drawable = new c_2();
                drawable.g(marker.createBitmap());

                if (marker instanceof MapMarker) {
                    MapMarker mapMarker = (MapMarker) marker;

                    if (mapMarker.hasItems()) {
                        int beaconCount = mapMarker.getItems().size();

                        // Only a MapMarker holding more than one item gets the extra a_2 object,
                        // passed the item count and the badge colours.
                        if (beaconCount > 1) {
                            // A place with a single step uses the larger quarter size; either size
                            // is multiplied by the current scale.
                            int beaconHeadSize = (int) ((mapMarker.getPlace().isSingleStep() ? bigSquareSize : smallSquareSize) * scale);
                            a_2 notification = new a_2();
                            float badgeSize = beaconHeadSize;
                            drawable.k(
                                    notification.i(badgeSize, badgeSize)
                                            .f(String.valueOf(beaconCount))
                                            .d(45)
                                            .e(beaconHeadBadgeTextColor, beaconHeadBadgeFillColor)
                            );
                        }
                    }
                }

                // The stroke width is scaled with the zoom level too, then truncated to int.
                drawable.h(beaconHeadColor, (int) (strokeWidth * scale));
                int markerWidth = marker.getWidth();
                int markerHeight = marker.getHeight();

                float viewX = vPoint.x;
                float viewY = vPoint.y;

                drawable.setBounds(
                        (int) viewX,
                        (int) viewY,
                        (int) viewX + (int) (markerWidth * scale),
                        (int) viewY + (int) (markerHeight * scale)
                );

                drawable.draw(canvas);
            }
        }
    }

    public boolean selectNode(Visit task) {
        boolean hasChanged;
        if (task == null) {
            // A null task clears the highlight and redraws only if one was set, and it always
            // returns false.
            hasChanged = (highlightedIndex != -1);
            highlightedIndex = -1;
            Logger.debug(TAG, "Clearing NodeMapMarker selection");
            if (hasChanged) {
                invalidate();
            }
            return false;
        }

        // The lookup uses List.indexOf, and so equals, against a freshly created marker, not one
        // of the stored instances. Not found leaves highlightedIndex at -1 and returns false.
        int indexOfMarker = markers.indexOf(MapMarker.create(task, this));
        hasChanged = (indexOfMarker != -1);
        highlightedIndex = indexOfMarker;
        if (hasChanged) {
            invalidate();
        }

        return hasChanged;
    }

    /**
     * False for null or when isReady() is false. Otherwise animates without posting events and returns
     * true even if no marker sits at that node.
     */
    public boolean focusNode(Visit task) {
        if (task == null) {
            return false;
        }

        if (!isReady()) {
            return false;
        }

        // Uses a freshly created marker's center rather than an entry from markers, so focusing
        // does not depend on the beacons having loaded.
        MarkerGestureListener.animateToMarkerFor(beaconListener, MapMarker.create(task, this), false, false);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bus registration and the presenter registry retain are undone, in the same count, by
        // onDetachedFromWindow.
        EventBus.register(this);
        PresenterRegistry.retain(1);
        attached.set(true);

        // A setMapInfo made while detached is replayed here as a single load.
        if (loadPending.get()) {
            loadPending.set(false);
            loadMapImage();
        }
    }

    // Loads the map image once its own download completes, or once all other counted downloads have finished
    @Produce
    public void onConsumeEvent(DownloadCompletedEvent event) {
        // A completion for another task counts toward missingMarkerCount; one with a null task
        // neither counts nor matches, but can still trigger a load when the counts are already
        // equal. For example, with expectedMarkerCount 3, the third completion for other tasks
        // loads the image.
        if (event.getTask() != null && event.getTask().getId() != selectedNodeId) {
            missingMarkerCount++;
        }
        if ((event.getTask() != null && event.getTask().getId() == selectedNodeId) || missingMarkerCount == expectedMarkerCount) {
            loadImageFile();
        }
    }

    @Produce
    public void onConsumeEvent(DownloadErrorEvent event) {
        // Errors with a null task or for other tasks are counted but never trigger a load, even
        // when the counts become equal; only an error for selectedNodeId posts
        // MapStateEvent(true).
        if ((event.getTask() == null || event.getTask().getId() != selectedNodeId)) {
            missingMarkerCount++;
            return;
        }

        MapStateEvent mapEvent = MapStateEvent.of(true);
        EventBus.post(mapEvent);
    }

    @Produce
    public void onConsumeEvent(CountEvent evt) {
        if (evt.acceptsKey(imagePath)) {
            // The event's count is used directly as the task id that the download handlers compare
            // against.
            selectedNodeId = evt.getCount();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        PresenterRegistry.release(1);
        attached.set(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until the base view is ready there are no markers to draw and no refresh event is
        // posted.
        if (!isReady()) {
            return;
        }

        // Posted on every frame that passes the isReady() check, before the markers are painted.
        EventBus.post(MapRefreshEvent.create());
        drawMarkers(canvas);
    }

    public void setMapInfo(ContentItem mapInfo) {
        // The view fades out and becomes GONE at the end of the fade. It only reappears through
        // onReady.
        recycle();

        animate()
                .alpha(0)
                .setDuration(ViewAnimations.getShortAnimTime())
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(this::hideView)
                .start();

        // With a null mapInfo the view still fades out to GONE and nothing new is loaded.
        this.mapInfo = mapInfo;

        if (mapInfo != null) {
            this.imagePath = mapInfo.getPathString2();
            this.imageUri = mapInfo.getUrlString2();

            // Loading needs the bus registration made on attach, so a detached view defers it
            // through loadPending.
            if (attached.get()) {
                loadMapImage();
            } else {
                loadPending.set(true);
            }
        }
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Announces that the map is ready, then clears markers from any earlier map before the new
        // beacons are loaded in.
        EventBus.post(MapStateEvent.of(false));
        clearMarkers();
        loadBeaconsForMap();

        // Alpha is reset to 0 so the fade-in starts from fully transparent, and showView undoes
        // the GONE set by the fade-out in setMapInfo.
        setAlpha(0);

        animate()
                .alpha(1)
                .setDuration(ViewAnimations.getShortAnimTime())
                .setInterpolator(new AccelerateInterpolator())
                .withStartAction(this::showView)
                .start();
    }

    private void hideView() {
        setVisibility(View.GONE);
    }

    private void showView() {
        setVisibility(View.VISIBLE);
    }

    public boolean isImageReady() {
        return imageReady;
    }

    /**
     * Both getters return null until a bitmap has been loaded.
     */
    public Double getMapBitmapHeight() {
        return mapBitmapHeight;
    }

    public Double getMapBitmapWidth() {
        return mapBitmapWidth;
    }

    // region event bus
    @Event(type = Event.Type.UI)
    public static class MarkerOpenedEvent {
        private MapImageView mapView;
        private MapOverlayItem marker;

        public MarkerOpenedEvent(MapImageView mapImageView, MapOverlayItem mapOverlayItem) {
            mapView = mapImageView;
            marker = mapOverlayItem;
        }

        static MarkerOpenedEvent create(MapImageView mapImageView, MapOverlayItem mapOverlayItem) {
            return new MarkerOpenedEvent(mapImageView, mapOverlayItem);
        }

        public MapImageView getMapView() {
            return mapView;
        }

        public MapOverlayItem getMarker() {
            return marker;
        }
    }

    @Event(type = Event.Type.UI)
    public static class MarkerSelectedEvent {
        private MapImageView mapView;
        private MapOverlayItem marker;

        public MarkerSelectedEvent(MapImageView mapImageView, MapOverlayItem mapOverlayItem) {
            mapView = mapImageView;
            marker = mapOverlayItem;
        }

        static MarkerSelectedEvent create(MapImageView mapImageView, MapOverlayItem mapOverlayItem) {
            return new MarkerSelectedEvent(mapImageView, mapOverlayItem);
        }

        public MapImageView getMapView() {
            return mapView;
        }

        public MapOverlayItem getMarker() {
            return marker;
        }
    }

    @Event(type = Event.Type.UI)
    public static class MapRefreshEvent {
        MapRefreshEvent() {}

        static MapRefreshEvent create() {
            return new MapRefreshEvent();
        }
    }

    /**
     * Carries true on image-loading errors and false from onReady.
     */
    @Event(type = Event.Type.UI)
    public static class MapStateEvent {
        private boolean visible;

        MapStateEvent(boolean visible) {
            this.visible = visible;
        }

        public static MapStateEvent of(boolean visible) {
            return new MapStateEvent(visible);
        }

        public boolean isVisible() {
            return visible;
        }
    }

    // endregion
}
