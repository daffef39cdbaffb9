/*
 * LinearLayout used from XML that fills itself with the audio player layout in both constructors.
 */
package com.zalrira.pharo.android.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalrira.pharo.android.R

class AudioPlayerView2 : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate2(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate2(attrs, defStyleAttr)
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view; attrs
     * and the style argument are not read.
     */
    private fun inflate2(attrs: AttributeSet, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_player, this, true)
    }
}
