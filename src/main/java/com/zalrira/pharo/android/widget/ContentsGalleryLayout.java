/*
 * Wraps a title block and a RecyclerView that shows a list of Content items in one of several
 * arrangements, chosen by an int layout code. setContents builds the layout manager, the snap
 * helper and the ContentItemsAdapter. notifyDataChanged2, clearContents and notifyItemRemoved2
 * then work only on that adapter, and each logs a warning and returns if the adapter does not
 * exist yet. Auto-scrolling also needs setContents first, because it creates the scroll task.
 * startAutoScroll runs that task through a Timer, posting it to the main thread every five seconds
 * until stopAutoScroll.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.contents.adapter.ContentItemsAdapter;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.UiUtils;
import com.pelvaren.core.events.base.EventOwnerFilter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ContentsGalleryLayout extends ConstraintLayout {

  private static final String logTag = Logger.tagOf(ContentsGalleryLayout.class);

  private TitleDescriptionLayout titleLayout;
  private RecyclerView recyclerView;
  private SnapHelperAdapter itemDecoration;

  private ContentItemsAdapter adapter;
  private RecyclerView.LayoutManager layoutManager;

  /**
   * Bound to the main looper so that ticks from the Timer thread can hand the scroll work to the
   * UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private AutoScrollTask scrollTask;
  private Timer scrollTimer;
  private TimerTask scrollTimerTask;

  /**
   * Both the delay before the first auto-scroll tick and the period between ticks, in
   * milliseconds.
   */
  public static final int REFRESH_INTERVAL_MS = 5000;

    /*============================================= C o n s t r u c t o r s ============================================*/

  public ContentsGalleryLayout(Context context) {
    super(context);
    init(context, null);
  }

  public ContentsGalleryLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ContentsGalleryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

    /*============================================== I N I T I A L I Z A T I O N ===========================================*/

  private void init(Context context, AttributeSet attrs) {
    // attachToRoot is true, so the inflated views become children of this layout and can be looked
    // up directly below.
    LayoutInflater.from(context).inflate(R.layout.layout_contents_gallery, this, true);
    titleLayout = (TitleDescriptionLayout) findViewById(R.id.contentgallerylayout_title);
    recyclerView = (RecyclerView) findViewById(R.id.contentgallerylayout_recycler);
    // Sets only the bottom padding; the other three sides are set to zero, replacing any padding
    // from XML.
    setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.contentgallerylayout_padding_vertical));
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

    if (isInEditMode()) {
      // Here you can set mock data
    }
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /*================================================= H E L P E R ================================================*/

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

  public void setContentsWithDefaults(List<Content> contents, int layout, EventOwnerFilter tag) {
    setContents(contents, layout, tag, Boolean.FALSE);
  }

  /**
   * This is a simple method to handle all the settings.
   */
  public void setContents(List<Content> contents,
                          int layout,
                          EventOwnerFilter tag,
                          Boolean showAuthorSummary) {
    // A null list leaves the previous manager, adapter and scroll task untouched.
    if (contents != null) {
      UiUtils.setFixedSize(recyclerView);

      // Code 1 and the default give a vertical list with start snapping, codes 2 to 4 and 7 to 9 a
      // horizontal snapping list, code 5 a plain vertical list, and code 6 a four-column vertical
      // grid.
      switch (layout) {
        case 1:
          layoutManager = new LinearLayoutManager(getContext());
          ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
          itemDecoration = new SnapHelperAdapter(Gravity.START);
          itemDecoration.attachToRecyclerView(recyclerView);
          break;

        case 2:
        case 3:
        case 4:
        case 7:
        case 8:
        case 9:
          layoutManager = new LinearLayoutManager(getContext());
          ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
          itemDecoration = new SnapHelperAdapter(Gravity.START);
          itemDecoration.attachToRecyclerView(recyclerView);
          break;

        case 5:
          layoutManager = new LinearLayoutManager(getContext());
          ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
          break;

        case 6:
          layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
          break;
        default:
          layoutManager = new LinearLayoutManager(getContext());
          ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
          itemDecoration = new SnapHelperAdapter(Gravity.START);
          itemDecoration.attachToRecyclerView(recyclerView);
      }

      // Prefetch lets the RecyclerView prepare upcoming items ahead of scrolling.
      layoutManager.setItemPrefetchEnabled(true);
      recyclerView.setLayoutManager(layoutManager);

      recyclerView.addOnScrollListener(new PicassoScrollListener(getContext()));

      if (adapter != null) {
        adapter = null;
      }
      // A fresh adapter is built on every call, so the items, layout code and tag are always those
      // of the latest call.
      adapter = new ContentItemsAdapter(contents, layout, tag, showAuthorSummary);

      recyclerView.setAdapter(adapter);

      // linear galleries can be scrolled automatically
      if (layoutManager instanceof LinearLayoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so the check above passes for every
        // branch, grid included. Each call replaces the scroll task with one tied to the new
        // manager.
        scrollTask = new AutoScrollTask(recyclerView, (LinearLayoutManager) layoutManager);
      }
    }
  }

  public void notifyDataChanged2(List<Content> contents) {
    if (adapter == null) {
      Logger.warn(logTag, "You cannot call #notifyDataChanged(List<Content>) " +
          "before initialize the adapter!");
      return;
    }
    // The existing adapter is reused, so the layout code and tag from setContents stay in effect.
    adapter.setItems(contents);
  }


  public void clearContents() {
    if (adapter == null) {
      Logger.warn(logTag, "You cannot call #notifyDataChanged(List<Content>) " +
          "before initialize the adapter!");
      return;
    }
    // Passes null rather than an empty list; what is shown then depends on setItems.
    adapter.setItems(null);
  }

  public void notifyItemRemoved2(int index) {
    if (adapter == null) {
      Logger.warn(logTag, "You cannot call #notifyItemRemoved(int) before initialize the adapter!");
      return;
    }
    adapter.onItemRemoved(index);
  }

  public void startAutoScroll() {
    // Stopping first ensures that only one Timer runs, even if this method is called twice.
    stopAutoScroll();

    // Unless setContents has run with a non-null list, there is no task and nothing is scheduled.
    if (scrollTask != null) {
      scrollTimer = new Timer();

      scrollTimerTask = new TimerTask() {
        @Override
        public void run() {
          // A TimerTask runs on the Timer's background thread, while the RecyclerView may only be
          // scrolled on the UI thread, so the work is posted to the handler.
          handler.post(scrollTask);
        }
      };

      // The first tick comes after 5000 ms, then one every 5000 ms.
      scrollTimer.schedule(scrollTimerTask, REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS);
    }
  }

  public void stopAutoScroll() {
    if (scrollTimer != null) {
      // A cancelled Timer cannot be reused, so the reference is dropped and startAutoScroll
      // creates a new one.
      scrollTimer.cancel();
      scrollTimer = null;
    }

    if (scrollTimerTask != null) {
      scrollTimerTask.cancel();
      scrollTimerTask = null;
    }
  }

  /**
   * One auto-scroll step: advance by one item's width, or go back to the start once the last item
   * is fully visible.
   */
  private static class AutoScrollTask implements Runnable {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public AutoScrollTask(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
      this.recyclerView = recyclerView;
      this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
      if (recyclerView == null || layoutManager == null) return;

      int itemCount = layoutManager.getItemCount();
      // Holds an adapter position, not a percentage, or NO_POSITION (-1) when no item is fully
      // visible.
      int percentage = layoutManager.findLastCompletelyVisibleItemPosition();
      // For example, with 6 items and item 5 fully visible, the list scrolls back to position 0.
      // With 0 items both sides are -1, which also lands here.
      if (percentage == (itemCount - 1)) {
        recyclerView.smoothScrollToPosition(0);
      } else {
        View v = layoutManager.findViewByPosition(percentage);
        // When no view exists at that position, for example because no item is fully visible, this
        // tick does nothing.
        if (v == null) return;
        // Scrolls horizontally by the width of the last fully visible item; for example, if item 2
        // is 300 px wide, the list moves 300 px.
        recyclerView.smoothScrollBy(v.getWidth(), 0);
      }
    }
  }
}
