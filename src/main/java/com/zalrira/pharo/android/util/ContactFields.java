/*
 * Reads the localized title, subtitle and description of a Content through
 * DbQueries.findContentFieldValue in the saved language, and maps LocationSettings to drawables
 * named "ic_template_" plus the identifier name. It also classifies a TemplateEntity by its
 * identifier name and builds the upper-cased list of field keys a template exposes: three base
 * fields, the contact keys and an author key for museum templates. Each method that takes a
 * Content, LocationSettings or TemplateEntity tolerates null and then returns null, false, an
 * empty list or a fallback drawable.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.TemplateEntity;
import com.zalrira.pharo.android.base.model.network.LocationSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactFields {


    private ContactFields() {
    }

    /**
     * Upper-cases with a fixed Locale.ITALIAN so the keys never depend on the device locale, e.g.
     * "contact_phone" becomes "CONTACT_PHONE". Each call builds a new list of 13 keys, so a caller
     * may change its copy freely.
     */
    public static List<String> getContactFieldNames() {
        List<String> buffer = new ArrayList<>(0);
        buffer.add("contact_phone".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_email".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_website".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_facebook".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_linkedin".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_twitter".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_instagram".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_pinterest".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_whatsapp".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_youtube".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_hours".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_notes".toUpperCase(Locale.ITALIAN));
        buffer.add("contact_address".toUpperCase(Locale.ITALIAN));
        return buffer;
    }

    /**
     * Looks up the "description" field for the publication's session token in the saved language
     * and returns that entity's title; null when the publication is null or no such field exists.
     */
    public static String getDescription(final Content publication) {
        String description = null;
        if (publication != null) {
            final BaseEntity descriptionField = DbQueries.findContentFieldValue(publication.getSessionToken(),
                    LocaleUtils.getSavedLanguage(), "description");

            if (descriptionField != null)
                description = descriptionField.getTitle();
        }
        return description;
    }

    public static String getSubtitle(final Content publication) {
        String subtitle = null;
        if (publication != null) {
            // The subtitle lookup runs only when the exclusions owner has a non-empty identifier
            // name; otherwise null is returned even if a subtitle field is stored. The identifier
            // only gates the lookup and is not passed to it.
            final BaseEntity properties = publication.getExclusions() != null ? publication.getExclusions().getOwner() : null;
            final String layoutId = properties != null ? properties.getIdentifierName() : null;
            if (!TextUtils.isEmpty(layoutId)) {
                final BaseEntity titleField = DbQueries.findContentFieldValue(publication.getSessionToken(),
                        LocaleUtils.getSavedLanguage(), "subtitle");
                if (titleField != null)
                    subtitle = titleField.getTitle();
            }
        }
        return subtitle;
    }

    public static String getTitle(final Content publication) {
        String title = null;
        if (publication != null) {
            final BaseEntity titleField = DbQueries.findContentFieldValue(publication.getSessionToken(),
                    LocaleUtils.getSavedLanguage(), "title");
            if (titleField != null)
                title = titleField.getTitle();
            // A missing or empty title field falls back to the Content's own title, so the result
            // is empty or null only when both are.
            if (TextUtils.isEmpty(title))
                title = publication.getTitle();
        }
        return title;
    }

    public static Drawable getTemplateDrawable(Context context, LocationSettings locationSettings) {
        // For an identifier "restaurant" this asks for "ic_template_restaurant"; getDrawableByName
        // yields null when no drawable has that name.
        return locationSettings != null ? UiUtils.getDrawableByName(context, "ic_template_" + locationSettings.getIdentifierName()) : null;
    }

    @DrawableRes
    public static int getTemplateDrawableId(Context context, LocationSettings locationSettings) {
        // 0 doubles as "not found": getDrawableId returns 0 for unknown names, and 0 is never a
        // valid resource id.
        int drawable = 0;
        if (locationSettings != null)
            drawable = UiUtils.getDrawableId(context, "ic_template_" + locationSettings.getIdentifierName());
        // A null locationSettings and an unknown drawable name both end on circle_grey, so the
        // result is always a usable drawable id.
        return drawable == 0? R.drawable.circle_grey : drawable;
    }

    /**
     * Order is TITLE, SUBTITLE, DESCRIPTION, then the 13 contact keys, then AUTHOR for museum or
     * museum_city templates: 16 or 17 entries, or an empty list for a null template.
     */
    public static List<String> getFieldNames(TemplateEntity template) {
        List<String> buffer = new ArrayList<>(0);
        if (template != null) {
            buffer.add("title".toUpperCase(Locale.ITALIAN));
            buffer.add("subtitle".toUpperCase(Locale.ITALIAN));
            buffer.add("description".toUpperCase(Locale.ITALIAN));
            buffer.addAll(getContactFieldNames());

            String templateName = template.getIdentifierName();
            // Same two identifier names that isMuseum accepts.
            if (!TextUtils.isEmpty(templateName) && (TextUtils.equals("museum", templateName)
                    || TextUtils.equals("museum_city", templateName)
            )) {
                buffer.add("Author".toUpperCase(Locale.ITALIAN));
            }
        }
        return buffer;
    }

    /**
     * True for any non-null template; isItemAvailable and isItemSet apply the identical check.
     */
    public static boolean isItemPresent(TemplateEntity template) {
        return template != null;
    }

    public static boolean isItemAvailable(TemplateEntity template) {
        return template != null;
    }

    public static boolean isItemSet(TemplateEntity template) {
        return template != null;
    }

    /**
     * Exact, case-sensitive match, so "Restaurant" yields false.
     */
    public static boolean isRestaurant(TemplateEntity template) {
        boolean result = false;
        if (template != null) {
            String templateName = template.getIdentifierName();
            if (!TextUtils.isEmpty(templateName)) {
                result = TextUtils.equals("restaurant", templateName);
            }
        }
        return result;
    }

    /**
     * True only for the exact identifiers "museum" and "museum_city"; null or empty names give
     * false.
     */
    public static boolean isMuseum(TemplateEntity template) {
        boolean result = false;
        if (template != null) {
            String templateName = template.getIdentifierName();
            if (!TextUtils.isEmpty(templateName)) {
                result = TextUtils.equals("museum", templateName)
                        || TextUtils.equals("museum_city", templateName)
                ;
            }
        }
        return result;
    }
}
