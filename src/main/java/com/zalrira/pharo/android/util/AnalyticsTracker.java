/*
 * Sends named analytics events and user properties to Firebase Analytics. Each public log method
 * packs its arguments into a Bundle, often swapping an empty identifier for "(unknown)", and hands
 * it to sendEvent. sendEvent checks the installation's analytics feature, joins an optional suffix
 * onto the event name, logs the event and writes a debug line. The nearby start and stop methods
 * share two static maps of start times keyed by region. A stop only reports if a matching start
 * was recorded, and it removes the entry, so a repeated stop sends nothing; the maps are plain
 * HashMaps with no synchronization.
 */
package com.zalrira.pharo.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.model.db.Content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * It holds named analytics events trackable when Android Analytics module is enabled.
 *
 */
@SuppressLint("MissingPermission")
public class AnalyticsTracker {

  /**
   * Placeholder sent in place of empty names, identifiers, languages and user property values, and
   * returned for unmapped media and content types.
   */
  public static final String unknownValue = "(unknown)";
  private static final String logTag = Logger.tagOf(AnalyticsTracker.class);
  /**
   * Start times in epoch milliseconds keyed by region, filled by startNearbyRanging and drained by
   * stopNearbyRanging; a second start for the same region overwrites the first time.
   */
  private static Map<String, Long> rangingStarts = new HashMap<>(0);
  /**
   * Same scheme as rangingStarts, used by the monitoring start and stop pair.
   */
  private static Map<String, Long> monitoringStarts = new HashMap<>(0);

  /**
   * An empty minor value is reported as "(unknown)" under the name key; no event suffix is used.
   */
  public static void logBeaconViewMap(Context ctx, String minorStr) {
    String name = minorStr;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.BEACON_VIEW_MAP, null, properties);
  }

  public static void logBeaconViewOverlay(Context ctx, String minorStr) {
    String name = minorStr;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.BEACON_VIEW_OVERLAY, null, properties);
  }

  /**
   * Favorite add and remove events carry the publication id, or "(unknown)", under the name key.
   */
  public static void logFavoriteAdd(Context ctx, String publicationId) {
    String name = publicationId;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.FAVORITE_ADD, null, properties);
  }

  public static void logFavoriteRemove(Context ctx, String publicationId) {
    String name = publicationId;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.FAVORITE_REMOVE, null, properties);
  }

  /**
   * Unlike most methods here, the id is stored as given, with no "(unknown)" substitution.
   */
  public static void logInstallation(Context ctx, @NonNull String installationId) {
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, installationId);
    sendEvent(ctx, EventNames.INSTALLATION, null, properties);
  }

  public static void logLanguageUpdateSkip(Context ctx) {
    sendEvent(ctx, EventNames.LANGUAGE_UPDATE_SKIP, null, null);
  }

  public static void logLocationPermissionGranted(Context ctx) {
    sendEvent(ctx, EventNames.LOCATION_PERMISSION_GRANTED, null, null);
  }

  /**
   * The language, or "(unknown)" when empty, is used twice: sanitized as the event-name suffix and
   * stored as the language user property.
   */
  public static void logLanguageSync(Context ctx, String language) {
    if (TextUtils.isEmpty(language)) {
      language = unknownValue;
    }

    sendEvent(ctx, EventNames.LANGUAGE_SYNC, language, null);
    setUserProperty2(ctx, UserPropertyNames.LANGUAGE, String.valueOf(language));
  }

  /**
   * mediaTypeName's result, such as audio for 3, is passed as the event-name suffix; no parameters
   * are sent.
   */
  public static void logMediaDownloadComplete(Context ctx, @ParamValues.MediaTypeDef int mediaType) {
    sendEvent(ctx, EventNames.MEDIA_DOWNLOAD_COMPLETE, mediaTypeName(mediaType), null);
  }

  public static void logMediaDownloadSkip(Context ctx) {
    sendEvent(ctx, EventNames.MEDIA_DOWNLOAD_SKIP, null, null);
  }

  public static void logMediaDownloadStart(Context ctx, @ParamValues.MediaTypeDef int mediaType) {
    sendEvent(ctx, EventNames.MEDIA_DOWNLOAD_START, mediaTypeName(mediaType), null);
  }

  public static void logMediaDownloadStop(Context ctx, @ParamValues.MediaTypeDef int mediaType) {
    sendEvent(ctx, EventNames.MEDIA_DOWNLOAD_STOP, mediaTypeName(mediaType), null);
  }

  /**
   * The destination is stored as given; logNavigationStop sends the same name key plus the
   * duration.
   */
  public static void logNavigationStart(Context ctx, String destination) {
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, destination);
    sendEvent(ctx, EventNames.NAVIGATION_START, null, properties);
  }

  /**
   * timeMs is unboxed, so a null value throws NullPointerException; the time parameter is in whole
   * seconds, truncated, so 1999 ms is sent as 1.
   */
  public static void logNavigationStop(Context ctx, String destination, Long timeMs) {
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, destination);
    properties.putLong(ParamValues.TIME_PARAM, TimeUnit.MILLISECONDS.toSeconds(timeMs));
    sendEvent(ctx, EventNames.NAVIGATION_STOP, null, properties);
  }

  public static void logNewsletterPopup(Context ctx) {
    sendEvent(ctx, EventNames.NEWSLETTER_POPUP, null, null);
  }

  public static void logRatingPopup(Context ctx) {
    sendEvent(ctx, EventNames.RATING_POPUP, null, null);
  }

  /**
   * Shares the open_url event with logOpenUrlOrUnknown; here the target type is sent as given.
   */
  public static void logOpenUrl(Context ctx, @NonNull @ParamValues.TargetTypeDef String targetType) {
    Bundle properties = new Bundle();
    properties.putString(ParamValues.TARGET_TYPE_PARAM, targetType);
    sendEvent(ctx, EventNames.OPEN_URL, null, properties);
  }

  /**
   * Puts the URL itself, or "(unknown)" when empty, under the target-type key of the open_url
   * event.
   */
  public static void logOpenUrlOrUnknown(Context ctx, String url) {
    String name = url;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    Bundle properties = new Bundle();
    properties.putString(ParamValues.TARGET_TYPE_PARAM, name);
    sendEvent(ctx, EventNames.OPEN_URL, null, properties);
  }

  /**
   * The error message goes under the value key unchanged.
   */
  public static void logPurchaseFailed(Context ctx, String errorMsg) {
    Bundle properties = new Bundle();
    properties.putString(ParamValues.VALUE_PARAM, errorMsg);
    sendEvent(ctx, EventNames.IAP_PURCHASE_FAILED, null, properties);
  }

  public static void logPurchaseSuccess(Context ctx) {
    sendEvent(ctx, EventNames.IAP_PURCHASE_SUCCESS, null, null);
  }

  public static void logRestoreSuccess(Context ctx) {
    sendEvent(ctx, EventNames.IAP_RESTORE_SUCCESS, null, null);
  }

  public static void logShareContent(Context ctx, String publicationIdentifier) {
    String name = publicationIdentifier;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }

    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.SHARE_CONTENT, null, properties);
  }

  public static void logTutorialBegin(Context ctx) {
    sendEvent(ctx, EventNames.TUTORIAL_BEGIN, null, null);
  }

  public static void logTutorialComplete(Context ctx) {
    sendEvent(ctx, EventNames.TUTORIAL_COMPLETE, null, null);
  }

  public static void logAddToCalendar(Context ctx, String publicationIdentifier) {
    String name = publicationIdentifier;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.ADD_TO_CALENDAR, null, properties);
  }

  /**
   * The media type becomes the event suffix, while the media identifier, or "(unknown)", goes
   * under the name key.
   */
  public static void logContentMedia(Context ctx, String mediaIdentifier, @ParamValues.MediaTypeDef int mediaType) {
    String name = mediaIdentifier;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.CONTENT_MEDIA, mediaTypeName(mediaType), properties);
  }

  public static void logContentLocation(Context ctx, String publicationIdentifier) {
    String name = publicationIdentifier;
    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }

    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    sendEvent(ctx, EventNames.CONTENT_LOCATION, null, properties);
  }

  /**
   * The id is put under the name key as given, with no "(unknown)" substitution.
   */
  public static void logImageRecognized(Context ctx, String publicationId) {
    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, publicationId);
    sendEvent(ctx, EventNames.IMAGE_RECOGNIZED, null, properties);
  }

  /**
   * A null content sends nothing. Without media, the type stays -1, which contentTypeName turns
   * into "(unknown)", and the media identifier falls back to "(unknown)" as well. With media, its
   * version picks the event suffix: 0 gives content and 7 gives event.
   */
  public static void logContentView(Context ctx, Content data) {
    if (data == null) {
      return;
    }

    String name = data.getIdentifierName();
    int mediaType = -1;
    String mediaUrlId = null;
    if (data.getMedia() != null) {
      mediaType = data.getMedia().getVersion();
      mediaUrlId = data.getMedia().getIdentifierName();
    }

    if (TextUtils.isEmpty(name)) {
      name = unknownValue;
    }
    if (TextUtils.isEmpty(mediaUrlId)) {
      mediaUrlId = unknownValue;
    }

    Bundle properties = new Bundle();
    properties.putString(ParamValues.NAME_PARAM, name);
    properties.putString(ParamValues.CONTENT_SUBTYPE_PARAM, mediaUrlId);
    sendEvent(ctx, EventNames.CONTENT_VIEW, contentTypeName(mediaType), properties);
  }

  /**
   * An empty query sends nothing. Only an eventName equal to "voice" selects search_voice; any
   * other value, null included, selects search_text.
   */
  public static void logSearch(Context ctx, String eventName, String query) {
    if (TextUtils.isEmpty(query)) {
      return;
    }

    Bundle properties = new Bundle();
    properties.putString(ParamValues.SEARCH_TERM_PARAM, query);
    sendEvent(ctx,
        ParamValues.VOICE.equals(eventName) ? EventNames.SEARCH_VOICE : EventNames.SEARCH_TEXT,
        null, properties);
  }

  /**
   * A null context does nothing; an empty value is stored as "(unknown)". The property is set on
   * Firebase before the debug line is written.
   */
  public static void setUserProperty2(Context ctx, @UserPropertyNames.UserPropertyDef String property, String value) {
    if (ctx == null) {
      return;
    }
    if (TextUtils.isEmpty(value)) {
      value = unknownValue;
    }
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
    firebaseAnalytics.setUserProperty(property, value);
    logUserProperty(property, value);
  }

  /**
   * The mode is sent as an int under the value key with no range check.
   */
  public static void logHeadsetSetting(Context ctx, int mode) {
     Bundle properties = new Bundle();
     properties.putInt(ParamValues.VALUE_PARAM, mode);
    sendEvent(ctx, EventNames.SETTING_HEADSET, null, properties);
  }

  public static void logNearbySetting(Context ctx, int mode) {
     Bundle properties = new Bundle();
     properties.putInt(ParamValues.VALUE_PARAM, mode);
    sendEvent(ctx, EventNames.SETTING_NEARBY, null, properties);
  }

  /**
   * Sends nothing for an empty screen name or a null activity; otherwise Firebase records the
   * screen against this activity with no class override.
   */
  public static void logScreen(Activity activity, @ScreenNames.ScreenNameDef String screenName) {
    if (TextUtils.isEmpty(screenName)) {
      return;
    }
    if (activity == null) {
      return;
    }
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    logCurrentScreen(activity, screenName);
  }

  /**
   * Empty regions are ignored; the start time comes from the wall clock, the same clock
   * stopNearbyMonitoring subtracts from.
   */
  public static void startNearbyMonitoring(String region) {
    if (TextUtils.isEmpty(region)) {
      return;
    }
    monitoringStarts.put(region, System.currentTimeMillis());
    Logger.debug(logTag, "startNearbyFromMonitoringTimer for " + region);
  }

  /**
   * Records the ranging start for a region; see stopNearbyRanging for how it is consumed.
   */
  public static void startNearbyRanging(String region) {
    if (TextUtils.isEmpty(region)) {
      return;
    }
    rangingStarts.put(region, System.currentTimeMillis());
    Logger.debug(logTag, "startNearbyFromRangingTimer for " + region);
  }

  /**
   * Removing the entry ties each report to one start. With a start at 10,000 ms and a stop at
   * 73,500 ms, 63,500 ms elapse, and the event nearby_r, with the region as suffix, carries time
   * 63. A stop with no recorded start sends nothing.
   */
  public static void stopNearbyRanging(Context ctx, String region) {
    if (TextUtils.isEmpty(region)) {
      return;
    }
    Long startTime = rangingStarts.remove(region);
    if (startTime != null) {
      long elapsed = System.currentTimeMillis() - startTime;
      Bundle properties = new Bundle();
      properties.putLong(ParamValues.TIME_PARAM, TimeUnit.MILLISECONDS.toSeconds(elapsed));
      sendEvent(ctx, EventNames.NEARBY_RANGING, region, properties);
      Logger.debug(logTag, "stopNearbyFromRangingTimer for " + region);
    }
  }

  /**
   * Mirrors stopNearbyRanging, using the monitoring map and the nearby_m base name.
   */
  public static void stopNearbyMonitoring(Context ctx, String region) {
    if (TextUtils.isEmpty(region)) {
      return;
    }
    Long startTime = monitoringStarts.remove(region);
    if (startTime != null) {
      long elapsed = System.currentTimeMillis() - startTime;
      Bundle properties = new Bundle();
      properties.putLong(ParamValues.TIME_PARAM, TimeUnit.MILLISECONDS.toSeconds(elapsed));
      sendEvent(ctx, EventNames.NEARBY_MONITORING, region, properties);
      Logger.debug(logTag, "stopNearbyFromMonitoringTimer for " + region);
    }
  }

  /**
   * Builds an event name as '{base name}_{sanitized suffix}', cut to 40 characters. The base name
   * is returned when the suffix is empty before or after sanitizing.
   */
  private static String buildEventName(@NonNull String eventBase, String eventSuffix) {
    if (TextUtils.isEmpty(eventSuffix)) {
      return eventBase;
    }
    // A suffix that sanitizes to nothing leaves the base name alone instead of producing a
    // trailing underscore.
    String safeEventSuffix = sanitizeName(eventSuffix);
    if (TextUtils.isEmpty(safeEventSuffix)) {
      return eventBase;
    }
    // For content_view plus a 30-character sanitized suffix, the joined name is 12 + 1 + 30 = 43
    // characters, so the last three are cut.
    String eventName = TextUtils.join("_", new String[] { eventBase, safeEventSuffix });
    // names are limited to 40 characters
    if (eventName.length() > 40) {
      return eventName.substring(0, 40);
    }
    return eventName;
  }

  /**
   * Each step runs only on non-empty text: accents and special characters are stripped by
   * StringUtils, newlines are dropped, spaces become underscores and the rest is lower-cased.
   * Returns null rather than an empty string when nothing is left.
   */
  private static String sanitizeName(String name) {
    if (!TextUtils.isEmpty(name)) {
      name = StringUtils.removeAccents(name);
    }
    if (!TextUtils.isEmpty(name)) {
      name = StringUtils.removeSpecialCharacters(name);
    }
    if (!TextUtils.isEmpty(name)) {
      name = name.replace("\n", "");
      name = name.replace(" ", "_").toLowerCase();
    } else {
      name = null;
    }
    return name;
  }

  private static void logCurrentScreen(Activity activity, @ScreenNames.ScreenNameDef String screenName) {
    Logger.debug(logTag,
        "setCurrentScreen [activity: " + activity.getClass().getSimpleName() + ", sceenName: "
            + screenName + "]");
  }

  private static void logUserProperty(@UserPropertyNames.UserPropertyDef String property, String value) {
    Logger.debug(logTag,
        "setUserProperty [property: " + property + ", value: " + value + "]");
  }

  /**
   * Order matters: a null context stops at once, then the installation's analytics feature is
   * checked, then an empty base name stops the event.
   */
  private static void sendEvent(Context context, @EventNames.EventNameDef String eventBase, String eventSuffix,  Bundle parameters) {
    if (context == null) {
      return;
    }
    // The context is cast to BaseActivity to reach its installation. Any failure, such as a
    // ClassCastException for a non-activity context, is printed and the event is still sent.
    try {
      if (!FeatureChecker.INSTANCE.isAnalyticsEnabled(((BaseActivity) context).getInstallation())) {
        // log event only if Analytics feature is enabled
        return;
      }
    } catch (Exception err) {
      err.printStackTrace();
      // the feature could not be checked, log the event anyway
    }
    if (TextUtils.isEmpty(eventBase)) {
      return;
    }
    String eventName = eventBase;
    if (!TextUtils.isEmpty(eventSuffix)) {
      eventName = buildEventName(eventBase, eventSuffix);
    }
    // The debug line is written only after the event is handed to Firebase, and shows the final,
    // possibly truncated name.
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    firebaseAnalytics.logEvent(eventName, parameters);
    debugEvent(eventName, parameters);

  }

  /**
   * Produces, for example, logEvent [eventName: share_content, parameters: {name: abc}]; an empty
   * or null bundle leaves out the parameters part.
   */
  private static void debugEvent(String eventName,  Bundle parameters) {
    StringBuilder message = new StringBuilder();
    message.append("logEvent [");
    message.append("eventName: " + eventName);
    if (parameters != null && !parameters.isEmpty()) {
      message.append(", parameters: {");
      Iterator<String> keys = parameters.keySet().iterator();
      while (keys.hasNext()) {
        String k = keys.next();
        message.append(k + ": " + parameters.get(k));
        if (keys.hasNext()) {
          message.append(", ");
        }
      }
      message.append("}");
    }
    message.append("]");
    Logger.debug(logTag, message.toString());
  }

  @SuppressLint("WrongConstant")
  private static String mediaTypeName(@ParamValues.MediaTypeDef int mediaType) {
    switch (mediaType) {
      case 3:
        return ParamValues.AUDIO;
      case 2:
        return ParamValues.IMAGE;
      case 4:
        return ParamValues.VIDEO;
      case 5:
        return ParamValues.VIDEO_YT;
      case 6:
        return ParamValues.LINK;
    }
    return unknownValue;
  }

  @SuppressLint("WrongConstant")
  private static String contentTypeName(int type) {
    switch (type) {
      case 0:
        return ParamValues.CONTENT;
      case 1:
        return ParamValues.INFO;
      case 2:
        return ParamValues.SERVICE;
      case 3:
        return ParamValues.AREA;
      case 4:
        return ParamValues.CATEGORY;
      case 5:
        return ParamValues.TAG;
      case 6:
        return ParamValues.MAP;
      case 7:
        return ParamValues.EVENT;
    }
    return unknownValue;
  }

  /**
   * Base event names passed to Firebase; with a suffix, the combined name is cut to 40 characters
   * by buildEventName.
   */
  private static final class EventNames {

    public static final String NAVIGATION_START = "navigation_start";
    public static final String NAVIGATION_STOP = "navigation_stop";

    public static final String NEARBY_RANGING = "nearby_r";
    public static final String NEARBY_MONITORING = "nearby_m";

    public static final String CONTENT_MEDIA = "content_media";
    public static final String CONTENT_LOCATION = "content_location";
    public static final String CONTENT_VIEW = "content_view";
    public static final String FAVORITE_ADD = "favorite_add";
    public static final String FAVORITE_REMOVE = "favorite_remove";
    public static final String BEACON_VIEW_MAP = "beacon_view_map";
    public static final String BEACON_VIEW_OVERLAY = "beacon_view_overlay";
    public static final String ADD_TO_CALENDAR = "add_to_calendar";
    public static final String SHARE_CONTENT = "share_content";

    public static final String MEDIA_DOWNLOAD_START = "media_download_start";
    public static final String MEDIA_DOWNLOAD_STOP = "media_download_stop";
    public static final String MEDIA_DOWNLOAD_SKIP = "media_download_skip";
    public static final String MEDIA_DOWNLOAD_COMPLETE = "media_download_complete";

    public static final String OPEN_URL = "open_url";
    public static final String LANGUAGE_SYNC = "language_sync";
    public static final String LANGUAGE_UPDATE_SKIP = "language_update_skip";
    public static final String INSTALLATION = "installation";

    public static final String LOCATION_PERMISSION_GRANTED = "location_permission_granted";
    public static final String TUTORIAL_BEGIN = "tutorial_begin";
    public static final String TUTORIAL_COMPLETE = "tutorial_complete";

    public static final String SEARCH_TEXT = "search_text";
    public static final String SEARCH_VOICE = "search_voice";

    public static final String IMAGE_RECOGNIZED = "image_regonized";

    public static final String IAP_PURCHASE_FAILED = "iap_purchase_failed";
    public static final String IAP_PURCHASE_SUCCESS = "iap_purchase_successed";
    public static final String IAP_RESTORE_SUCCESS = "iap_restore_successed";
    public static final String RATING_POPUP = "rating_popup";
    public static final String NEWSLETTER_POPUP = "newsletter_popup";

    // settings
    public static final String SETTING_HEADSET = "setting_headset";
    public static final String SETTING_NEARBY = "setting_nearby";

    /**
     * Source-retained marker with no values; it tags parameters but restricts nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventNameDef {

    }
  }

  /**
   * Holds the package-private Bundle keys used by the tracker next to the public string values
   * that appear as suffixes or parameter values.
   */
  public static final class ParamValues {

    public static final String IMAGE = "image";
    public static final String AUDIO = "audio";
    public static final String VIDEO = "video";
    public static final String VIDEO_YT = "video_yt";
    public static final String LINK = "link";
    public static final String GEO = "geo";
    public static final String ZALRIRA_SITE = "zalrira_site";
    public static final String ZALRIRA_SUPPORT = "zalrira_support";
    public static final String TEXT = "text";
    public static final String VOICE = "voice";

    /**
     * Bundle keys under which the events above store their parameters.
     */
    static final String MEDIA_TYPE_PARAM = "media_type";
    static final String TARGET_TYPE_PARAM = "target_type";
    static final String SEARCH_TERM_PARAM = "search_term";
    static final String NAME_PARAM = "name";
    static final String VALUE_PARAM = "value";
    static final String TIME_PARAM = "time";
    static final String CONTENT_SUBTYPE_PARAM = "content_subtype";

    public static final String CONTENT = "content";
    public static final String INFO = "info";
    public static final String SERVICE = "service";
    public static final String AREA = "area";
    public static final String CATEGORY = "category";
    public static final String TAG = "tag";
    public static final String MAP = "map";
    public static final String EVENT = "event";
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 0;
    public static final String MAP_TYPE = "map";
    public static final String BEACON_HEAD = "beacon_head";

    /**
     * Like the other annotations here, these are source-retained markers that declare no allowed
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaTypeDef  {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TargetTypeDef  {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ParamNameDef  {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchTypeDef  {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentTypeDef  {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentSourceDef  {
    }
  }

  /**
   * Screen names given to logScreen, which passes them to Firebase as the current screen.
   */
  public static final class ScreenNames {

    public static final String SPLASH = "splash";
    public static final String LANGUAGES = "languages";
    public static final String MEDIA = "media";
    public static final String TUTORIAL = "tutorial";
    public static final String HOME = "home";
    public static final String IN_APP = "in_app";
    public static final String EXPLORER = "explorer";
    public static final String CONTENTS = "contents";
    public static final String FAVORITES = "favorites";
    public static final String MAPS = "maps";
    public static final String EVENTS = "events";
    public static final String SCAN = "scan";
    public static final String RATE = "rate";
    public static final String ROUTE = "route";
    public static final String IMAGE_RECOGNITION = "image_recognition";
    public static final String CONTENT_DETAIL = "content_detail";
    public static final String CONTENT_GALLERY_IMAGES = "content_gallery_images";
    public static final String CONTENT_GALLERY_VIDEOS = "content_gallery_videos";
    public static final String SETTINGS = "settings";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenNameDef {

    }
  }

  /**
   * Names given to setUserProperty2 as Firebase user property keys.
   */
  public static final class UserPropertyNames {

    public static final String ACCESSIBILITY_SERVICE = "accessibility_service";
    public static final String LANGUAGE = "language";
    public static final String INSTALLATION_ID = "installation_id";

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserPropertyDef {

    }
  }
}
