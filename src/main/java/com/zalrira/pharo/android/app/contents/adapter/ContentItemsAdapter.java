package com.zalrira.pharo.android.app.contents.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.RandomUtils;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.widget.ContentItemLayout;
import com.pelvaren.core.events.base.EventOwnerFilter;

import java.util.List;

/**
 * RecyclerView adapter to feed recycler view with content items.
 */
public class ContentItemsAdapter extends RecyclerView.Adapter<ContentItemsAdapter.ContentItemViewHolder> {

    private static final boolean DEBUG = false;

    private List<Content> items;
    private EventOwnerFilter eventListener;

    /**
     * Unboxed in onBindViewHolder, so it must be non-null by the time any item is bound.
     */
    Boolean showDetails;

    /**
     * Highest position bound so far; -1 means nothing has been bound yet, so position 0 counts as
     * new.
     */
    private int lastAnimatedPosition = -1;
    private int layoutStyle;

    /**
     * Constructor.
     * @param items initial list of publication to show
     * @param layoutStyle layout style
     * @param eventListener listener to posted events
     */
    public ContentItemsAdapter(List<Content> items, int layoutStyle, EventOwnerFilter eventListener, Boolean showDetails) {
        this.items = items;
        this.layoutStyle = layoutStyle;
        this.eventListener = eventListener;
        this.showDetails = showDetails;

    }

    @Override
    public ContentItemsAdapter.ContentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is built in code with the same layoutStyle.
        final ContentItemLayout itemLayout = new ContentItemLayout(parent.getContext(), layoutStyle);
        return new ContentItemViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder( ContentItemsAdapter.ContentItemViewHolder holder, int position) {
        final ContentItemLayout layout = holder.getContentLayout();
        final Content item = items.get(position);

        layout.bindContent(item);

        // When true, getMedia() must be non-null for every item; a media type of 0 leaves the row
        // unhighlighted.
        if(showDetails){
            boolean highlighted = item.getMedia().getVersion()!=0;
            layout.setHighlighted(highlighted);
        }

        // Set on every bind because a recycled layout may still carry an earlier listener.
        layout.setEventListener(eventListener);

        markAnimated(layout, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items!=null ? items.size() : 0;
    }

    private void slideInFromBottom(View view){
        // Starts one screen height below, and the slide is posted so it runs after the current UI
        // message has finished.
        view.setTranslationY(UiUtils.getScreenHeight(view.getContext()));
        view.post(()->settleVertically(view));
    }

    private void slideInFromRight(View view){
        view.setTranslationX(UiUtils.getScreenWidth(view.getContext()));
        view.post(()->settleHorizontally(view));
    }

    private static void settleVertically(View view){
        // A random 100–200 ms delay staggers rows that appear together.
        view.animate()
                .withLayer()
                .translationY(0)
                .setStartDelay(RandomUtils.randomInt(100, 200))
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(ViewAnimations.getLongAnimTime())
                .start();
    }

    private static void settleHorizontally(View view){
        view.animate()
                .withLayer()
                .translationX(0)
                .setStartDelay(RandomUtils.randomInt(100, 200))
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(ViewAnimations.getLongAnimTime())
                .start();
    }

    /**
     * Only raises the mark; rebinding an earlier position leaves it unchanged.
     */
    private void markAnimated(View view, int position){
        if(position > lastAnimatedPosition){
            lastAnimatedPosition = position;
        }
    }

    /**
     * A non-empty list replaces the old one and notifies a change of the whole data set, as its
     * size may differ. A null or empty list notifies removal of the old count: replacing 5 items
     * removes range 0..4. If both lists are empty, nothing happens.
     */
    public void setItems(List<Content> items) {
        if(CollectionUtils.isNotEmpty(items)){
            this.items = items;
            notifyDataSetChanged(); // change version
        }else if(CollectionUtils.isNotEmpty(this.items)){
            int oldItems = this.items.size();
            this.items = items;
            notifyItemRangeRemoved(0, oldItems); // removal version
        }
    }

    /**
     * Only notifies; the item must already be gone from the list this adapter holds, or counts and
     * positions will disagree.
     */
    public void onItemRemoved(int position){
        super.notifyItemRemoved(position);
    }

    public static class ContentItemViewHolder extends RecyclerView.ViewHolder {

        public ContentItemViewHolder(ContentItemLayout layout) {
            super(layout);
        }

        public ContentItemLayout getContentLayout() {
            // The cast holds because onCreateViewHolder always builds a ContentItemLayout.
            return (ContentItemLayout) super.itemView;
        }
    }
}
