/*
 * Shows a horizontal, snapping gallery with a title, a "see all" button and a RecyclerView.
 * bindGallery sets up the list, creates the adapter and decides if the button shows. updateItems
 * and removeItemAt work on that adapter, so they throw if bindGallery has not yet run with a
 * non-empty collection. The adapter caps the list at five entries unless the first entry is
 * flagged. Each entry's flag also picks the column count passed to its item layout.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.wrapper.CollectionWrapper;
import com.zalrira.pharo.android.base.model.wrapper.ItemWrapper;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.RandomUtils;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.base.EventOwnerFilter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ExplorationContentsGalleryView extends PercentRelativeLayout {
    private TextView title;
    private Button viewAllButton;
    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Kept so the next bindGallery call can release this helper from the recycler before attaching
     * a new one.
     */
    private SnapHelperAdapter snapHelper;
    /**
     * Stays null until bindGallery receives a non-empty collection.
     */
    private ContentGalleryAdapter adapter;

    public ExplorationContentsGalleryView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_exploration_contents_gallery, this, true);

        title = findViewById(R.id.explorationcontentsgallery_title);
        viewAllButton = findViewById(R.id.explorationcontentsgallery_viewall_button);
        recyclerView = findViewById(R.id.explorationcontentsgallery_recycler);

        // Only bottom padding is set; the other sides are forced to zero.
        setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.contentgallerylayout_padding_vertical));
        viewAllButton.setText(LocalizationHelper.getLocalizedString(R.string.explore_see_all_button));

        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

        if (isInEditMode()) {
        }
    }

    /**
     * A null collection leaves everything untouched. A non-null one always gets a fresh horizontal
     * layout manager, but the adapter, button and snap helper change only when it has entries.
     */
    public void bindGallery(CollectionWrapper collection, EventOwnerFilter listener) {
        if (collection != null) {
            UiUtils.setFixedSize(recyclerView);

            layoutManager = new LinearLayoutManager(getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            ((LinearLayoutManager) layoutManager).setItemPrefetchEnabled(true);
            recyclerView.setLayoutManager(layoutManager);

            if (!collection.isEmpty()) {
                List<ItemWrapper> items = collection.getEntries();

                adapter = new ContentGalleryAdapter(items, listener);
                recyclerView.setAdapter(adapter);

                // The title text is read here, so setTitle must be called before this for the
                // button to appear. Example: 8 unflagged entries with a title show the button,
                // since the adapter displays only 5; 5 entries or a flagged first entry hide it.
                if (!items.get(0).isFlagged() && items.size() > 5 && title.getText().length() != 0) {
                    viewAllButton.setVisibility(VISIBLE);
                } else {
                    viewAllButton.setVisibility(GONE);
                }
                // Releasing the old helper first means a rebind leaves one snap helper on the
                // recycler instead of stacking them.
                if (snapHelper != null) {
                    snapHelper.attachToRecyclerView(null);
                }
                snapHelper = new SnapHelperAdapter(Gravity.START);
                snapHelper.attachToRecyclerView(recyclerView);
            }
        }
    }

    /**
     * The adapter check runs before the null check, so even a null collection throws if no adapter
     * exists. A non-null collection replaces the list and refreshes every row.
     */
    public void updateItems(CollectionWrapper collection) {
        if (adapter == null) throw new RuntimeException("You cannot call #notifyDataChanged(ExploreObjectLeaf) before initialize the adapter!");
        if (collection != null) {
            adapter.setItems(collection.getEntries());
        }
    }

    /**
     * Only notifies the adapter; the entry must already be gone from the list the adapter holds,
     * or the row count and the data disagree.
     */
    public void removeItemAt(int position) {
        if (adapter == null) throw new RuntimeException("You cannot call #notifyItemRemoved(int) before initialize the adapter!");
        adapter.onItemRemoved(position);
    }

    /**
     * An empty or null text hides the title, which also keeps the "see all" button hidden on the
     * next bindGallery.
     */
    public void setTitle(CharSequence text) {
        title.setText(text);
        setTitleVisible(!TextUtils.isEmpty(text));
    }

    public ExplorationContentsGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExplorationContentsGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void setTitleVisible(boolean visible) {
        title.setVisibility(visible ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setViewAllVisible(boolean visible) {
        viewAllButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Clicks on the gallery go only to the "see all" button; the container itself never gets the
     * listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        viewAllButton.setOnClickListener(l);
    }

    public static class ContentGalleryAdapter extends RecyclerView.Adapter<ContentGalleryAdapter.ContentViewHolder> {

        private List<ItemWrapper> items;

        private static final int VIEW_TYPE_GRID = 0;
        private static final int VIEW_TYPE_SINGLE = 1;
        private EventOwnerFilter listener;

        private static final boolean debug = false;
        private int lastAnimatedPosition = -1;

        @Retention(RetentionPolicy.SOURCE)
        private @interface SourceRetention { }

        public ContentGalleryAdapter(List<ItemWrapper> items, EventOwnerFilter listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, @SourceRetention int viewType) {
            final int columns;
            if (VIEW_TYPE_SINGLE == viewType) {
                columns = 1;
            } else {
                columns = DeviceUtils.isTablet(parent.getContext()) ? 2 : 3;
            }


            ContentItemLayout itemLayout = new ContentItemLayout(parent.getContext(), columns);
            return new ContentViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            ItemWrapper item = items.get(position);

            ContentItemLayout contentLayout = holder.getContentLayout();
            contentLayout.bindContent(item.getItem());
            // Set on every bind because holders are reused for other positions.
            contentLayout.setEventListener(listener);

            animateItemAt(contentLayout, position);
        }

        public void setItems(List<ItemWrapper> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Null or empty gives 0. Otherwise the first entry's flag decides: flagged shows every
            // entry, so 8 entries give 8; unflagged caps at 5, so 8 give 5 and 3 give 3.
            if (items == null || items.isEmpty()) return 0;
            return items.get(0).isFlagged() ? items.size() : Math.min(items.size(), 5);
        }

        @Override
        public
        @SourceRetention
        int getItemViewType(int position) {
            // Unlike the count, this checks each entry's own flag, so one list can mix single and
            // grid rows.
            return items.get(position).isFlagged() ? VIEW_TYPE_SINGLE : VIEW_TYPE_GRID;
        }

        private static void animateIn(View item) {
            item.animate()
                    .withLayer()
                    .translationX(0)
                    .setStartDelay(RandomUtils.randomInt(100, 200))
                    .setInterpolator(new DecelerateInterpolator(2.0f))
                    .setDuration(ViewAnimations.getLongAnimTime())
                    .start();
        }

        private void animateItemAt(View item, int position) {
        }

        public void onItemRemoved(int position) {
            super.notifyItemRemoved(position);
        }

        public static class ContentViewHolder extends RecyclerView.ViewHolder {

            public ContentViewHolder(ContentItemLayout view) {
                super(view);
            }

            public ContentItemLayout getContentLayout() {
                return (ContentItemLayout) itemView;
            }
        }

    }

}
