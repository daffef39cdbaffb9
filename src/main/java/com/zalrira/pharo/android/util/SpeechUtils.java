/*
 * Speaks text through one shared TextToSpeech engine, and does nothing when AccessibilityUtils
 * reports accessibility enabled. Each call shuts down the previous engine and creates a new one;
 * speaking happens only in the init callback, after the engine is ready.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

public class SpeechUtils {
    private static final String TAG = "s0";

    static TextToSpeech textToSpeech;

    SpeechUtils() {
    }

    /**
     * QUEUE_FLUSH drops anything still queued; the rate 1.5 is 1.5 times normal speed and the
     * utterance id is the text's hash.
     */
    private static void speakText(CharSequence text, int status) {
        textToSpeech.setLanguage(LocaleUtils.getLocale());
        textToSpeech.setSpeechRate(1.5F);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    public static void speak(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text))
            return;

        if (AccessibilityUtils.isAccessibilityEnabled(context))
            return;

        // Shutting down first stops speech still playing from an earlier call.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }

        textToSpeech = new TextToSpeech(context, (status) -> speakText(text, status));
    }
}
