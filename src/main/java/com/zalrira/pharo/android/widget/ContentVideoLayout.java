/*
 * A tappable video tile that shows a thumbnail and a title, and posts a VideoClickEvent on the
 * EventBus when tapped. Every constructor runs init, which inflates the layout, sets the
 * background, finds the preview and title views and registers the tile as its own click listener.
 * bindVideo stores the resource and fills the thumbnail, title and content description.
 * setClickListener must be called before the first tap, because onClick reads the owner key from
 * that filter.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.YouTubePlayerActivity;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.ImageLoader;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventOwnerFilter;
import com.pelvaren.core.events.base.KeyedEventBase;

public class ContentVideoLayout extends PercentRelativeLayout implements View.OnClickListener {

    private final static String TAG = Logger.tagOf(ContentVideoLayout.class);

    private ImageView previewImage;
    private TextView titleView;

    /**
     * The last bound resource, which may be null. The click event carries it exactly as stored.
     */
    private ResourceEntity video;

    /**
     * Supplies the owner key for posted click events, and must be set before any click.
     */
    private EventOwnerFilter clickListener;

    public ContentVideoLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors, so each construction path inflates and wires the same
     * child views.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_content_video, this, true);

        setBackgroundColor(ContextCompat
                .getColor(getContext(), R.color.content_video_layout_background_color));

        previewImage = (ImageView) findViewById(R.id.item_content_video_preview_image);
        titleView = (TextView) findViewById(R.id.item_content_video_title);

        setOnClickListener(this);
    }

    /**
     * The resource is stored even when it is null. In that case the preview, title and description
     * keep whatever a previous bind set.
     */
    public void bindVideo(ResourceEntity video) {
        this.video = video;
        if (video != null) {
            // The thumbnail URL comes from the resource path. fit and centerCrop scale the image
            // to fill the preview bounds and crop the overflow, and the PAUSE_TOKEN tag groups
            // this request under that token.
            ImageLoader.getPicasso(getContext(), true)
                    .load(YouTubePlayerActivity.getThumbnailUrl(video.getResourcePath()))
                    .fit()
                    .centerCrop()
                    .tag(PicassoScrollListener.PAUSE_TOKEN)
                    .into(previewImage);

            String title = video.getName();
            titleView.setText(title);

            // The identifier is preferred as the spoken description, and the title is used when
            // the identifier is null or empty.
            String contentDescription = video.getIdentifier();
            setContentDescription(!TextUtils.isEmpty(contentDescription) ?
                    contentDescription : title);
        }
    }

    public ContentVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ContentVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    public void onClick(View v) {
        // When the key is empty, the event is keyed with ContentItemLayout's simple name.
        String ownerKey = clickListener.getKey();
        EventBus.post(VideoClickEvent.newInstance(TextUtils.isEmpty(ownerKey) ?
                ContentItemLayout.class.getSimpleName() : ownerKey, video, this));
    }

    public void setClickListener(EventOwnerFilter clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A UI event with the clicked video resource and the tile view, keyed by owner so listeners
     * can filter on it.
     */
    @Event(type = Event.Type.UI)
    public static final class VideoClickEvent extends KeyedEventBase {

        private ResourceEntity video;
        private View view;

        public static VideoClickEvent newInstance(String key, ResourceEntity video, View v) {
            VideoClickEvent event = new VideoClickEvent(key);
            event.video = video;
            event.view = v;

            return event;
        }

        public VideoClickEvent(String key) {
            super(key);
        }

        public ResourceEntity getVideo() {
            return video;
        }

        public View getView() {
            return view;
        }
    }
}
