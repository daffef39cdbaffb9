/*
 * Plays a single YouTube video full screen with the android-youtube-player view, opened from
 * another activity with an optional shared-element transition. The video URL travels in an intent
 * extra; once the shared-element enter transition ends, or immediately when there is none, the
 * activity extracts the video id and cues it on the player. The return transition pauses playback.
 * Back presses outside portrait first force portrait and dismiss only after the configuration
 * change arrives. Static helpers also turn video URLs into ids and thumbnail URLs.
 */
package com.zalrira.pharo.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.Transition.TransitionListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerActivity extends FragmentActivity {

    private static final String TAG = Logger.tagOf(YouTubePlayerActivity.class);

    /**
     * Carries a video URL rather than a bare id: cueCurrentVideo passes it through extractVideoId,
     * so a bare id such as abc123 yields null.
     */
    public static final String EXTRA_VIDEO_KEY = "BVIK";

    private YouTubePlayerView playerView;

    /**
     * Set when back is pressed outside portrait, so that onConfigurationChanged dismisses once
     * portrait is reached.
     */
    private boolean pendingPortraitExit = false;

    /**
     * Used by the transition listeners below to reach the private player methods.
     */
    static void pausePlayerFromActivity(YouTubePlayerActivity activity) {
        activity.pausePlayer();
    }

    static void loadVideoFromActivity(YouTubePlayerActivity activity) {
        activity.loadVideo();
    }

    public static void startWithTransition(Activity sourceActivity, View sharedElement, String videoKey) {
        List<Pair<View, String>> transitions = new ArrayList<>();
        // Without a shared element an empty pair array is passed, giving a scene transition with
        // no shared views; a given element is matched under the name transition, which the target
        // view must share.
        if (sharedElement != null) {
            transitions.add(Pair.create(sharedElement, "transition"));
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(sourceActivity, transitions.toArray(new Pair[transitions.size()]));
        Intent intent = new Intent(sourceActivity, YouTubePlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_KEY, videoKey);
        ContextCompat.startActivity(sourceActivity, intent, options.toBundle());
    }

    /**
     * Tries to extract the &v query parameter from the url, and if it does not find it,
     * takes the first path segment of a youtu.be url ('http://youtu.be/HGCa_IHH97c')
     *
     * @param url the url to extract the video from
     * @return the video id, or null if none was found
     */
    public static String extractVideoId(String url) {
        String result = null;
        if (!TextUtils.isEmpty(url)) {
            // Lowercasing only the check accepts both http and https in any case; any other
            // string, including a bare id, returns null.
            if (url.toLowerCase().startsWith("http")) {//is actual url
                Uri uri = Uri.parse(url);
                // Example: a youtube.com watch address with query v=abc gives abc.
                result = uri.getQueryParameter("v");
                if (TextUtils.isEmpty(result))
                {
                    String host = uri.getHost();

                    List<String> pathSegments = uri.getPathSegments();
                    // Falls back to short links: a youtu.be address with path abc has no v
                    // parameter, so its first path segment abc is returned. Other hosts without v
                    // return null.
                    if (host != null && host.contains("youtu.be") && pathSegments != null && !pathSegments.isEmpty()) {
                        result = pathSegments.get(0);
                    }
                }
            }
        }
        return result;
    }

    private static final String THUMBNAIL_URL = "http://img.youtube.com/vi/{{videoId}}/0.jpg";

    public static String getThumbnailUrl(String videoUrl) {
        String result = null;

        if (!TextUtils.isEmpty(videoUrl)) {
            String code = extractVideoId(videoUrl);
            if (!TextUtils.isEmpty(code)) {
                // The placeholder becomes the extracted id, so abc yields a path ending in
                // vi/abc/0.jpg; a URL with no extractable id gives null.
                result = THUMBNAIL_URL.replace("{{videoId}}", code);
            }
        }
        return result;
    }

    private void setupEnterTransition(Bundle savedInstanceState) {
        Window window = getWindow();
        Transition enterTransition = window.getSharedElementEnterTransition();
        // Cueing is deferred until the shared-element enter transition ends, and skipped if the
        // activity was destroyed meanwhile; with no enter transition it cues at once.
        if (enterTransition != null) {

            enterTransition.addListener(new TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    if (!isDestroyed()) {
                        loadVideoFromActivity(YouTubePlayerActivity.this);
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

            });
        } else {
            loadVideo();
        }
    }

    private void setupReturnTransition() {
        Window window = getWindow();
        Transition returnTransition = window.getSharedElementReturnTransition();
        // Pauses the player as soon as the shared-element return transition starts; with no return
        // transition nothing is paused here.
        if (returnTransition != null) {
            returnTransition.addListener(new TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {
                    pausePlayerFromActivity(YouTubePlayerActivity.this);
                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {

                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }
            });

        }
    }

    private void initPlayer() {
        playerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets it follow this activity's lifecycle
        // events.
        getLifecycle().addObserver(playerView);
    }

    /**
     * Goes back, finishing this activity if that fails
     */
    private void dismissFragmentSafely() {
        try {
            // super.onBackPressed can throw IllegalStateException, for example after state has
            // been saved; the activity then finishes directly instead.
            super.onBackPressed();
        } catch (IllegalStateException stateExc) {
            Logger.errorWithCause(TAG, "Fragment could not be dismissed so easily ", stateExc);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        // In portrait, dismiss after the delay. Otherwise record the pending exit and force sensor
        // portrait; the dismiss then happens in onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            scheduleDismiss();
        } else {
            pendingPortraitExit = true;
            DeviceUtils.setScreenOrientation(this, DeviceUtils.ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //back was pressed outside portrait: dismiss once in portrait
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // This callback runs only if the activity handles orientation changes itself; if it
            // were recreated instead, pendingPortraitExit would start again as false.
            if (pendingPortraitExit) {
                scheduleDismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, which would otherwise make it throw.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        setContentView(R.layout.activity_youtube_player);

        // FLAG_FULLSCREEN hides the status bar while the player is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //hide Action bar, if any
        if (getActionBar() != null) {
            getActionBar().hide();
        }


        initPlayer();

        setupEnterTransition(getIntent().getExtras());

        setupReturnTransition();
    }

    @Override
    protected void onResume() {

        super.onResume();
        AnalyticsTracker.logScreen(this, "content_gallery_videos");
    }

    /**
     * Passes the video id from the intent to the player, starting at 0 seconds
     *
     * @param player the player to set the video to
     */
    private void cueCurrentVideo(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player) {
        // extractVideoId returns null for a missing or non-URL extra. cueVideo starts at 0 seconds
        // and, unlike loading, does not begin playback.
        String videoKey = extractVideoId(getIntent().getStringExtra(EXTRA_VIDEO_KEY));

        player.cueVideo(videoKey, 0.0F);
    }

    private void pausePlayer() {

        // getYouTubePlayerWhenReady runs the callback once the player is ready, so calls made
        // during initialization still reach it.
        playerView.getYouTubePlayerWhenReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer::pause);
    }

    private void loadVideo() {
        playerView.getYouTubePlayerWhenReady(this::cueCurrentVideo);
    }

    protected void scheduleDismiss() {
        // Dismisses 500 ms later on the main thread; each call posts its own dismissal.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismissFragmentSafely();
        }, 500);
    }
}
