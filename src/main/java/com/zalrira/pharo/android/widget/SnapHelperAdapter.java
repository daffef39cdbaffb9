package com.zalrira.pharo.android.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snap helper that delegates its work to a GravitySnapHelper.
 */
public class SnapHelperAdapter extends LinearSnapHelper {

	public interface OnSnapListener {
		void onSnapPositionChanged(int position);
	}

	/**
	 * All snapping decisions go to this helper. calculateDistanceToFinalSnap and findSnapView only forward to it.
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
	public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
		// The gravity helper reads the layout direction and registers its scroll listener before
		// super.attachToRecyclerView runs. A null view is ignored by the helper and passed on unchanged.
		snapHelper.attachToRecyclerView(recyclerView);
		super.attachToRecyclerView(recyclerView);
	}

	@Override
	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
		return snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
	}

	@Override
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		return snapHelper.findSnapView(layoutManager);
	}

	public void setSnapAtEdges(boolean snapAtEdges) {
		snapHelper.setSnapAtEdges(snapAtEdges);
	}
}
