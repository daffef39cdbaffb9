package com.zalrira.pharo.android.base.model.wrapper;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.widget.MapImageView;

import java.util.List;

import appcontext.AppContextHolder;

public class MapMarker extends MapOverlayItem {
    private Visit place;

    /**
     * place must be non-null. The percentages are the beacon's originX and originY (startY and endX);
     * missing ones read as -1. layout runs here, so the corners are set as soon as the marker is
     * constructed.
     */
    MapMarker(Visit place, String imagePath, String imgUrl, MapImageView view) {
        this.place = place;
        imageKey = imagePath;
        imageUrl = imgUrl;
        boolean isStepMode = place.isSingleStep();
        // Single-step places use the larger marker dimensions.
        width = AppContextHolder.getContext().getResources().getDimensionPixelSize(isStepMode ? R.dimen.map_marker_width_big : R.dimen.map_marker_width);
        height = AppContextHolder.getContext().getResources().getDimensionPixelSize(isStepMode ? R.dimen.map_marker_height_big : R.dimen.map_marker_height);
        xPercent = new Float(place.getStartY() != null ? place.getStartY() : 0.0);
        yPercent = new Float(place.getEndX() != null ? place.getEndX() : 0.0);
        layout(view);
    }

    /**
     * Returns null when either argument is null. The image comes from the first secondary section
     * of the first active step. Without one, path and url stay null and createBitmap falls back to
     * the resource icon.
     */
    public static MapMarker create(Visit place, MapImageView view) {
        if (place == null) {
            return null;
        }
        if (view == null) {
            return null;
        }
        String path = null;
        String url = null;
        List<Content> items = place.getActiveSteps();
        if (CollectionUtils.isNotEmpty(items)) {
            Content item = items.get(0);
            ResourceEntity res = item.getFirstSecondarySection();
            if (res != null) {
                path = res.getPathString();
                url = res.getUrlString();
            }
        }
        return new MapMarker(place, path, url, view);
    }

    /**
     * Returns the {@link Content} items associated with the place of the marker.
     */
    public List<Content> getItems() {
        // Returns null, not an empty list, when there is no place.
        if (place != null) {
            return place.getActiveSteps();
        }
        return null;
    }

    public boolean hasItems() {
        if (place != null) {
            List<Content> history = place.getActiveSteps();
            return history != null && history.size() > 0;
        }
        return false;
    }

    /**
     * Returns true if the place associated with the overlay has a single content associated
     * with it.
     */
    public boolean hasSingleItem() {
        if (place != null) {
            List<Content> history = place.getActiveSteps();
            return history != null && history.size() == 1;
        }
        return false;
    }

    public Visit getPlace() {
        return place;
    }
}
