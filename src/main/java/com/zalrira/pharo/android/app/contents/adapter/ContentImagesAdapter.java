/*
 * Feeds a RecyclerView with image resources, binding each one into a ContentImageView inflated
 * from an item layout. Each newly reached position slides in from the right edge of the screen,
 * tracked by the highest position animated so far. Each row also gets an accessibility label
 * numbered from 1.
 */
package com.zalrira.pharo.android.app.contents.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.RandomUtils;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.widget.ContentImageView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import java.util.List;

/**
 * List adapter for content images.
 */
public class ContentImagesAdapter extends RecyclerView.Adapter<ContentImagesAdapter.ContentImageViewHolder> {

    private List<ResourceEntity> images;
    /**
     * Highest position that has slid in; -1 lets position 0 animate on its first bind. Binding 0,
     * 1 and 2 animates all three, while rebinding 1 after scrolling back does not.
     */
    private int lastAnimatedPosition = -1;

    public ContentImagesAdapter(List<ResourceEntity> contentImages) {
        this.images = contentImages;
    }

    @Override
    public ContentImagesAdapter.ContentImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for its layout params but without attaching, since RecyclerView
        // attaches the row itself.
        final View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_image_list, parent, false);
        return new ContentImagesAdapter.ContentImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ContentImagesAdapter.ContentImageViewHolder holder, int position) {
        holder.getImageView().bind(getImageAt(position));
        // Numbers images from 1, so position 0 is described as the label joined with "1".
        holder.getImageView().setContentDescription(AccessibilityUtils.concatText(
                LocalizationHelper.getLocalizedString(R.string.content_images_button_accessibility_label), String.valueOf(position+1)));
        slideInFromRight(holder.getImageView(), position);
    }

    public ResourceEntity getImageAt(int position) {
        // A null list yields null, but a position outside a non-null list still throws from
        // List.get.
        return images!=null ? images.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return images!=null ? images.size() : 0;
    }

    private void slideInFromRight(View view, int position){
        if (position > lastAnimatedPosition) {
            // Starts the row one screen width to the right, then animates it back to 0 after a
            // random 200 to 300 ms delay.
            view.setTranslationX(UiUtils.getScreenWidth(view.getContext()));
            view.animate()
                    .translationX(0)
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
    public static class ContentImageViewHolder extends RecyclerView.ViewHolder {

        public ContentImageViewHolder(View itemView) {
            super(itemView);
        }

        public ContentImageView getImageView() {
            // The item layout's root must be a ContentImageView, or this cast throws.
            final ContentImageView imageView = (ContentImageView) super.itemView;
            return imageView;
        }
    }
}
