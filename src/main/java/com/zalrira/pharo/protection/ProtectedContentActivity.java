/*
 * Shows a PIN screen that gates protected content. Once five characters are typed, or the
 * keyboard's done or enter action fires, the code goes to
 * ProtectedContentController.computePrivacyUnlock, and the controller's shared protection flag
 * then decides the outcome: if protection is now off, the splash screen starts and this task's
 * activities are finished; otherwise the PIN field shakes. onCreate must set the layout, bind the
 * root and create the view binding before listeners are attached, because getViewBinding reads the
 * binding field that initViewBinding fills.
 */
package com.zalrira.pharo.protection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chaos.view.PinView;
import com.zalrira.pharo.android.app.SplashActivity;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.util.DisplayUtils2;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;

import it.zalrira.pharo.uffizi.R;

public class ProtectedContentActivity extends BaseActivity
{
    /**
     * Validation fires automatically when the typed text reaches exactly this many characters.
     */
    private static final int CODE_LENGHT = 5;
    private final TextWatcher mCodeTextWatcher  = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Edits that leave the field empty, such as clearing it, do nothing.
            if(editable == null || editable.length() == 0)
            {
                return;
            }

            // The check is equality, so typing the fifth character submits once; deleting back to
            // four does not revalidate.
            if(editable.length() == CODE_LENGHT)
            {
                triggerValidation(ProtectedContentActivity.this);
            }
        }
    };
    private final TextView.OnEditorActionListener mOnCodeEditorActionListener = (v, id, event) -> {

        // IME_NULL is what an enter key press delivers, so both the soft keyboard's done action
        // and enter submit the code.
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL)
        {
            attemptCodeValidation();
            return true;
        }
        return false;
    };

    //--------------------- Utils ----------------------//

    public static void start(final Context context)
    {
        ContextCompat.startActivity(context, new Intent(context, ProtectedContentActivity.class), null);
    }

    static void triggerValidation(ProtectedContentActivity activity)
    {
        activity.attemptCodeValidation();
    }

    /**
     * Returns null until initViewBinding has run; callers dereference the result unchecked, so
     * they may only run after onCreate.
     */
    private ProtectedContentActivityBinding getViewBinding()
    {
        ViewBinder viewBinding = mViewBinding;
        if(viewBinding != null)
        {
            return (ProtectedContentActivityBinding) viewBinding;
        }
        return null;
    }

    private void initListeners()
    {
        // Needs the binding from onCreate; called earlier, getViewBinding returns null and this
        // throws.
        getViewBinding().codeView.addTextChangedListener(mCodeTextWatcher);
    }

    private void attemptCodeValidation()
    {
        UiUtils.hideKeyboard(this);

        ProtectedContentActivityBinding viewBinding = getViewBinding();
        // Clears any earlier error shown on the PIN field before the new attempt.
        viewBinding.codeView.setError(null);

        String code = viewBinding.codeView.getText().toString();

        //-- compute privacy code
        ProtectedContentController.computePrivacyUnlock(code);

        // computePrivacyUnlock turns protection off only for a matching code, so this flag tells
        // success from failure; a wrong code leaves it unchanged.
        if(!ProtectedContentController.isContentProtectionEnabled())
        {
            SplashActivity.start(ProtectedContentActivity.this);
            // finishAffinity closes this activity and the others in its task, so going back after
            // unlocking cannot return to the lock screen.
            ActivityCompat.finishAffinity(ProtectedContentActivity.this);
        }
        else
        {
            Animation lShake = AnimationUtils.loadAnimation(this, R.anim.shake);
            getViewBinding().codeView.startAnimation(lShake);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onSuperBackPressed();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
    {
        // Fills the accessibility event by hand with the class name, package and a full-screen
        // flag, then returns true to mark it handled.
        event.setClassName(getClass().getName());
        event.setPackageName(getPackageName());
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        // The window counts as full screen only when both its width and height are MATCH_PARENT.
        boolean isFullScreen = (params.width == ViewGroup.LayoutParams.MATCH_PARENT) && (params.height == ViewGroup.LayoutParams.MATCH_PARENT);
        event.setFullScreen(isFullScreen);

        final CharSequence title = null;
        if (!TextUtils.isEmpty(title))
        {
            event.getText().add(title);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before the root can be bound and the binding built from it.
        setContentView(R.layout.activity_protected_content_2);

        bindRootView(R.id.protected_content_activity_root);

        DisplayUtils2.setStatusBarColor(this, ContextCompat.getColor(this, R.color.protected_content_banner_background));

        initViewBinding(R.id.protected_content_activity_root, ProtectedContentActivityBinding.class);

        // init listeners
        initListeners();
    }

    //******************* Inner Classes ********************//

    public static final class ProtectedContentActivityBinding extends ViewBinder.BaseViewBinding
    {
        /**
         * Filled in by bind() after a lookup by id and PinView type.
         */
        PinView codeView;

        public ProtectedContentActivityBinding(View rootView)
        {
            super(rootView);
        }

        @Override
        public void bind()
        {
            codeView = ViewUtils.findViewOfType(rootView, R.id.protected_content_activity_pin, PinView.class);
        }
    }
}
