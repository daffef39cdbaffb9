package com.pelvaren.core.fragment;

import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.navigation.BackPressListener;
import com.pelvaren.core.presenter.PresenterRegistry;

/**
 * Base of the screens' fragments. While started it is registered on the event bus and may
 * request presenters; the onPresenterRequester* callbacks tell when.
 */
public abstract class BaseFragment extends Fragment implements AccessibilityTextSource, BackPressListener {

    protected boolean mIsPresenterAvailable;

    private boolean requesterCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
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
    public void onResume() {
        super.onResume();
        onPresenterRequesterResumed();
    }

    @Override
    public void onStop() {
        onPresenterRequesterDetached();
        EventBus.unregister(this);
        super.onStop();
    }

    public boolean requestPresenter(int id) {
        return PresenterRegistry.retain(id);
    }

    public void releasePresenter(int id) {
        PresenterRegistry.release(id);
    }

    public void onPresenterRequesterCreated() {
    }

    public void onPresenterRequesterAttached() {
    }

    public void onPresenterRequesterResumed() {
    }

    public void onPresenterRequesterDetached() {
    }

    @Override
    public CharSequence getAccessibilityText() {
        return null;
    }

    @Override
    public void populateAccessibilityEvent(AccessibilityEvent event) {
    }

    /**
     * The host passes back presses here first; false leaves them to the activity.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
