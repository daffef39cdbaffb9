/*
 * Launches external activities such as the dialer, NFC settings, the share sheet, a browser custom
 * tab, a calendar insert screen, maps and email, built from plain values or model objects. Most
 * public methods build an Intent or URI from their arguments and hand it to startActivitySafely,
 * which turns any launch exception into the generic localized error toast. openUrl instead goes
 * through openCustomTab and CustomTabsIntent. The plain intents carry FLAG_ACTIVITY_NEW_TASK so
 * they can be started from a non-Activity context.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import java.util.Date;

public class IntentLauncher {
    private static final String TAG = Logger.tagOf(IntentLauncher.class);

    /**
     * Without the telephony feature the error toast is shown instead of launching; ACTION_DIAL
     * only pre-fills the number in the dialer and needs no call permission.
     */
    public static void dialNumber(Context context, String number) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + number));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            startActivitySafely(context, dialIntent);
        } else {
            Toast.makeText(context, LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openNfcSettings(Context context) {
        Intent dialIntent = new Intent(Settings.ACTION_NFC_SETTINGS);
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            startActivitySafely(context, dialIntent);
        } else {
            Toast.makeText(context, LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null context or publication returns silently, with no toast.
     */
    public static void shareContent(Context context, Content publication) {
        if (null == context) {
            return;
        }
        if (null == publication) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Resources  res = context.getResources();
        // The shared link is scheme, "://", host and share path from string resources, followed by
        // "?contentId=" and the publication's getSessionToken().
        String text = new StringBuilder()
                .append(res.getString(R.string.deeplinking_https_scheme))
                .append("://")
                .append(res.getString(R.string.deeplinking_https_host))
                .append(res.getString(R.string.deeplinking_https_path_content_share))
                .append("?")
                .append("contentId")
                .append("=")
                .append(publication.getSessionToken())
                .toString();
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, sendIntent);
    }

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        openCustomTab(context, url);
    }

    private static void launchViewIntent(Context context, String url) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setData(Uri.parse(url));
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivitySafely(context, launchIntent);
    }

    /**
     * The default and dark schemes use the same toolbar color, so the toolbar looks identical in
     * dark mode; launchUrl is called directly rather than through startActivitySafely.
     */
    private static void openCustomTab(Context context, String url) {
        int toolbarColor = ContextCompat.getColor(context, R.color.brand_palette_color_secondary_medium);
        CustomTabColorSchemeParams defaultTheme = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor)
                .build();
        CustomTabColorSchemeParams darkTheme = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor)
                .build();
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(defaultTheme)
                .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, darkTheme)
                .build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * A null record or null first relation only shows the error toast. Otherwise the analytics
     * event is logged before the insert screen opens; title and location extras are added only
     * when non-empty, and each time extra only when its date is non-null.
     */
    public static void addCalendarEvent(Context context, DetailedEvent linkedRecord) {
        if (linkedRecord == null || linkedRecord.getFirstRelation() == null) {
            Toast.makeText(context, LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured), Toast.LENGTH_SHORT).show();
        }
        else {
            AnalyticsTracker.logAddToCalendar(context, linkedRecord.getFirstRelation().getIdentifierName());
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setData(CalendarContract.Events.CONTENT_URI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String title = ContactFields.getTitle(linkedRecord.getFirstRelation());
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(CalendarContract.Events.TITLE, title);
            }
            Date startDate = linkedRecord.getEndDate();
            if (startDate != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime());
            }
            Date endDate = linkedRecord.getStartDate();
            if (endDate != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());
            }
            String location = linkedRecord.getLabel();
            if (!TextUtils.isEmpty(location)) {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
            }
            startActivitySafely(context, intent);
        }
    }

    /**
     * Example: latitude 45.5, longitude 9.2, marker "Hall" gives
     * "geo:45.5,9.2?q=45.5%2C9.2(Hall)&z=16", since Uri.encode escapes the comma but leaves
     * parentheses; the label in parentheses names the pin at zoom 16.
     */
    public static void openMap(Context context, double latitude, double longitude, String markerName) {
        String locationPoint = String.valueOf(latitude) + "," + String.valueOf(longitude);
        String geoUri = "geo:" + locationPoint + "?q=" + Uri.encode(locationPoint + "(" + markerName + ")") + "&z=16";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(Uri.parse(geoUri));
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivitySafely(context, mapIntent);
    }

    /**
     * The geo:0,0 point with a q= query asks the map app to search the free text instead of
     * showing a fixed point.
     */
    public static void openMapSearch(Context context, String search) {
        String geoUri = "geo:0,0?q=" + Uri.encode(search) + "&z=16";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(Uri.parse(geoUri));
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivitySafely(context, mapIntent);
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits handlers to email apps; the address is appended as
     * given.
     */
    public static void composeEmail(Context context, String address) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + address));
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivitySafely(context, emailIntent);
    }

    private static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        }
        catch (Exception e) {
            // Any exception from startActivity, such as ActivityNotFoundException when no app
            // handles the intent, ends here and shows the generic localized error toast instead of
            // propagating.
            Toast.makeText(context, LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured), Toast.LENGTH_SHORT).show();
        }
    }
}
