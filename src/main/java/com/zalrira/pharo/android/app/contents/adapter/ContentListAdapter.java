/*
 * Shows resources as rows of ContentVideoLayout views created in code, each given equal margins
 * from dimension resources and wired to a shared event listener on every bind. Rows at positions
 * beyond the highest reached so far fade in while sliding from the right screen edge, so each
 * position animates only the first time it is reached.
 */
package com.zalrira.pharo.android.app.contents.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.RandomUtils;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.widget.ContentVideoLayout;
import com.pelvaren.core.events.base.EventOwnerFilter;

import java.util.List;

/**
 * Adapter showing resources as a list of {@link ContentVideoLayout} items.
 */
public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ContentListViewHolder> {

    private List<ResourceEntity> items;
    /**
     * Set on every row at bind time, so all rows report clicks to this one listener.
     */
    private EventOwnerFilter eventListener;

    /**
     * Highest position already animated; starting at -1 lets position 0 animate. Rebinding a lower
     * or equal position after scrolling back skips the animation.
     */
    private int lastAnimatedPosition = -1;

    /**
     * Constructor.
     */
    public ContentListAdapter(List<ResourceEntity> items, EventOwnerFilter eventListener) {
        this.items = items;
        this.eventListener = eventListener;
    }

    @Override
    public ContentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Resources resources = parent.getContext().getResources();
        final int paddingVertical = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical);
        final int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal);

        // Rows are built in code rather than inflated, so wrap-content params with margins must be
        // set here; the horizontal dimension becomes the left and right margins, the vertical one
        // the top and bottom.
        RecyclerView.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = paddingHorizontal;
        lp.topMargin = paddingVertical;
        lp.rightMargin = paddingHorizontal;
        lp.bottomMargin = paddingVertical;

        View videoLayout = new ContentVideoLayout(parent.getContext());
        videoLayout.setLayoutParams(lp);

        return new ContentListViewHolder(videoLayout);
    }

    @Override
    public void onBindViewHolder(ContentListAdapter.ContentListViewHolder holder, int position) {
        // Data and listener are applied on each bind because holders are recycled across
        // positions.
        holder.getItemView().bindVideo(getItemAt(position));
        holder.getItemView().setClickListener(eventListener);
        fadeSlideIn(holder.getItemView(), position);
    }

    public ResourceEntity getItemAt(int position) {
        // Null for a null list; an index beyond a non-null list still throws from List.get.
        return items!=null ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items!=null ? items.size() : 0;
    }

    private void fadeSlideIn(View view, int position){
        if (position > lastAnimatedPosition) {
            // The row starts fully transparent and one screen width to the right, then animates to
            // alpha 1 and offset 0 after a random 200 to 300 ms delay.
            view.setTranslationX(UiUtils.getScreenWidth(view.getContext()));
            view.setAlpha(0f);
            view.animate()
                    .translationX(0)
                    .alpha(1f)
                    .setStartDelay(RandomUtils.randomInt(200, 300))
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setDuration(ViewAnimations.getLongAnimTime())
                    .start();
            lastAnimatedPosition = position;
        }
    }

    /**
     * View holder class.
     */
    public static class ContentListViewHolder extends RecyclerView.ViewHolder {

        public ContentListViewHolder(View itemView) {
            super(itemView);
        }

        public ContentVideoLayout getItemView() {
            // The cast holds because onCreateViewHolder always passes a ContentVideoLayout.
            return (ContentVideoLayout) super.itemView;
        }
    }
}
