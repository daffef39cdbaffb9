package com.pelvaren.core.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.pelvaren.core.app.CustomLayoutDialogFragment;
import com.pelvaren.core.app.SimpleDialogFragment;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.ErrorEvent;
import com.pelvaren.core.fragment.BaseFragment;
import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.util.ViewBinder;

import config.DebugFlags;

import permission.PermissionResultEvent;

public abstract class BaseActivity2 extends BaseActivity {

    private static final String LOG_TAG = "MyBaseActivity";

    private static final boolean DEBUG = DebugFlags.isDebug();

    /**
     * These codes are the switch keys in checkPermission and the filter in
     * onRequestPermissionsResult, so they must stay distinct.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION         = 1;
    public static final int REQUEST_CODE_LOCATION_PERMISSION        = 2;
    public static final int REQUEST_CODE_CAMERA_PERMISSION          = 3;

    /**
     * The saved instance state received in onCreate, used to restore fragment state.
     */
    public Bundle savedState;

    /**
     * The ID of the root view, used as the snackbar anchor.
     */
    protected int rootViewId;

    protected Snackbar snackbar;

    protected ViewBinder mViewBinding;

    /**
     * Starts the activity with no extras and no options bundle.
     */
    public static void launchActivity(FragmentActivity activity, Class cls) {
        Intent intent = new Intent(activity, cls);
        ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * This should be called by subclasses to bind the root view after
     * the root layout is inflated by setContentView(...)
     */
    protected void bindRootView(int rootViewId) {
        // Until this is called rootViewId is 0, and showSnackBar treats 0 as unbound and shows
        // nothing.
        this.rootViewId = rootViewId;
    }

    /**
     * Returns the root view ID bound by bindRootView(int id)
     * @return the root view ID
     */
    public int getRootViewId() {
        return this.rootViewId;
    }

    /**
     * This can be used to get the current root View resolved from the ID binded by
     * bindRootView(int id)
     * @return the root view
     */
    public View getRootView() {
        // A negative id gives null. Any other id is looked up, and the lookup can still return
        // null if the layout lacks that view.
        if (rootViewId >= 0) {
            return findViewById(rootViewId);
        }
        return null;
    }

    /**
     * Inits the default toolbar configuration.
     * @param toolbarId toolbar view id
     */
    protected Toolbar initDefaultToolbar(int toolbarId) {
        return initToolbar(toolbarId, null);
    }

    /**
     * Inits the toolbar instance for this activity.
     * @param toolbarId The toolbar view ID
     */
    protected Toolbar initToolbar(int toolbarId, final String title) {
        Toolbar toolbar = findViewById(toolbarId);
        // Only the first toolbar becomes the support action bar and gets the back listener. Later
        // calls only set the title and return the view.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            // the navigation click brings back to previous screen
            toolbar.setNavigationOnClickListener(view -> onRationaleClick(view));
        }
        // Runs on every call, including with the null title passed by initDefaultToolbar.
        setTitle(title);
        return toolbar;
    }

    /**
     * This method is called when the toolbar navigation button is pressed and goes back.
     */
    private void onRationaleClick(View view) {
        // Goes through onBackPressed, so subclass overrides of back handling also apply to the
        // toolbar button.
        onBackPressed();
    }

    /**
     * This method will return the instance state for a given {@link BaseFragment} class.
     * This is used just to get the stored instance state. The real restore and binding should
     * be handled by each fragment.
     * @param fragment The fragment to retrieve the instance state for.
     * @return The saved instance state for this given fragment or null if not found.
     */
    public Bundle getInstanceStateForFragment(BaseFragment fragment) {
        if (fragment != null && savedState != null) {
            // This key must match the one written in onSaveInstanceState, e.g. MainActivity and
            // HomeFragment give "MainActivity$HomeFragment_State".
            String key = getClass().getSimpleName() + "$" + fragment.getClass().getSimpleName() + "_State";
            return savedState.getBundle(key);
        }
        return null;
    }

    /**
     * You should use the savedInstanceState to restore activity/fragments state.
     * Activity subclasses that want to use this bundle should super call on this method.
     * If you want to restore only the state for a concrete fragment, you can use getInstanceStateForFragment( fragmentInstance )
     *
     * @param savedInstanceState bundle with the state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so fragments restored during that call can already read
        // their state here.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after unbinding so a later call cannot unbind twice and the views are no longer
        // referenced.
        if (mViewBinding != null) {
            mViewBinding.unbind();
            mViewBinding = null;
        }
    }

    /**
     * This is called when there is a request for permission. The subclasses that want to use this
     * should super call this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // on permission updates we communicate back for any waiting listeners
        boolean granted = false;
        // Other request codes post no event, so subclasses must handle them themselves.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION || requestCode == REQUEST_CODE_LOCATION_PERMISSION || requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty result array, as from a cancelled request, counts as denied but the event
            // is still posted. Only the first result is read because each request here asks for a
            // single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // we got the permission, continue with the flow
                granted = true;
            }
            EventBus.post(new PermissionResultEvent(granted, requestCode));
        }
    }

    /**
     * Checks permission according to given paramater. If needed it requests for the permission and
     * displayes a rationale if needed.
     * @param permission the permission request code
     * @return true if the permission was already granted, false otherwise
     */
    public boolean checkPermission(int permission) {
        String msg = null;
        String allowedPermission = null;
        // An unknown code returns false without any request, which callers cannot tell apart from
        // "not granted yet".
        switch(permission) {
            case REQUEST_CODE_STORAGE_PERMISSION:
                allowedPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                msg = getString(com.zalrira.pharo.android.R.string.system_permission_external_storage_rationale);
                break;
            case REQUEST_CODE_LOCATION_PERMISSION:
                allowedPermission = Manifest.permission.ACCESS_FINE_LOCATION;
                msg = getString(com.zalrira.pharo.android.R.string.system_permission_access_location_rationale);
                break;
            default:
                if (DEBUG) { Log.d(LOG_TAG, "requesting a permission we don't know how to handle");}
                return false;
        }
        // If we already have permission, return
        if (ContextCompat.checkSelfPermission(this, allowedPermission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // If should show rationale, it means that we have asked for this and we need to display
        // a rationale explaining why we need this permission
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, allowedPermission)) {
            // allowedPermission is reassigned in the switch, so it is not effectively final and
            // must be copied before the lambda can capture it.
            final String rationale = allowedPermission;
            final int requestCode = permission;
            // The rationale goes through showSnackBar, so without a bound root view nothing is
            // shown and no request is made.
            showSnackBar(msg, getString(com.zalrira.pharo.android.R.string.common_allow), view -> requestPermissionFromRationale(rationale, requestCode, view));
        } else {
            // We don't have the permission, so we need to ask for that
            ActivityCompat.requestPermissions(this, new String[]{allowedPermission}, permission);
        }
        // False means "not granted yet". The user's answer arrives later as a
        // PermissionResultEvent.
        return false;
    }

    /**
     * Request for permission from he given permission and with the given request code.
     */
    private void requestPermissionFromRationale(String permission, int requestCode, View view) {
        // request for permission
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    /**
     * Persists the state to the bundle. We use this to save and restore values from Fragments when
     * the activity is recreated, such as in portrait/landscape mode changes.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the fragment NavigationManager reports as current is saved. Other fragments get no
        // bundle under this scheme.
        BaseFragment fragment = NavigationManager.getInstance().getCurrentFragment(this);
        if (fragment != null) {
            String key = getClass().getSimpleName() + "$" + fragment.getClass().getSimpleName() + "_State";
            Bundle state = new Bundle();
            // The fragment writes into its own fresh bundle, which is stored under the key that
            // getInstanceStateForFragment reads back.
            fragment.onSaveInstanceState(state);
            outState.putBundle(key, state);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates a DialogFragment with a custom content view.
     */
    public CustomLayoutDialogFragment createCustomDialog(final String title, final View view, final String positive, final String negative, final boolean showNegative, boolean transparentBackground, CustomLayoutDialogFragment.CustomLayoutCallback callback) {
        CustomLayoutDialogFragment.CustomLayoutDialogBuilder builder = new CustomLayoutDialogFragment.CustomLayoutDialogBuilder(this);
        builder.setTitle(title)
                .setView(view)
                .setPositiveButton(positive)
                .setNegativeButton(negative)
                .setShowNegative(showNegative)
                .setTransparentBackground(transparentBackground)
                .setCallback(callback);

        return builder.show();
    }

    /**
     * This is only intended for a simple show message case. This uses default error dialog style.
     */
    public SimpleDialogFragment createDefaultErrorDialog() {
        return createErrorDialogNoListener(null);
    }

    /**
     * This is only intended for a simple show message case without any other behaviour specified
     * by the caller. This uses default error dialog style.
     * @param errorMsg the error message
     */
    public SimpleDialogFragment createErrorDialogNoListener(String errorMsg) {
        return createErrorDialog(errorMsg, null);
    }

    /**
     * This creates an error dialog with the given message.
     * @param errorMsg the error message
     * @param dialogListener the dialog callback
     */
    public SimpleDialogFragment createErrorDialog(String errorMsg, SimpleDialogFragment.SimpleDialogCallback dialogListener) {
        return createErrorDialogFromEvent(errorMsg, dialogListener, null);
    }

    /**
     * This creates an error dialog from the given error event.
     * @param defaultMessage it will be used in case we need to provide an error meesage.
     * @param dialogListener the dialog callback
     * @param event the error event, may be null
     */
    public SimpleDialogFragment createErrorDialogFromEvent(String defaultMessage, SimpleDialogFragment.SimpleDialogCallback dialogListener, ErrorEvent event) {
        String errorTitle = getString(com.zalrira.pharo.android.R.string.common_warning);
        String errorMsg = defaultMessage;
        // A null or empty default message falls back to the common_error string.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(com.zalrira.pharo.android.R.string.common_error);
        }
        String errorBtn = getString(com.zalrira.pharo.android.R.string.common_ok);

        if (event != null) {
            // The event's message, when present, replaces the given one
            String errInfo = event.getErrorMessage();
            // A non-empty event message replaces the default one. Non-empty details are then
            // appended, e.g. "Timeout" with details "504" becomes "Timeout\n\nError: 504".
            if (!TextUtils.isEmpty(errInfo)) {
                errorMsg = errInfo;
            }
            String errAdditionalInfo = event.getErrorDetails();
            if (!TextUtils.isEmpty(errAdditionalInfo)) {
                errorMsg = errorMsg + "\n\n" + "Error: " + errAdditionalInfo;
            }
        }
        return createAlertDialogFromText(errorTitle, errorMsg, errorBtn, dialogListener);
    }

    /**
     * This can be used by subclasses in order to initialize and inflate the given binder class in
     * order to support the framework binding handlers.
     */
    protected <T extends ViewBinder> void initViewBinding(int rootViewId, Class<T> cls) {
        if (rootViewId >= 0 && cls != null) {
            try {
                // The binder class needs a public constructor taking one View. The looked-up view
                // may be null. Any failure is swallowed, so binding keeps its previous value.
                mViewBinding = cls.cast(cls.getConstructor(View.class).newInstance(findViewById(rootViewId)));
            } catch (Exception e) {
                if (DEBUG) Log.e(LOG_TAG, "Error during execute initViewBinding method.", e);
            }
        }
    }

    /**
     * Creates an alert dialog with the given parameters.
     *
     * @param title         The confirm dialog title res id
     * @param message       The confirm message res id
     * @param positiveText  The positive button text res id
     * @param dialogListener The dialog callback
     **/
    public SimpleDialogFragment createAlertDialog(@StringRes int title, @StringRes int message, @StringRes int positiveText, SimpleDialogFragment.SimpleDialogCallback dialogListener) {
        return buildDialog(getString(title), getString(message), getString(positiveText), null, false, dialogListener);
    }

    /**
     * Creates an alert dialog with the given parameters.
     *
     * @param title         The confirm dialog title
     * @param message       The confirm message
     * @param positive  The positive button text
     * @param dialogListener The dialog callback
     **/
    public SimpleDialogFragment createAlertDialogFromText(final String title, final String message, final String positive, SimpleDialogFragment.SimpleDialogCallback dialogListener) {
        return buildDialog(title, message, positive, null, false, dialogListener);
    }

    /**
     * Creates a confirm dialog with the given parameters.
     *
     * @param title         The confirm dialog title
     * @param message       The confirm message
     * @param positive      The positive button text
     * @param negative      The negative button text
     * @param dialogListener The dialog callback
     **/
    public SimpleDialogFragment createConfirmDialogFromText(final String title, final String message, final String positive, final String negative, SimpleDialogFragment.SimpleDialogCallback dialogListener) {
        return buildDialog(title, message, positive, negative, true, dialogListener);
    }

    /**
     * Creates a confirm dialog with the given parameters.
     *
     * @param title         The confirm dialog title res id
     * @param message       The confirm message res id
     * @param positive      The positive button text res id
     * @param negative      The negative button text res id
     * @param dialogListener The dialog callback
     **/
    public SimpleDialogFragment createConfirmDialog(@StringRes int title, @StringRes int message, @StringRes int positive, @StringRes int negative, SimpleDialogFragment.SimpleDialogCallback dialogListener) {
        return buildDialog(getString(title), getString(message), getString(positive), getString(negative), true, dialogListener);
    }

    /**
     * showNegative controls the negative button separately from its text. The alert variants pass
     * null text with false.
     */
    public SimpleDialogFragment buildDialog(final String title, final String message, final String positive, final String negative, final boolean showNegative, SimpleDialogFragment.SimpleDialogCallback callback) {
        SimpleDialogFragment.SimpleDialogBuilder builder = new SimpleDialogFragment.SimpleDialogBuilder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive)
                .setNegativeButton(negative)
                .setShowNegative(showNegative)
                .setCallback(callback);

        return builder.show();
    }

    /**
     * Shows a snackbar with the given message in the root view
     * @param messageRes the message res id
     */
    public void showSnackBar(@StringRes int messageRes) {
        showSnackBar(getString(messageRes), null, null);
    }

    /**
     * Shows a snackbar with the given message in the root view
     * @param message the message
     */
    public void showSnackBar(String message) {
        showSnackBar(message, null, null);
    }

    /**
     * actionTextRes is used as the action text itself, not as a resource id.
     */
    public void showSnackBar(@StringRes int messageRes, String actionTextRes, View.OnClickListener action) {
        showSnackBar(getString(messageRes), actionTextRes, action);
    }

    /**
     * Shows the snackbar and dispose any previous snackbar before.
     * @param message the message
     * @param actionText the action text
     * @param onclickListener the action listener
     */
    public void showSnackBar(String message, String actionText, View.OnClickListener onclickListener) {
        // An unbound id or a missing root view makes this a no-op, logged only in debug builds.
        if (rootViewId <= 0 || findViewById(rootViewId) == null) {
            if (DEBUG) Log.w(LOG_TAG, "No root view found for this Activity. Impossible to init snackbar.");
            return;
        }

        // Dismissing the previous snackbar first keeps at most one shown by this activity.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }

        snackbar = Snackbar.make(findViewById(rootViewId), message, Snackbar.LENGTH_LONG);

        // The action is added only when both the text and the listener are present. Otherwise only
        // the message is shown.
        if (!TextUtils.isEmpty(actionText) && onclickListener != null) {
            snackbar.setAction(actionText, onclickListener);
        }
        // set the snackbar text colors
        snackbar.setActionTextColor(ContextCompat.getColor(this, com.zalrira.pharo.android.R.color.snackbar_action_text_color));
        // R is the Material library's R here, so snackbar_text is the library's own message view
        // id.
        TextView snackText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackText.setTextColor(ContextCompat.getColor(this, com.zalrira.pharo.android.R.color.snackbar_message_text_color));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, com.zalrira.pharo.android.R.color.snackbar_background_color));

        snackbar.show();
    }
}
