/*
 * Used by SettingsResponse for its language field; declares nothing beyond Language.
 */
package com.zalrira.pharo.android.base.model.network;

/**
 * A Language as it is passed around outside the installation JSON.
 */
public class LanguageInfo extends Language {

    public LanguageInfo() {
    }
}
