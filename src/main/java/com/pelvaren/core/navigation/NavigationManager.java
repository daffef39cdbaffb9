/*
 * Keeps one process-wide navigator that turns a request into a fragment and swaps it into a
 * BaseActivity's content container. navigateTo passes the request through the interceptors
 * together with the previous request, then instantiates the target class. It replaces the
 * container's fragment and remembers the request. getCurrentFragment reads back what that
 * container holds.
 */
package com.pelvaren.core.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvaren.core.activity.BaseActivity;
import com.pelvaren.core.fragment.BaseFragment;

/**
 * Shows the screens of an activity: each request names a fragment class, which replaces the one
 * in the activity's content view. The registered interceptors may change a request first.
 */
public class NavigationManager {

    private static NavigationManager instance;

    private NavigationRequest currentRequest;

    public static synchronized NavigationManager getInstance() {
        if (instance == null) {
            instance = new NavigationManager();
        }
        return instance;
    }

    public void navigateTo(FragmentActivity activity, NavigationRequest request) {
        // Interceptors run in list order, each receiving the request as returned by the one
        // before. currentRequest is still the last screen shown, and a null result from the chain
        // drops the navigation.
        for (NavigationInterceptor interceptor : NavigationInterceptor.getInterceptors()) {
            request = interceptor.intercept(activity, currentRequest, request);
        }
        if (request == null || !(activity instanceof BaseActivity)) {
            return;
        }
        Fragment fragment;
        try {
            // The target needs an accessible no-argument constructor; otherwise the failure is
            // rethrown as IllegalArgumentException naming the request.
            fragment = (Fragment) request.getTargetClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot show " + request.getName(), e);
        }
        // The fragment is tagged with the request name. commitAllowingStateLoss commits even after
        // the activity saved its state; the change can then be lost if that state is restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(((BaseActivity) activity).getContentViewId(), fragment, request.getName())
                .commitAllowingStateLoss();
        currentRequest = request;
    }

    public NavigationRequest getCurrentRequest() {
        return currentRequest;
    }

    public NavigationRequest getCurrentScreen() {
        return currentRequest;
    }

    /**
     * The fragment shown in the activity's content view, if it is a {@link BaseFragment}.
     */
    public BaseFragment getCurrentFragment(FragmentActivity activity) {
        if (activity instanceof BaseActivity) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(((BaseActivity) activity).getContentViewId());
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }
}
