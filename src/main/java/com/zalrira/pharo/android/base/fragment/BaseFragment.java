/*
 * Base for the app's fragments, built on the library BaseFragment. It loads the current
 * installation when the view is created, binds and later releases a ViewBinder built by
 * reflection, announces accessibility text on resume, and folds state that the host activity kept
 * for it into view-state restoration. The show* helpers forward toasts, snackbars and dialogs to
 * the host BaseActivity only while isFragmentAttached() holds. Otherwise they log a warning and
 * return null where a result is expected, while toasts are dropped silently. The resource-id
 * overloads resolve strings through the application before delegating.
 */
package com.zalrira.pharo.android.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.dialog.CustomLayoutDialog;
import com.zalrira.pharo.android.dialog.SimpleDialog;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ViewBinder;

public abstract class BaseFragment extends com.pelvaren.core.fragment.BaseFragment {

    private static final String TAG = Logger.tagOf(BaseFragment.class);

    /**
     * Set on the first onViewStateRestored call so that the activity-held state is applied at most
     * once per fragment instance; nothing resets it.
     */
    private boolean mActivityInstanceStateRestored = false;

    /**
     * Null until initViewBinding succeeds, and set back to null in onDestroy after unbind.
     */
    protected ViewBinder mViewBinding;

    /**
     * Refreshed on every onViewCreated from the installation id stored in Preferences, so it is
     * unset before the first view is created.
     */
    protected ContentDetail installation;

    /**
     * Asks the host BaseActivity for the bundle it stored for this fragment and feeds it back
     * through onViewStateRestored. It is skipped when the fragment is detached or the bundle is
     * null, and the flag is already true by then, so that nested call does not recurse.
     */
    private void restoreInstanceStateFromActivity() {
        if (isFragmentAttached()) {
            Bundle instanceState = getBaseActivity().getInstanceStateForFragment(this);
            if (instanceState != null) {
                onViewStateRestored(instanceState);
            }
        }
    }

    /**
     * These presenter-requester callbacks are overridden with empty bodies, so subclasses need to
     * override only the ones they use.
     */
    @Override
    public void onPresenterRequesterAttached() { }

    @Override
    public void onPresenterRequesterCreated() { }

    @Override
    public void onPresenterRequesterDetached() { }

    @Override
    public void onPresenterRequesterResumed() { }

    /**
     * Utility method to return {@link BaseActivity} instance instead of {@link Activity}
     *
     * @return {@link BaseActivity} instance
     */
    public BaseActivity getBaseActivity() {
        // instanceof is false for a null activity, so this returns null both when the fragment is
        // detached and when the host is another Activity type.
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Utility method to ease the initialization of a ViewBinding inside classes
     *
     * @param view        reference to inflated Layout inside onCreateView method
     * @param baseBinding class of the ViewBinding to instantiate with the given view
     * @param <T>         Type of baseBinding. Must extends {@link ViewBinder}
     */
    protected <T extends ViewBinder> void initViewBinding(View view, Class<T> baseBinding) {
        // Null arguments are ignored. The binding class needs a public constructor that takes a
        // View, because getConstructor finds only public ones. Any reflection failure is logged
        // and leaves mViewBinding unchanged.
        if (view != null && baseBinding != null) {
            try {
                mViewBinding = baseBinding.cast(baseBinding.getConstructor(View.class).newInstance(view));
            } catch (Exception e) {
                Logger.errorWithCause(TAG, "Error during execute initViewBinding method.", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the field after unbind drops the reference to the views and makes a repeated
        // onDestroy do nothing.
        super.onDestroy();

        if (mViewBinding != null) {
            mViewBinding.unbind();
            mViewBinding = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Speaks only when accessibility is enabled and getAccessibilityText() gives non-empty
        // text; TextUtils.isEmpty treats null as empty.
        if (AccessibilityUtils.isAccessibilityEnabled(getBaseActivity())) {

            CharSequence mTextToAnnounce = getAccessibilityText();

            if (!TextUtils.isEmpty(mTextToAnnounce)) {
                AccessibilityUtils.announce(getBaseActivity(), mTextToAnnounce);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated, so the installation is already loaded when the
        // superclass handler runs.
        this.installation = DbQueries.findInstallation(Preferences.getInstallationId());

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The first call also applies the activity's stored bundle. The flag is set before the
        // nested call, because restoreInstanceStateFromActivity calls this method again and would
        // otherwise loop.
        if (!mActivityInstanceStateRestored) {
            mActivityInstanceStateRestored = true;
            restoreInstanceStateFromActivity();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Other utility methods
    ///////////////////////////////////////////////////////////////////////////

    public void showSnackBar(@StringRes int resId) {
        // Resolves the string through the application and shows a snackbar with no action label or
        // listener.
        showSnackBar(ItCBaseApplication.getAppString(resId), null, null);
    }

    public void showToast(@StringRes int resId) {
        showToast(ItCBaseApplication.getAppString(resId));
    }

    public void showSnackBar(String message) {
        showSnackBar(message, null, null);
    }

    public void showToast(String message) {
        // Unlike the snackbar and dialog helpers, a detached fragment drops the toast without
        // logging anything.
        if (isFragmentAttached()) {
            getBaseActivity().showToast(message);
        }
    }

    public void showSnackBar(@StringRes int resId, String actionLabel, View.OnClickListener actionListener) {
        showSnackBar(ItCBaseApplication.getAppString(resId), actionLabel, actionListener);
    }

    public void showSnackBar(String message, String actionLabel, View.OnClickListener actionListener) {
        if (isFragmentAttached()) {
            // This helper always passes null as the fourth argument to the activity.
            getBaseActivity().showSnackBar(message, actionLabel, actionListener, null);
        } else {
            Logger.warn(TAG, "Fragment not attached. Unable to show snackbar");
        }
    }

    /**
     * Every showDialog and showCustomDialog variant has this shape: delegate to the host activity
     * while attached and return its dialog, otherwise log a warning and return null, so callers
     * must null-check the result.
     */
    public SimpleDialog showDialog(@StringRes int title,
                                   @StringRes int message,
                                   @StringRes int positiveButtonText,
                                   SimpleDialog.SimpleDialogListener listener) {
        if (isFragmentAttached()) {
            return getBaseActivity().showDialog(title, message, positiveButtonText, listener);
        } else {
            Logger.warn(TAG, "Fragment not attached. Unable to show dialog");
        }
        return null;
    }

    public SimpleDialog showDialog(@StringRes int title,
                                   @StringRes int message,
                                   @StringRes int positiveButtonText,
                                   @StringRes int negativeButtonText,
                                   SimpleDialog.SimpleDialogListener listener) {
        if (isFragmentAttached()) {
            return getBaseActivity().showDialog(title, message, positiveButtonText, negativeButtonText, listener);
        } else {
            Logger.warn(TAG, "Fragment not attached. Unable to show dialog");
        }
        return null;
    }

    public SimpleDialog showDialog(String title,
                                   String message,
                                   String positiveButtonText,
                                   SimpleDialog.SimpleDialogListener listener) {
        if (isFragmentAttached()) {
            // This variant passes a null negative label and cancelable false.
            return getBaseActivity().showDialog(title, message, positiveButtonText, null, false, listener);
        } else {
            Logger.warn(TAG, "Fragment not attached. Unable to show dialog");
        }
        return null;
    }

    public SimpleDialog showDialog(String title,
                                   String message,
                                   String positiveButtonText,
                                   String negativeButtonText,
                                   SimpleDialog.SimpleDialogListener listener) {
        if (isFragmentAttached()) {
            // With a negative button text given, this variant passes cancelable true.
            return getBaseActivity().showDialog(title, message, positiveButtonText, negativeButtonText, true, listener);
        } else {
            Logger.warn(TAG, "Fragment not attached. Unable to show dialog");
        }
        return null;
    }

    public SimpleDialog showDialog(String title,
                                   String message,
                                   String positiveButtonText,
                                   String negativeButtonText,
                                   boolean cancelable,
                                   SimpleDialog.SimpleDialogListener listener) {
        if (isFragmentAttached()) {
            return getBaseActivity().showDialog(title, message, positiveButtonText, negativeButtonText, cancelable, listener);
        } else {
            Logger.warn(TAG, "Fragment not attached. Unable to show dialog");
        }
        return null;
    }

    public CustomLayoutDialog showCustomDialog(String title,
                                               View customLayout,
                                               String positiveButtonText,
                                               String negativeButtonText,
                                               boolean cancelable,
                                               final CustomLayoutDialog.CustomLayoutDialogListener listener) {
        if (isFragmentAttached()) {
            return getBaseActivity().showCustomDialog(title, customLayout, positiveButtonText, negativeButtonText, cancelable, listener);
        } else {
            Logger.warn(TAG, "Fragment not attached. Unable to show dialog");
        }
        return null;
    }

    public boolean isFragmentAttached() {
        // True only while the fragment has a host activity and is added.
        return getActivity() != null && isAdded();
    }
}
