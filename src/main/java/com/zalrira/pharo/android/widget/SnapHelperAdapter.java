package com.zalrira.pharo.android.widget;

import android.view.View;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

/**
 * Snap helper that delegates its work to a GravitySnapHelper.
 */
public class SnapHelperAdapter extends t_2 {

	public interface OnSnapListener {
		void onSnapPositionChanged(int position);
	}

	/**
	 * All snapping decisions go to this helper. The overridden c and h only forward to it.
	 */
	private GravitySnapHelper snapHelper;

	public SnapHelperAdapter(int gravity) {
		this(gravity, false, null);
	}

	public SnapHelperAdapter(int gravity, boolean snapAtEdges) {
		this(gravity, snapAtEdges, null);
	}

	public SnapHelperAdapter(int gravity, boolean snapAtEdges, OnSnapListener snapListener) {
		snapHelper = new GravitySnapHelper(gravity, snapAtEdges, snapListener);
	}

	@Override
	public void b(@q0_2 RecyclerView recyclerView) throws IllegalStateException {
		// The gravity helper reads the layout direction and registers its scroll listener before
		// super.b runs. A null view is ignored by the helper and passed on unchanged.
		snapHelper.attachToRecyclerView(recyclerView);
		super.b(recyclerView);
	}

	@Override
	public int[] c(@o0_2 RecyclerView.LayoutManager layoutManager, @o0_2 View targetView) {
		return snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
	}

	@Override
	public View h(RecyclerView.LayoutManager layoutManager) {
		return snapHelper.findSnapView(layoutManager);
	}

	public void setSnapAtEdges(boolean snapAtEdges) {
		snapHelper.setSnapAtEdges(snapAtEdges);
	}
}
