/*
 * Shows a list of media sources in a RecyclerView, one MediaDownloadItemLayout row per entry, each
 * built in code and filled by setInfo. The adapter keeps the caller's list itself, so that list
 * sets the row count and order.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.app.sync.widget.MediaDownloadItemLayout;
import com.zalrira.pharo.android.base.model.TrackList.MediaSource;

import java.util.List;

/**
 * Adapter of the media sync list: one {@link MediaDownloadItemLayout} row per media pack.
 */
public class DetailedArea extends RecyclerView.Adapter<DetailedArea.MediaViewHolder> {

    /**
     * May be null, which shows an empty list instead of failing.
     */
    private final List<MediaSource> tracks;

    public DetailedArea(List<MediaSource> tracks) {
        this.tracks = tracks;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MediaDownloadItemLayout itemView = new MediaDownloadItemLayout(parent.getContext());
        // Rows take the parent's full width and only the height their content needs.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MediaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        ((MediaDownloadItemLayout) holder.itemView).setInfo(tracks.get(position));
    }

    @Override
    public int getItemCount() {
        return tracks != null ? tracks.size() : 0;
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {

        MediaViewHolder(MediaDownloadItemLayout itemView) {
            super(itemView);
        }
    }
}
