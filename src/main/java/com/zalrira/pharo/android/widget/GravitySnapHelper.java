/*
 * Picks where a linear RecyclerView should come to rest so the item at one edge lines up with that
 * edge's padding. The edge is set by a START, END, TOP or BOTTOM gravity. findSnapView chooses the
 * view and marks a snap as pending, and calculateDistanceToFinalSnap turns a view into an x/y
 * scroll offset. With a listener, the scroll listener reports the edge item's position when
 * scrolling goes idle with a snap still pending. isRtl stays false until attachToRecyclerView
 * runs.
 */
package com.zalrira.pharo.android.widget;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper  {

	private int gravity;
	private boolean snapAtEdges;
	/**
	 * Set by findSnapView when it returns a view; cleared on settling and after each idle check.
	 */
	boolean snapPending;
	SnapHelperAdapter.OnSnapListener snapListener;

	private OrientationHelper verticalHelper;
	private OrientationHelper horizontalHelper;

	/**
	 * Set only for horizontal gravities in a right-to-left configuration; it swaps which edge is
	 * measured.
	 */
	private boolean isRtl;

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);

			// Entering SETTLING clears the flag, so a report needs findSnapView to return a view
			// again before IDLE.
			if (newState == RecyclerView.SCROLL_STATE_SETTLING)
				snapPending = false;

			if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending && snapListener != null) {
				int position = getSnapPosition(recyclerView);

				// -1 equals NO_POSITION, returned when no item is fully visible or the layout
				// manager isn't linear.
				if (position != -1)
					snapListener.onSnapPositionChanged(position);

				snapPending = false;
			}
		}
	};

	public GravitySnapHelper(int gravity) {
		this(gravity, false, null);
	}

	public GravitySnapHelper(int gravity, SnapHelperAdapter.OnSnapListener snapListener) {
		this(gravity, false, snapListener);
	}

	public GravitySnapHelper(int gravity, boolean snapAtEdges, SnapHelperAdapter.OnSnapListener snapListener) {
		// This is an equality test, so LEFT, RIGHT, CENTER or combined flags throw.
		if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP)
			throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");

		this.snapAtEdges = snapAtEdges;
		this.gravity = gravity;
		this.snapListener = snapListener;
	}

	public void setSnapAtEdges(boolean snapAtEdges) {
		this.snapAtEdges = snapAtEdges;
	}

	/**
	 * Returns the view's decorated end minus the end padding edge. In RTL with fromEnd false it
	 * uses the other measure instead, and passing true keeps the two methods from recursing
	 * forever.
	 */
	private int distanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
		if (isRtl && !fromEnd)
			return distanceToEnd(targetView, helper, true);

		else
			return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
	}

	/**
	 * Decorated start minus start padding: a start at 130 with padding 16 gives 114, the scroll
	 * that brings the view flush.
	 */
	private int distanceToEnd(View targetView, OrientationHelper helper, boolean fromStart) {
		if (isRtl && !fromStart)
			return distanceToStart(targetView, helper, true);
		else
			return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
	}

	private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
		if (layoutManager instanceof LinearLayoutManager) {
			int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

			if (lastVisiblePosition == RecyclerView.NO_POSITION)
				return null;

			View lastVisibleView = layoutManager.findViewByPosition(lastVisiblePosition);

			float visibleWidthRatio;
			// Share of the last view on screen; in LTR a total space of 1000, start 800 and size
			// 300 give 200 / 300 = 0.67.
			if (isRtl)
				visibleWidthRatio = (float) helper.getDecoratedEnd(lastVisibleView)
						/ helper.getDecoratedMeasurement(lastVisibleView);
			else
				visibleWidthRatio = (float) (helper.getTotalSpace() - helper.getDecoratedStart(lastVisibleView))
						/ helper.getDecoratedMeasurement(lastVisibleView);

			boolean isEnd = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;

			// More than half visible snaps to this view, otherwise to the one before. Once item 0
			// is fully visible, it snaps here only with snapAtEdges, else not at all.
			if (visibleWidthRatio > 0.5f && !isEnd)
				return lastVisibleView;
			else if (snapAtEdges && isEnd)
				return lastVisibleView;
			else if (isEnd)
				return null;
			else
				return layoutManager.findViewByPosition(lastVisiblePosition - 1);
		}
		return null;
	}

	private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
		if (layoutManager instanceof LinearLayoutManager) {
			int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

			if (firstVisiblePosition == RecyclerView.NO_POSITION)
				return null;

			View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);

			float visibleWidthRatio;
			// Share of the first view on screen; in LTR an end at 100 with size 300 gives 0.33, so
			// the next view is chosen.
			if (isRtl)
				visibleWidthRatio = (float) (helper.getTotalSpace() - helper.getDecoratedStart(firstVisibleView))
						/ helper.getDecoratedMeasurement(firstVisibleView);
			else
				visibleWidthRatio = (float) helper.getDecoratedEnd(firstVisibleView)
						/ helper.getDecoratedMeasurement(firstVisibleView);

			boolean isEnd = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

			if (visibleWidthRatio > 0.5f && !isEnd)
				return firstVisibleView;
			else if (snapAtEdges && isEnd)
				return firstVisibleView;
			else if (isEnd)
				return null;
			else
				return layoutManager.findViewByPosition(firstVisiblePosition + 1);
		}
		return null;
	}

	/**
	 * Cached on the first call and reused whatever layout manager is passed later.
	 */
	private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
		if (horizontalHelper == null)
			horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);

		return horizontalHelper;
	}

	private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
		if (verticalHelper == null)
			verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);

		return verticalHelper;
	}

	public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
		// Null is ignored. Direction is read only for START and END, so vertical gravities keep
		// isRtl false.
		if (recyclerView != null) {
			if (gravity == Gravity.START || gravity == Gravity.END)
				isRtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

			if (snapListener != null)
				recyclerView.addOnScrollListener(scrollListener);
		}
	}

	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
		int[] out = new int[2];

		// START aligns the start edge and END the end edge; an axis that cannot scroll gets 0.
		if (layoutManager.canScrollHorizontally()) {
			if (gravity == Gravity.START)
				out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
			else
				out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
		} else {
			out[0] = 0;
		}

		if (layoutManager.canScrollVertically()) {
			// TOP aligns the start edge; any other gravity, START and END included, uses the end
			// edge.
			if (gravity == Gravity.TOP)
				out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
			else
				out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
		} else {
			out[1] = 0;
		}

		return out;
	}

	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		View out = null;

		// Non-linear managers get null, which also clears snapPending.
		if (layoutManager instanceof LinearLayoutManager) {
			if (gravity == Gravity.TOP)
				out = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
			else if (gravity == Gravity.BOTTOM)
				out = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
			else if (gravity == Gravity.START)
				out = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
			else if (gravity == Gravity.END)
				out = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
		}

		snapPending = out != null;
		return out;
	}

	/**
	 * Position of the fully visible item at the gravity's edge, or NO_POSITION.
	 */
	int getSnapPosition(RecyclerView recyclerView) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

		if (layoutManager instanceof LinearLayoutManager) {
			if (gravity == Gravity.START || gravity == Gravity.TOP)
				return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
			else if (gravity == Gravity.END || gravity == Gravity.BOTTOM)
				return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
		}

		return RecyclerView.NO_POSITION;
	}

}
