/*
 * Binds the activity_youtube_player layout, whose FrameLayout root is exposed both as the root and
 * as fullscreenFrame. A YouTubePlayerView child is found by id. inflate creates the tree detached,
 * optionally adds it to a parent, and passes it to bind. A missing player view ends in a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YoutubePlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, since bind assigns the root itself to this field.
     */
    @NonNull
    public final FrameLayout fullscreenFrame;

    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    private YoutubePlayerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fullscreenFrame,
            @NonNull YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.fullscreenFrame = fullscreenFrame;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the FrameLayout root as the returned view for bind;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YoutubePlayerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below, with id holding its resource id.
        int id;
        missingId: {
            // fullscreenFrame is the root, not a child, so it needs no lookup and cannot take the
            // missing-id path. A root of another type throws ClassCastException here instead.
            FrameLayout fullscreenFrame = (FrameLayout) rootView;

            id = R.id.youtube_player_view;
            YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
            if (youtubePlayerView == null) {
                break missingId;
            }

            return new YoutubePlayerBinding((FrameLayout) rootView, fullscreenFrame,
                    youtubePlayerView);
        }
        // id is set only before the player lookup, so this path always names
        // R.id.youtube_player_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
