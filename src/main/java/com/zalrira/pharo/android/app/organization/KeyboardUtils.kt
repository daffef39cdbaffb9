package com.zalrira.pharo.android.app.organization

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**Hides the keyboard. If the keyboard isn't shown, does nothing.*/
fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A null window token leaves nothing to hide, so the call does nothing.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**Hides the keyboard. Convenience extension on Activity, which uses the currently-focused view when calling `context.hideKeyboard(view: View)`. If the keyboard isn't shown, does nothing.*/
fun Activity.hideKeyboard() {
    // A freshly created View is not attached to any window and has no window token. With no
    // focused view, the call therefore hides nothing.
    hideKeyboard(currentFocus ?: View(this))
}
