package com.zalrira.pharo.android.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;

/**
 * {@link ItemClickSupport.OnItemClickListener} and {@link ItemClickSupport.OnItemLongClickListener}
 * for {@link RecyclerView.ViewHolder}.
 */
public class ItemClickSupport {
    public interface OnItemClickListener {
        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param parent   The RecyclerView where the click happened.
         * @param position The position of the view within the adapter that was clicked.
         * @param v        The view that was clicked within the RecyclerView.
         */
        public void onItemClick(RecyclerView parent, int position, View v);
    }

    /**
     * Interface definition for a callback to be invoked when a view within the
     * RecyclerView has been long-clicked.
     */
    public interface OnItemLongClickListener {
        /**
         * Callback method to be invoked when a view within the RecyclerView has
         * been long-clicked.
         *
         * @param parent   The RecyclerView where the click happened.
         * @param position The position of the view within the adapter that was clicked.
         * @param v        The view that was clicked within the RecyclerView.
         * @return true if the callback consumed the long click, false otherwise.
         */
        public boolean onItemLongClick(RecyclerView parent, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed or an
     * adapter update is still pending.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getChildViewHolder needs a direct child of the RecyclerView, and these listeners
                // are only installed on such children.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                return onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            return false;
        }
    };

    /**
     * Listeners are installed as each child attaches. A listener set later only reaches children
     * that attach afterwards. Clearing a listener leaves the installed one on the view, where it
     * finds null and does nothing; a long click then returns false.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (onItemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        // Nothing is removed on detach, so recycled views keep their listeners.
        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    /**
     * The tag holds this instance so attachTo finds it again instead of adding a second attach
     * listener.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * Calling this again on the same RecyclerView returns the existing instance.
     */
    public static ItemClickSupport attachTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view
                .getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    /**
     * Children already attached keep their click listeners, which still point to this instance.
     */
    private void removeListeners(RecyclerView view) {
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.setTag(R.id.item_click_support, null);
    }

    /**
     * Returns null when nothing was attached.
     */
    public static ItemClickSupport detachFrom(RecyclerView view) {
        final ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            support.removeListeners(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }
}
