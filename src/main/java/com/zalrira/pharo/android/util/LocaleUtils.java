/*
 * Reads and overrides the app's locale. A locale passed to setLocale is kept in a static field and
 * also becomes the JVM default, and applyLocale later pushes it into a ContextThemeWrapper's
 * configuration. getLocale prefers the language saved in preferences over the device locale. The
 * other methods turn locales into language codes or tags, with AppConfig.DEFAULT_LANGUAGE as the
 * fallback.
 */
package com.zalrira.pharo.android.util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.Preferences;

import appcontext.AppContextHolder;

import java.util.Locale;

/**
 * It holds methods for locale management.
 *
 */
public class LocaleUtils {

  private static final String logTag = Logger.tagOf(LocaleUtils.class);

  /**
   * Null until setLocale is given a locale; applyLocale does nothing while it is null.
   */
  private static Locale overrideLocale;

  /**
   * Return the phone's preferred <b>device</b> locale, or null if no resources are given.
   */
  public static Locale getDeviceLocale(Resources resources) {
    if (resources == null) {
      Logger.warn(logTag, "#getDeviceLocale: Resources cannot be null.");
      return null;
    }
    return resources.getConfiguration().locale;
  }

  /**
   * Get the phone's device language code, or the default {@link AppConfig#DEFAULT_LANGUAGE} if the
   * device language cannot be determined.
   */
  public static String getLanguageCode(Locale locale) {
    String language = null;
    if (locale != null) {
      language = locale.getLanguage();
    }
    return TextUtils.isEmpty(language) ? AppConfig.DEFAULT_LANGUAGE : language;
  }

  /**
   * Return a "language[_COUNTRY]" tag from the specified locale.
   */
  public static String toLanguageTag(Locale locale) {
    // For en/US the tag is en_US, and with an empty country it is just en. A locale with neither
    // part gives an empty string rather than the default language.
    if (locale == null) {
      return AppConfig.DEFAULT_LANGUAGE;
    }
    String language = locale.getLanguage();
    String country = locale.getCountry();
    StringBuilder builder = new StringBuilder(5);
    if (!TextUtils.isEmpty(language)) {
      builder.append(language);
    }
    if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
      builder.append("_");
    }
    if (!TextUtils.isEmpty(country)) {
      builder.append(country);
    }
    return builder.toString();
  }

  /**
   * Passing null clears the override for applyLocale but leaves the JVM default locale as it was.
   */
  public static void setLocale(Locale locale) {
    overrideLocale = locale;
    if (locale != null) {
      Locale.setDefault(locale);
    }
  }

  /**
   * Return the default language when the config flag is set and a default language exists, the
   * device language otherwise.
   */
  public static String getLanguageTag(Resources resources) {
    // The crash-reporting flag is what selects the fixed default language here.
    boolean devel = AppConfig.CRASH_REPORTING_ENABLED;
    String defaultLang = AppConfig.DEFAULT_LANGUAGE;
    if (devel && !TextUtils.isEmpty(defaultLang)) {
      return defaultLang;
    } else {
      return LocaleUtils.getLanguageCode(LocaleUtils.getDeviceLocale(resources));
    }
  }

  /**
   * A saved value such as pt_BR becomes Locale("pt", "BR") and pt becomes Locale("pt"); with
   * nothing saved, the device locale is returned.
   */
  public static Locale getLocale() {
    Locale locale = getDeviceLocale(AppContextHolder.getContext().getResources());
    String savedLang = getSavedLanguage();
    if (!TextUtils.isEmpty(savedLang)) {
      if (savedLang.contains("_")) {
        String[] split = savedLang.split("_");
        locale = new Locale(split[0], split[1]);
      } else {
        locale = new Locale(savedLang);
      }
    }
    return locale;
  }

  public static String getSavedLanguage() {
    return Preferences.getLangLocale();
  }

  /**
   * Requires non-null resources: getDeviceLocale returns null for null input, and getCountry would
   * then throw.
   */
  public static String getCountry2(Resources resources) {
    return getDeviceLocale(resources).getCountry();
  }

  public static String getLanguage2(Resources resources) {
    return getDeviceLocale(resources).getLanguage();
  }

  public static void onConfigurationChanged(Application application, Configuration config) {
  }

  /**
   * Must run before the wrapper's resources are first used, because ContextThemeWrapper rejects an
   * override configuration after that.
   */
  public static void applyLocale(ContextThemeWrapper ctw) {
    if (overrideLocale != null) {
      Configuration configuration = new Configuration();
      configuration.setLocale(overrideLocale);
      ctw.applyOverrideConfiguration(configuration);
    }
  }

  private LocaleUtils() {

  }

}
