/*
 * Pauses Picasso requests tagged with PAUSE_TOKEN while a RecyclerView is being dragged. It
 * resumes them when the list goes idle, or 500 ms after it starts settling.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.util.ImageLoader;
import com.squareup.picasso.Picasso;

public class PicassoScrollListener extends RecyclerView.OnScrollListener {

	private static final int SCROLL_IDLE_DELAY_MS = 500;
	public static final Object PAUSE_TOKEN = new Object();

	/**
	 * Shared by every instance and set only by the first constructor to run.
	 */
	private static Picasso picasso;
	private Runnable pendingResume = null;

	public PicassoScrollListener(Context context) {
		if (picasso == null) {
			picasso = ImageLoader.getPicasso(context, true);
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// Cancels the delayed resume posted when settling began, since the tag is resumed
			// right here.
			recyclerView.removeCallbacks(pendingResume);
			picasso.resumeTag(PAUSE_TOKEN);
		} else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
			pendingResume = ()-> resumeLoads();
			recyclerView.postDelayed(pendingResume, SCROLL_IDLE_DELAY_MS);
		} else {
			picasso.pauseTag(PAUSE_TOKEN);
		}
	}

	private static void resumeLoads() {
		picasso.resumeTag(PAUSE_TOKEN);
	}

}
