/*
 * Base class for the app's screens, built on BaseActivity2. Its static block registers the
 * presenters under numeric ids and sets the data-scope provider once, when the class is first
 * loaded, so both are in place before any subclass screen's onCreate. Each screen records the
 * saved label language at creation and reads the selected installation from the DB through
 * Preferences. It also offers shorthand overloads that end in the SimpleDialog or
 * CustomLayoutDialog builders, or in BaseActivity2's toast and snackbar.
 */
package com.zalrira.pharo.android.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.DataScope;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.base.presenter.AppEventPresenter;
import com.zalrira.pharo.android.base.presenter.ExplorationTreePresenter;
import com.zalrira.pharo.android.base.presenter.InstallationContentsPresenter;
import com.zalrira.pharo.android.base.presenter.LoginPresenter;
import com.zalrira.pharo.android.base.presenter.SyncPresenter;
import com.zalrira.pharo.android.dialog.CustomLayoutDialog;
import com.zalrira.pharo.android.dialog.SimpleDialog;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.pelvaren.core.activity.BaseActivity2;
import com.pelvaren.core.dataprovider.DataProviderFactory;
import com.pelvaren.core.presenter.PresenterRegistry;
import com.pelvaren.session.base.presenter.SessionDataPresenter;

/**
 * Base of the app's screens: the app's dialogs, toasts and snackbars, the current installation
 * and the language the screen was created in.
 */
public abstract class BaseActivity extends BaseActivity2 {

    /*
     * The presenters the screens request by id, and the data scopes their use cases read.
     */
    static {
        // Ids run from -1 to 4; screens request presenters by these numbers, so changing a number
        // here changes what those requests get.
        PresenterRegistry.bind(-1, SessionDataPresenter.class);
        PresenterRegistry.bind(0, AppEventPresenter.class);
        PresenterRegistry.bind(1, SyncPresenter.class);
        PresenterRegistry.bind(2, InstallationContentsPresenter.class);
        PresenterRegistry.bind(3, ExplorationTreePresenter.class);
        PresenterRegistry.bind(4, LoginPresenter.class);
        // Set in the static block, so the scope provider is in place before any screen's use cases
        // read data.
        DataProviderFactory.setScopeProvider(new DataScope.DataScopeProvider());
    }

    private String activityLanguageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate, so anything that call triggers already sees it. A later
        // language change leaves this value as it was, so comparing it with
        // LocaleUtils.getSavedLanguage shows whether the language changed since creation.
        activityLanguageCode = LocaleUtils.getSavedLanguage();
        super.onCreate(savedInstanceState);
    }

    /**
     * The language of the labels when the screen was created.
     */
    public String getActivityLanguageCode() {
        return activityLanguageCode;
    }

    /**
     * The installation the user selected.
     */
    public ContentDetail getInstallation() {
        // Queries the DB on each call, with the id saved in Preferences at that moment.
        return DbQueries.findInstallation(Preferences.getInstallationId());
    }

    /**
     * The back navigation of the platform, bypassing the overrides of onBackPressed.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showSnackBar(String message, String actionText, View.OnClickListener listener, Snackbar.Callback callback) {
        showSnackBar(message, actionText, listener);
        // The callback is added only if a snackbar exists after the three-argument call; a null
        // callback is skipped.
        if (callback != null && snackbar != null) {
            snackbar.addCallback(callback);
        }
    }

    public SimpleDialog showDialog(@StringRes int title, @StringRes int message, @StringRes int positiveButtonText, SimpleDialog.SimpleDialogListener listener) {
        // The int overloads resolve resources with getString and forward. The four-argument forms
        // give no negative button and a non-cancelable dialog, and the five-argument forms give
        // both. For example, showDialog(title, message, ok, listener) shows only the positive
        // button.
        return showDialog(getString(title), getString(message), getString(positiveButtonText), null, false, listener);
    }

    public SimpleDialog showDialog(@StringRes int title, @StringRes int message, @StringRes int positiveButtonText, @StringRes int negativeButtonText, SimpleDialog.SimpleDialogListener listener) {
        return showDialog(getString(title), getString(message), getString(positiveButtonText), getString(negativeButtonText), true, listener);
    }

    public SimpleDialog showDialog(String title, String message, String positiveButtonText, SimpleDialog.SimpleDialogListener listener) {
        return showDialog(title, message, positiveButtonText, null, false, listener);
    }

    public SimpleDialog showDialog(String title, String message, String positiveButtonText, String negativeButtonText, SimpleDialog.SimpleDialogListener listener) {
        return showDialog(title, message, positiveButtonText, negativeButtonText, true, listener);
    }

    /**
     * The negative button is shown when the dialog is cancelable.
     */
    public SimpleDialog showDialog(String title, String message, String positiveButtonText, String negativeButtonText, boolean cancelable, SimpleDialog.SimpleDialogListener listener) {
        return new SimpleDialog.SimpleDialogBuilder(this)
                .setTitleText(title)
                .setMessage(message)
                .setPositiveButtonText(positiveButtonText)
                .setNegativeButtonText(negativeButtonText)
                .setNegativeButtonEnabled(cancelable)
                .setListener(listener)
                .build();
    }

    public CustomLayoutDialog showCustomDialog(String title, View customLayout, String positiveButtonText, String negativeButtonText, boolean cancelable, CustomLayoutDialog.CustomLayoutDialogListener listener) {
        // Uses the same builder pattern as showDialog, with a caller-supplied view in place of the
        // message; cancelable again also enables the negative button.
        return new CustomLayoutDialog.CustomLayoutDialogBuilder(this)
                .setTitleText(title)
                .setCustomView(customLayout)
                .setPositiveButtonText(positiveButtonText)
                .setNegativeButtonText(negativeButtonText)
                .setNegativeButtonEnabled(cancelable)
                .setListener(listener)
                .build();
    }
}
