/*
 * A titled, horizontally scrolling gallery of video resources. Every constructor inflates a layout
 * holding a TitleDescriptionLayout and a RecyclerView, sets bottom padding, and keeps the
 * container itself out of accessibility focus. The title, subtitle and description setters pass
 * their text straight to the title block. setItems builds a horizontal LinearLayoutManager, a
 * start-gravity snap helper, a PicassoScrollListener and a ContentListAdapter for the list.
 * clickFirstItem then fakes a tap on the item at position 0 when its view exists.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.contents.adapter.ContentListAdapter;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.UiUtils;
import com.pelvaren.core.events.base.EventOwnerFilter;

import java.util.List;

public class VideoGalleryLayout extends PercentRelativeLayout {
    private static final String TAG = Logger.tagOf(VideoGalleryLayout.class);

    private TitleDescriptionLayout titleLayout;
    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private SnapHelperAdapter snapHelper;

    private ContentListAdapter adapter;

    public VideoGalleryLayout(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Only bottom padding is set, and attr is passed in but not read here.
     */
    private void init(Context context, AttributeSet attr) {
        LayoutInflater.from(context).inflate(R.layout.layout_videos_gallery, this, true);

        titleLayout = (TitleDescriptionLayout) findViewById(R.id.videogallerylayout_title);
        recyclerView = (RecyclerView) findViewById(R.id.videogallerylayout_recycler);

        int padding = getResources().getDimensionPixelSize(R.dimen.contentgallerylayout_padding_vertical);
        setPadding(0, 0, 0, padding);

        // The container itself is skipped by accessibility services, while its title and list
        // items can still be reached.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        isInEditMode();
    }

    public VideoGalleryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public VideoGalleryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public void setTitle(CharSequence title) {
        titleLayout.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        titleLayout.setSubtitle(subtitle);
    }

    public void setDescription(CharSequence description) {
        titleLayout.setDescription(description);
    }

    public void hideTitle() {
        titleLayout.setVisibility(GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A null list is ignored, and the current adapter and layout manager stay in place. Each
     * non-null call rebuilds the layout manager, snap helper and adapter from scratch.
     */
    public void setItems(List<ResourceEntity> items, EventOwnerFilter eventOwnerFilter) {
        if (items == null) {
            return;
        }

        UiUtils.setFixedSize(recyclerView);

        // LayoutManager - horizontal linear
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        layoutManager = linearLayoutManager;
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The previous helper is detached before a new one is made, so at most one snap helper
        // from this method is attached to the list.
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        // Start gravity snaps scrolling so that an item lines up with the list's start edge.
        snapHelper = new SnapHelperAdapter(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);
        // Prefetch lets the layout manager prepare upcoming item views while the list is
        // scrolling.
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PicassoScrollListener(getContext()));

        // adapter
        if (adapter != null) {
            adapter = null;
        }
        adapter = new ContentListAdapter(items, eventOwnerFilter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A holder exists only after the list has been laid out with at least one item. Before that,
     * or with an empty list, the call does nothing.
     */
    public void clickFirstItem() {
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                holder.itemView.performClick();
            }
        }
    }
}
