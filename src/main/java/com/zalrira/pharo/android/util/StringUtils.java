/*
 * String helpers: joining text with a separator, formatting a millisecond duration, reading URI
 * paths, filling placeholders in resource strings, stripping accents or characters outside a fixed
 * set, and underlining text. Most return null or their input unchanged for null or empty arguments
 * rather than throwing.
 */
package com.zalrira.pharo.android.util;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import androidx.core.util.Pair;

import java.net.URI;
import java.text.Normalizer;
import java.util.concurrent.TimeUnit;

public class StringUtils {

    private final static String TAG = com.zalrira.pharo.android.util.Logger.tagOf(StringUtils.class);

    private StringUtils() {
    }

    /**
     * Removes periods and turns colons into hyphens, so "12:30.5" becomes "12-305". Null or empty
     * input is returned as given.
     */
    public static String stripPeriodsAndColons(String str) {
        String replace = str;
        if (!TextUtils.isEmpty(str)) {
            replace = str.replace(".", "").replace(":", "-");
        }
        return replace;
    }

    /**
     * Skips null or empty values and uses "-" when the separator is empty, so ("/", "a", "", "b")
     * gives "a/b". A single value is returned through String.valueOf, so a lone null gives "null".
     * The caller's array is modified, because separators are written into it.
     */
    public static String joinWithSeparator(final String separator, CharSequence... values) {
        if (values == null || values.length == 0) return "";
        if (values.length == 1) return String.valueOf(values[0]);
        final String sep = TextUtils.isEmpty(separator) ? "-" : separator;
        /*
         * Check if at least one item is a Spanned
         * */
        boolean hasSpanned = false;
        for (int count = 0; count < values.length; count++) {
            if (values[count] instanceof Spanned) {
                hasSpanned = true;
                break;
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int count = 0; count < values.length; count++) {
            if (!TextUtils.isEmpty(values[count])) {
                if (sb.length() != 0) {
                    // The separator is prefixed into the stored value so that, in the span pass
                    // below, each value's length already covers its separator.
                    values[count] = sep + values[count];
                }
                sb.append(values[count]);
            }
        }
        if (!hasSpanned) {
            return String.valueOf(sb);
        }
        /*
         * Now that we know that we need to deal with Spanned, let's reassign all spans to a new SpannableString
         * */
        SpannableString spannable = new SpannableString(sb);
        // currentIndex grows by each stored value's length, so it stays equal to where the next
        // value starts in sb.
        int currentIndex = 0;
        for (int count = 0; count < values.length; count++) {
            int strLength = TextUtils.isEmpty(values[count]) ? 0 : values[count].length();
            if (!TextUtils.isEmpty(values[count]) && values[count] instanceof Spanned) {
                TextUtils.copySpansFrom((Spanned) values[count], 0, strLength, Object.class, spannable, currentIndex);
            }
            currentIndex += strLength;
        }
        return String.valueOf(new SpannedString(spannable));
    }

    /**
     * Peels off whole hours, then minutes, then seconds, and keeps the remaining milliseconds. For
     * example, 3723004 gives 01:02:03.004. Hours do not wrap at 24, so 90000000 gives
     * 25:00:00.000.
     */
    public static String formatDuration(long msec) {
        long hours = TimeUnit.MILLISECONDS.toHours(msec);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(msec - TimeUnit.HOURS.toMillis(hours));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(msec - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
        long milli = TimeUnit.MILLISECONDS.toMillis(msec - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds));
        return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, milli);
    }

    public static String getUriPath(URI uri) {
        if (uri == null) return null;
        return uri.getPath();
    }

    /**
     * split drops trailing empty strings, so "/a/b/" gives "b" and "/" gives an empty array and
     * therefore "".
     */
    public static String getLastPathSegment(URI uri) {
        if (uri == null) return null;
        String[] comps = uri.getPath().split("/");
        return comps.length == 0 ? "" : comps[comps.length - 1];
    }

    public static String getStringWithReplacement(Resources resources, int stringId, int replacedPartId, String replacementText) {
        return getStringWithReplacements(resources, stringId, new Pair<>(replacedPartId, replacementText));
    }

    /**
     * A replacement id below 1 or not found leaves the replacement text empty, so the placeholder
     * is still removed.
     */
    public static String getStringWithReplacement(Resources resources, int stringId, int replacedPartId, int replacementStringId) {
        String replacementText = "";
        try {
            if (replacementStringId >= 1) replacementText = resources.getString(replacementStringId);
        } catch (Resources.NotFoundException ex) {
            Logger.warn(TAG, ex.getMessage());
        }
        return getStringWithReplacements(resources, stringId, new Pair<Integer, String>(replacedPartId, replacementText));
    }

    public static String applyReplacement(String originalString, String stringToReplace, String replacement) {
        return applyReplacements(originalString, new Pair<String, String>(stringToReplace, replacement));
    }

    /**
     * Returns null when resources are null, stringId is below 1, pairs is null or the string is
     * missing. A blank string is returned untouched. Each pair's id is looked up as placeholder
     * text and every occurrence is replaced in order, so later pairs see the results of earlier
     * ones. Pairs with ids below 1 or missing placeholders are skipped, and null text becomes "".
     */
    public static String getStringWithReplacements(Resources resources, int stringId, Pair<Integer, String>... pairs) {
        if (resources == null || stringId < 1 || pairs == null) return null;
        String newString;
        try {
            newString = resources.getString(stringId);
        } catch (Resources.NotFoundException ex) {
            Logger.warn(TAG, ex.getMessage());
            return null; // cannot find the string !
        }
        if (TextUtils.isEmpty(newString.trim())) return newString;
        for (Pair<Integer, String> pair : pairs) {
            Integer replacedPartId = pair.first;
            String replacementText = pair.second;
            if (replacedPartId == null || replacedPartId < 1) continue;
            try {
                String part = resources.getString(replacedPartId);
                if (replacementText == null) replacementText = "";
                newString = newString.replace(part, replacementText);
            } catch (Resources.NotFoundException ex) {
                Logger.warn(TAG, ex.getMessage());
            }
        }
        return newString;
    }

    /**
     * Same rules as getStringWithReplacements but with literal placeholder text. A null or blank
     * original is returned as given, a null placeholder is skipped and null replacement text
     * becomes "".
     */
    public static String applyReplacements(String originalString, Pair<String, String>... pairs) {
        String newString = originalString;
        if (newString != null && !TextUtils.isEmpty(newString.trim()) && pairs != null) {
            for (Pair<String, String> pair : pairs) {
                String replacedPart = pair.first;
                String replacementText = pair.second;
                if (replacedPart == null) continue;
                if (replacementText == null) replacementText = "";
                newString = newString.replace(replacedPart, replacementText);
            }
        }
        return newString;
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the regex then
     * deletes, so "café" becomes "cafe". Empty or null input returns null.
     */
    public static String removeAccents(String doubleValue) {
        if (TextUtils.isEmpty(doubleValue)) return null;
        return Normalizer
                .normalize(doubleValue, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    /**
     * Keeps only ASCII letters, digits, underscore, hyphen and whitespace, so "a.b-c!" gives
     * "ab-c". Accented letters are dropped whole, so running removeAccents first keeps their base
     * letters.
     */
    public static String removeSpecialCharacters(String string) {
        if (TextUtils.isEmpty(string)) return null;
        return string.replaceAll("[^A-Za-z0-9_\\-\\s]", "");
    }

    /**
     * Null becomes an empty spannable. The underline covers the whole text.
     */
    public static SpannableString underline(CharSequence value) {
        CharSequence charSequence = (value == null ? "" : value);
        SpannableString spannable = new SpannableString(charSequence);
        int flag = 0;
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), flag);
        return spannable;
    }
}
