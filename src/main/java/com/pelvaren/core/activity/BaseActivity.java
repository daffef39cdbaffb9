/*
 * Ties each screen's lifecycle to the event bus and to presenter callbacks. onStart registers the
 * activity and reports it attached; onStop reports it detached and unregisters it, in mirror
 * order. It injects the navigation manager before the superclass's onCreate runs and tracks
 * whether it is in the foreground.
 */
package com.pelvaren.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.navigation.NavigationManager;
import com.pelvaren.core.presenter.PresenterRegistry;
import com.pelvaren.core.presenter.PresenterRequester;

/**
 * Base of the screens. While started it is registered on the event bus and may request
 * presenters (see {@link PresenterRegistry}); the onPresenterRequester* callbacks tell when.
 */
public abstract class BaseActivity extends AppCompatActivity implements PresenterRequester {

    protected NavigationManager mNavigationManager;

    protected boolean mIsPresenterAvailable;

    /**
     * Not saved in a bundle, so a recreated activity is a new instance and calls
     * onPresenterRequesterCreated again.
     */
    private boolean requesterCreated;

    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the navigation manager is already set while the
        // superclass's onCreate runs.
        NavigationManagerInjector.create(NavigationManager::getInstance).injectMembers(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.register(this);
        onPresenterRequesterAttached();
        // Created once, when registered with its presenters: the requests it posts then are answered.
        if (!requesterCreated) {
            requesterCreated = true;
            onPresenterRequesterCreated();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared in onPause before super.onPause, so isRunning is
        // false during the superclass's pause work.
        running = true;
        onPresenterRequesterResumed();
    }

    @Override
    protected void onPause() {
        running = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        onPresenterRequesterDetached();
        EventBus.unregister(this);
        super.onStop();
    }

    /**
     * True while the activity is in the foreground.
     */
    public boolean isRunning() {
        return running;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The id of the view that holds the screens' fragments.
     */
    public int getContentViewId() {
        // 0 is never a valid resource id, so this default names no view.
        return 0;
    }
}
