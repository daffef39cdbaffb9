/*
 * Button that, in every constructor, registers itself as its own click listener and on tap tries
 * to start the purchase activity by explicit package and class name.
 */
package com.zalrira.pharo.protection

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat

class ProtectedContentButton : Button, View.OnClickListener{
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    override fun onClick(v: View?) {
        try {
            // Any exception from building or starting the intent is caught, so a missing purchase
            // screen leaves the tap without effect.
            val intent = Intent()
            intent.setClassName("it.zalrira.pharo.uffizi", "com.zalrira.in_app_feature.PurchaseActivity")

            ContextCompat.startActivity(context, intent, null)
        } catch (t: Exception) {
            // failures to open the purchase screen are ignored
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * attrs is not read; init only wires the click listener.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        setOnClickListener(this)
    }
}
