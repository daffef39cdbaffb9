/*
 * Connects text-to-speech progress to the content screen's audio player, bottom sheet and wake
 * lock.
 */
package com.zalrira.pharo.android.app

import android.speech.tts.UtteranceProgressListener
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * TTS progress callbacks arrive off the main thread, which is why onDone and onError post their
 * view work with runOnUiThread.
 */
class ContentDetailActivityOnMediaClickListener(private val contentId: String?,
                                                val activity: ContentDetailActivity) : UtteranceProgressListener() {

    override fun onStart(utteranceId: String?) {
    }

    override fun onDone(utteranceId: String?) {
        Log.i("TTS", "onDone #$utteranceId")
        // Only the utterance started for this content finishes the player. Utterances with other
        // ids are logged and ignored.
        if (utteranceId == contentId) {
            activity.runOnUiThread {
                ContentDetailActivity.getContentBindingFor(activity).audioPlayer2?.v()
            }
        }
    }

    override fun onError(utteranceId: String?) {
        // Reacts to an error on any utterance id. It hides the bottom sheet and, off the UI
        // thread, releases the activity's wake lock if one is held.
        activity.runOnUiThread {
            ContentDetailActivity.getContentBindingFor(activity)
                .audioPlayer2?.W()
            ContentDetailActivity.getContentBindingFor(activity)
                .bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        val wakeLock = ContentDetailActivity.getWakeLock(activity)
        wakeLock?.release()
    }
}
