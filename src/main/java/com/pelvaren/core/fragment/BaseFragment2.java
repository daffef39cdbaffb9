package com.pelvaren.core.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pelvaren.core.activity.BaseActivity2;
import com.pelvaren.core.app.CustomLayoutDialogFragment;
import com.pelvaren.core.app.SimpleDialogFragment;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.ViewBinder;

import java.lang.reflect.Constructor;

import config.DebugFlags;

/**
 * Base fragment that sends dialogs, toasts and snackbars through the host BaseActivity2. When the
 * fragment is detached, these calls do nothing.
 */
public abstract class BaseFragment2 extends BaseFragment {
    private static final String TAG = "MyBaseFragment";
    private static final boolean DEBUG = DebugFlags.isDebug();
    protected ViewBinder viewBinding;
    /**
     * Ensures the state held by the activity is applied at most once per fragment instance.
     */
    private boolean stateRestored = false;

    /**
     * Replays onViewStateRestored with the bundle the host activity kept for this fragment.
     * Nothing happens when the fragment is detached or no bundle exists.
     */
    private void restoreInstanceStateFromActivity() {
        if (isFragmentAttached()) {
            Bundle stateForFragment = getHostActivity().getInstanceStateForFragment(this);
            if (stateForFragment != null) {
                onViewStateRestored(stateForFragment);
            }
        }
    }

    /**
     * @return Activity according to Fragment
     */
    public BaseActivity2 getHostActivity() {
        // Returns null when there is no activity or when the host is some other Activity type.
        if (getActivity() instanceof BaseActivity2) {
            return (BaseActivity2) getActivity();
        }
        return null;
    }

    /**
     * Show custom dialog
     *
     * @param view                    Dialog view
     * @return CustomLayoutDialogFragment, or null if the fragment is not attached
     */
    public CustomLayoutDialogFragment showCustomDialog(final String name, View view, String otherAppName, String otherAppOwnerName, boolean passwordTypePlusAgain, boolean secondTime, final CustomLayoutDialogFragment.CustomLayoutCallback callback) {
        // A null return means the fragment was not attached. The warning is logged only when DEBUG
        // is on.
        if (isFragmentAttached()) {
            return getHostActivity().createCustomDialog(name, view, otherAppName, otherAppOwnerName, passwordTypePlusAgain, secondTime, callback);
        } else if (DEBUG) Log.w(TAG, "Fragment not attached. Unable to show dialog");
        return null;
    }

    /**
     * Standard alert dialog
     *
     * @param titleRes      title resource id
     * @param messageRes    message resource id
     * @param positiveRes   positive button string resource id
     * @param negativeRes   negative button string resource id
     * @param callback      Simple dialog callback
     */
    public SimpleDialogFragment showDialogWithResources(final @StringRes int titleRes, final
    @StringRes int messageRes, final @StringRes int positiveRes, final @StringRes int
                                                                negativeRes, final
                                                        SimpleDialogFragment.SimpleDialogCallback callback) {
        if (isFragmentAttached()) {
            return getHostActivity().createConfirmDialog(titleRes, messageRes, positiveRes,
                    negativeRes, callback);
        } else if (DEBUG) Log.w(TAG, "Fragment not attached. Unable to show dialog");
        return null;
    }

    /**
     * Standard alert dialog
     *
     * @param titleRes      title resource id
     * @param messageRes    message resource id
     * @param positiveRes   positive button resource id
     * @param callback      Simple dialog callback
     */
    public SimpleDialogFragment showDialogWithResourcesNoFlag(final @StringRes int titleRes,
                                                              final @StringRes int messageRes,
                                                              final @StringRes int positiveRes,
                                                              final SimpleDialogFragment
                                                                      .SimpleDialogCallback
                                                                      callback) {
        if (isFragmentAttached()) {
            return getHostActivity().createAlertDialog(titleRes, messageRes, positiveRes,
                    callback);
        } else if (DEBUG) Log.w(TAG, "Fragment not attached. Unable to show dialog");
        return null;
    }

    /**
     * Simple alert dialog with single positive button.
     *
     * @param title      Dialog title
     * @param message    Dialog message
     * @param okButton   OK button caption
     * @param callback   Dialog callback
     */
    public SimpleDialogFragment showSimpleDialog(String title, String message, String okButton, final SimpleDialogFragment.SimpleDialogCallback callback) {
        if (isFragmentAttached()) {
            // Passes no second caption and false for the flag. showCancelableDialog passes true
            // instead.
            return getHostActivity().buildDialog(title, message, okButton, null, false, callback);
        } else if (DEBUG) Log.w(TAG, "Fragment not attached. Unable to show dialog");
        return null;
    }

    /**
     * Build dialog with a neutral button.
     *
     * @param title            Dialog title
     * @param message          Dialog message
     * @param okButton         OK button caption
     * @param smthElseCaption Neutral button caption
     * @param callback         Dialog callback
     * @return SimpleDialogFragment
     */
    public SimpleDialogFragment showCancelableDialog(String title, String message, String okButton, String smthElseCaption, final SimpleDialogFragment.SimpleDialogCallback callback) {
        if (isFragmentAttached()) {
            return getHostActivity().buildDialog(title, message, okButton, smthElseCaption, true, callback);
        } else if (DEBUG) Log.w(TAG, "Fragment not attached. Unable to show dialog");
        return null;
    }

    public SimpleDialogFragment showDialogWithCancelFlag(String title, String message, String okButton, String cancel, boolean showOtherFlag, final SimpleDialogFragment.SimpleDialogCallback callback) {
        if (isFragmentAttached()) {
            return getHostActivity().buildDialog(title, message, okButton, cancel, showOtherFlag, callback);
        } else if (DEBUG) Log.w(TAG, "Fragment not attached. Unable to show dialog");
        return null;
    }

    /**
     * Create new instance of {@link ViewBinder} and bind view for it
     *
     * @param view             - For binding
     * @param viewBindingClass - Need class implement {@link ViewBinder}
     */
    protected <T extends ViewBinder> void initViewBinding(View view, Class<T> viewBindingClass) {
        // A null view or class leaves viewBinding unchanged.
        if (view == null || viewBindingClass == null) return;
        try {
            // The binder class needs a public constructor that takes a View. Otherwise the
            // exception is swallowed, logged only in debug, and viewBinding keeps its old value.
            Constructor<T> constructor = viewBindingClass.getConstructor(View.class);
            T instance = viewBindingClass.cast(constructor.newInstance(view));
            viewBinding = instance;
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "Error during execute initViewBinding method.", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unbind makes a repeated onDestroy a no-op for the binding.
        if (viewBinding != null) {
            viewBinding.unbind();
            viewBinding = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen. Null or empty text
        // announces nothing.
        if (AccessibilityUtils.isAccessibilityEnabled(getHostActivity())) {
            CharSequence text = getAccessibilityText();
            if (!TextUtils.isEmpty(text)) {
                AccessibilityUtils.announce(getHostActivity(), text);
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The flag is set before restoring because restoreInstanceStateFromActivity calls back
        // into this method. The nested call then only runs super and stops.
        if (!stateRestored) {
            stateRestored = true;
            restoreInstanceStateFromActivity();
        }
    }

    /**
     * Shows message on snackbar
     *
     * @param stringResId Message res id
     */
    public void showSnackBar(@StringRes int stringResId) {
        // getString needs a context, so the string is resolved only while the fragment is
        // attached. Otherwise nothing happens, as with the String overloads.
        if (isFragmentAttached()) {
            showSnackBar(getString(stringResId), null, null);
        }
    }

    /**
     * Shows message on toast
     *
     * @param stringResId Message res id
     */
    public void showToast(@StringRes int stringResId) {
        if (isFragmentAttached()) {
            showToast(getString(stringResId));
        }
    }

    /**
     * Shows message on snackbar
     *
     * @param text - Message text
     */
    public void showSnackBar(String text) {
        showSnackBar(text, null, null);
    }

    /**
     * Shows message on toast
     *
     * @param text - Message text
     */
    public void showToast(String text) {
        // Ignored when the fragment is detached, with no debug log, unlike the snackbar and
        // dialogs.
        if (isFragmentAttached()) {
            getHostActivity().showToast(text);
        }
    }

    /**
     * Creates Snackbar with message and action
     *
     * @param stringResId    Message res id
     * @param actionBtnTitle Action caption
     * @param clickListener  Snackbar callback
     */
    public void showSnackBar(@StringRes int stringResId, String actionBtnTitle, View.OnClickListener clickListener) {
        // Also resolves the string only while the fragment is attached, and does nothing
        // otherwise.
        if (isFragmentAttached()) {
            showSnackBar(getString(stringResId), actionBtnTitle, clickListener);
        }
    }

    /**
     * Creates Snackbar with message and action
     *
     * @param text           Message text
     * @param actionBtnTitle Action caption
     * @param clickListener  Snackbar callback
     */
    public void showSnackBar(String text, String actionBtnTitle, View.OnClickListener clickListener) {
        if (isFragmentAttached()) {
            getHostActivity().showSnackBar(text, actionBtnTitle, clickListener);
        } else if (DEBUG) Log.w(TAG, "Fragment not attached. Unable to show snackbar");
    }

    /**
     * True only while an activity exists and the fragment is added. It does not check that the
     * host is a BaseActivity2.
     */
    public boolean isFragmentAttached() {
        return getActivity() != null && isAdded();
    }

}
