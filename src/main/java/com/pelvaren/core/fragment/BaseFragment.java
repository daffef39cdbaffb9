/*
 * Ties a fragment's start and stop to the event bus and to the presenter callbacks of
 * PresenterRequester. onStart registers first and then signals attach and, once, create; onResume
 * signals resume. onStop signals detach while the fragment is still registered, and only then
 * unregisters.
 */
package com.pelvaren.core.fragment;

import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.navigation.BackPressListener;
import com.pelvaren.core.presenter.PresenterRequester;

/**
 * Base of the screens' fragments. While started it is registered on the event bus and may
 * request presenters; the onPresenterRequester* callbacks tell when.
 */
public abstract class BaseFragment extends Fragment implements AccessibilityTextSource, BackPressListener, PresenterRequester {

    protected boolean mIsPresenterAvailable;

    /**
     * Set on the first onStart and never cleared, so onPresenterRequesterCreated runs once per
     * fragment instance even after a stop and restart.
     */
    private boolean mPresenterRequesterCreated;

    /**
     * Once its presenters are attached (first start, view created), the fragment is told it may
     * post its first requests: the bus keeps no events for presenters that are not there yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
        onPresenterRequesterAttached();
        if (!mPresenterRequesterCreated) {
            mPresenterRequesterCreated = true;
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
        // Detach runs before unregistering, so work done in it can still post and receive events.
        onPresenterRequesterDetached();
        EventBus.unregister(this);
        super.onStop();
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
