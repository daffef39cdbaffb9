/*
 * Turns a small HTML-like markup string into styled text shown in an HtmlTextView. applyHtml first
 * rewrites entities, line breaks and container tags through the ordered tagReplacements table. It
 * then runs applyStyleSpans once per tag kind over one shared SpannableStringBuilder; each run
 * attaches spans for its tag pair and deletes those tags, so later runs see text already shortened
 * by earlier ones. The style tags are matched only in lowercase, while the replacement table also
 * replaces the uppercase form of each key. The finished builder is set on the view as spannable
 * text.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.widget.HtmlTextView;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members; the private constructor blocks instantiation.
 */
public class HtmlSpanFormatter {

    public static final String FONT_FAMILY_SANS_SERIF = "sans-serif";

    /**
     * Codes passed to applyStyleSpans; a code its switch does not handle makes it return with the
     * text unchanged.
     */
    public static final int TAG_UNDERLINE = 0;
    public static final int TAG_ITALIC = 1;
    public static final int TAG_BOLD = 2;
    public static final int TAG_H1 = 3;
    public static final int TAG_H2 = 4;
    public static final int TAG_H3 = 5;
    public static final int TAG_H4 = 6;
    public static final int TAG_H5 = 7;
    public static final int TAG_H6 = 8;
    public static final int TAG_STRONG = 9;
    public static final int TAG_EM = 10;
    public static final int TAG_LEFT = 11;
    public static final int TAG_BOLD_BLOCK = 12;

    /**
     * Each literal tag is compiled as a regex and its pattern().length() is used as the tag length
     * in the offset arithmetic, so a new tag must contain no regex metacharacters.
     */
    private static final String openUnderlineTag = "<u>";
    private static final String closeUnderlineTag = "</u>";

    private static final String openItalicTag = "<i>";
    private static final String closeItalicTag = "</i>";

    private static final String openBoldTag = "<b>";
    private static final String closeBoldTag = "</b>";

    private static final String openBoldBlockTag = "<bold>";
    private static final String closeBoldBlockTag = "</bold>";

    private static final String openH1Tag = "<h1>";
    private static final String closeH1Tag = "</h1>";

    private static final String openH2Tag = "<h2>";
    private static final String closeH2Tag = "</h2>";

    private static final String openH3Tag = "<h3>";
    private static final String closeH3Tag = "</h3>";

    private static final String openH4Tag = "<h4>";
    private static final String closeH4Tag = "</h4>";

    private static final String openH5Tag = "<h5>";
    private static final String closeH5Tag = "</h5>";

    private static final String openH6Tag = "<h6>";
    private static final String closeH6Tag = "</h6>";

    private static final String openStrongTag = "<strong>";
    private static final String closeStrongTag = "</strong>";

    private static final String openEmTag = "<em>";
    private static final String closeEmTag = "</em>";

    private static final String openLinkTag = "<a>";
    private static final String closeLinkTag = "</a>";

    private static final String openLeftTag = "<left>";
    private static final String closeLeftTag = "</left>";

    /**
     * Font names are read once from string resources when the class first loads, through
     * ItCBaseApplication.getAppString, and passed to FontUtils.getTypeface for every span.
     */
    public static final String fontRegular = ItCBaseApplication.getAppString(R.string.font_regular);
    public static final String fontItalic = ItCBaseApplication.getAppString(R.string.font_italic);
    public static final String fontBold = ItCBaseApplication.getAppString(R.string.font_bold);

    private HtmlSpanFormatter() {

    }

    /**
     * Replacements run in insertion order, which LinkedHashMap keeps: "\r\n" is replaced before
     * "\r" so a CRLF pair yields one newline rather than two.
     */
    private static Map<String, String> tagReplacements = new LinkedHashMap<String, String>();

    static {
        tagReplacements.put("<br/>", "\n");
        tagReplacements.put("<br />", "\n");
        tagReplacements.put("\r\n", "\n");
        tagReplacements.put("\r", "\n");
        // These are decoded before applyStyleSpans runs, so an escaped tag such as &lt;b&gt;
        // becomes <b> and is then treated as markup.
        tagReplacements.put("&gt;", ">");
        tagReplacements.put("&lt;", "<");
        tagReplacements.put("&bull;", "\u2022");
        tagReplacements.put("&#39;", "'");
        tagReplacements.put("&euro;", "\u20AC");
        tagReplacements.put("&#8364;", "\u20AC");
        tagReplacements.put("&#36;", "$");
        // Maps to an ordinary space, so a line may wrap there.
        tagReplacements.put("&nbsp;", "\u0020");
        tagReplacements.put("&rsquo;", "'");
        tagReplacements.put("&lsquo;", "'");
        tagReplacements.put("&ldquo;", "\"");
        tagReplacements.put("&rdquo;", "\"");
        tagReplacements.put("&ndash;", "-");
        tagReplacements.put("&#95;", "_");
        tagReplacements.put("&raquo;", ">>");
        tagReplacements.put("&laquo;", "<<");
        tagReplacements.put("&hellip;", "...");

        tagReplacements.put("&agrave;", "à");
        tagReplacements.put("&egrave;", "è");
        tagReplacements.put("&igrave;", "ì");
        tagReplacements.put("&ograve;", "ò");
        tagReplacements.put("&ugrave;", "ù");

        tagReplacements.put("&aacute;", "á");
        tagReplacements.put("&eacute;", "é");
        tagReplacements.put("&iacute;", "í");
        tagReplacements.put("&oacute;", "ó");
        tagReplacements.put("&uacute;", "ú");

        // Container tags are dropped without adding line breaks; keys are exact strings, so only
        // attribute-free forms match.
        tagReplacements.put("<p>", "");
        tagReplacements.put("</p>", "");
        tagReplacements.put("<div>", "");
        tagReplacements.put("</div>", "");
        tagReplacements.put("<span>", "");
        tagReplacements.put("</span>", "");
        tagReplacements.put("<ul>", "");
        tagReplacements.put("</ul>", "");
        // Each list item starts with a bullet and three spaces; closing tags vanish, so items are
        // separated only by newlines already in the input.
        tagReplacements.put("<li>", "\u2022\u0020\u0020\u0020");
        tagReplacements.put("</li>", "");
    }

    /**
     * A null input leaves the view untouched; an empty string still passes through and sets empty
     * text.
     */
    public static void applyHtml(HtmlTextView textView, String textToFormat) {
        if (textToFormat == null) {
            return;
        }

        Iterator it = tagReplacements.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // String.replace swaps every literal occurrence; the second call handles the
            // uppercased key, e.g. "<BR/>" or "&NBSP;", and for keys with no letters it is the
            // same string and changes nothing further.
            textToFormat = textToFormat.replace((String)pair.getKey(), (String)pair.getValue()).replace(((String) pair.getKey()).toUpperCase(), (String)pair.getValue());
        }

        SpannableStringBuilder formatted = new SpannableStringBuilder(textToFormat);

        // Each call takes a fresh toString() snapshot of the builder, so its offsets stay
        // consistent with the text left by the calls before it.
        applyStyleSpans(textView.getContext(), TAG_UNDERLINE, formatted);
        applyStyleSpans(textView.getContext(), TAG_ITALIC, formatted);
        applyStyleSpans(textView.getContext(), TAG_BOLD, formatted);
        applyStyleSpans(textView.getContext(), TAG_H1, formatted);
        applyStyleSpans(textView.getContext(), TAG_H2, formatted);
        applyStyleSpans(textView.getContext(), TAG_H3, formatted);
        applyStyleSpans(textView.getContext(), TAG_H4, formatted);
        applyStyleSpans(textView.getContext(), TAG_H5, formatted);
        applyStyleSpans(textView.getContext(), TAG_H6, formatted);
        applyStyleSpans(textView.getContext(), TAG_STRONG, formatted);
        applyStyleSpans(textView.getContext(), TAG_EM, formatted);
        applyStyleSpans(textView.getContext(), TAG_LEFT, formatted);
        applyStyleSpans(textView.getContext(), TAG_BOLD_BLOCK, formatted);

        textView.setText(formatted, TextView.BufferType.SPANNABLE);
    }

    /**
     * Applies one tag kind and strips its tags. The matchers scan a snapshot string taken before
     * any deletion, so every offset is corrected by the characters already removed: an opening
     * tag by the earlier opening tags and the closing tags before it, a closing tag by the open
     * length plus close length of each earlier pair. The nth opening tag pairs with the nth
     * closing tag.
     */
    private static void applyStyleSpans(Context context, int tag, SpannableStringBuilder text) {
        Pattern openTagPattern = null;
        Pattern closeTagPattern = null;
        switch (tag) {
            case TAG_UNDERLINE:
                openTagPattern = Pattern.compile(openUnderlineTag);
                closeTagPattern = Pattern.compile(closeUnderlineTag);
                break;
            case TAG_ITALIC:
                openTagPattern = Pattern.compile(openItalicTag);
                closeTagPattern = Pattern.compile(closeItalicTag);
                break;
            case TAG_BOLD:
                openTagPattern = Pattern.compile(openBoldTag);
                closeTagPattern = Pattern.compile(closeBoldTag);
                break;
            case TAG_H1:
                openTagPattern = Pattern.compile(openH1Tag);
                closeTagPattern = Pattern.compile(closeH1Tag);
                break;
            case TAG_H2:
                openTagPattern = Pattern.compile(openH2Tag);
                closeTagPattern = Pattern.compile(closeH2Tag);
                break;
            case TAG_H3:
                openTagPattern = Pattern.compile(openH3Tag);
                closeTagPattern = Pattern.compile(closeH3Tag);
                break;
            case TAG_H4:
                openTagPattern = Pattern.compile(openH4Tag);
                closeTagPattern = Pattern.compile(closeH4Tag);
                break;
            case TAG_H5:
                openTagPattern = Pattern.compile(openH5Tag);
                closeTagPattern = Pattern.compile(closeH5Tag);
                break;
            case TAG_H6:
                openTagPattern = Pattern.compile(openH6Tag);
                closeTagPattern = Pattern.compile(closeH6Tag);
                break;
            case TAG_STRONG:
                openTagPattern = Pattern.compile(openStrongTag);
                closeTagPattern = Pattern.compile(closeStrongTag);
                break;
            case TAG_EM:
                openTagPattern = Pattern.compile(openEmTag);
                closeTagPattern = Pattern.compile(closeEmTag);
                break;
            case TAG_LEFT:
                openTagPattern = Pattern.compile(openLeftTag);
                closeTagPattern = Pattern.compile(closeLeftTag);
                break;
            case TAG_BOLD_BLOCK:
                openTagPattern = Pattern.compile(openBoldBlockTag);
                closeTagPattern = Pattern.compile(closeBoldBlockTag);
                break;
        }
        // Reached only for an unrecognized tag code; the text is left as it is.
        if (openTagPattern == null || closeTagPattern == null) {
            return;
        }

        // Both matchers read the same snapshot, so their offsets refer to the text before any
        // deletion in this call, and closing matches come out in ascending order.
        Matcher openMatcher = openTagPattern.matcher(text.toString());
        Matcher closeMatcher = closeTagPattern.matcher(text.toString());
        int occurrences = 0; // Keep track of the number of occurrences
        // Snapshot starts of closing tags already paired; those lying before the current opening
        // tag move into closesBefore, which works because close starts are queued in ascending
        // order.
        ArrayDeque<Integer> pendingCloses = new ArrayDeque<Integer>();
        int closesBefore = 0;
        // Trace for "<b>x</b> <b>y</b>": the first open ends at 3 and its close starts at 4, so
        // span [3,4) is set, then [0,3) and [1,5) are deleted, leaving "x" styled and "x
        // <b>y</b>". The second open ends at 12 with occurrences 1 and closesBefore 1, so start is
        // 12-3-4=5; its close at 13 gives end 13-7=6, which is the "y" in the current text.
        while (openMatcher.find()) {
            while (!pendingCloses.isEmpty() && pendingCloses.peekFirst() < openMatcher.start()) {
                pendingCloses.pollFirst();
                closesBefore++;
            }
            // Calculate the starting position of the text.
            int start = openMatcher.end() - openTagPattern.pattern().length() * occurrences
                - closeTagPattern.pattern().length() * closesBefore;
            // Seach for the corresponding closing tag.
            if (closeMatcher.find()) {
                // Calculate the ending position of the text.
                int end = closeMatcher.start()
                    - (openTagPattern.pattern().length() + closeTagPattern.pattern().length())
                    * occurrences;
                // Recorded so that any opening tag found after this close also subtracts this
                // close tag's length.
                pendingCloses.addLast(closeMatcher.start());
                // HACK: Prevent invalid range error
                if (start > end) {
                    // A close that precedes its paired open gives start > end; the method then
                    // stops, leaving this pair and every later tag of this kind in the text
                    // unstyled and undeleted.
                    return;
                }

                // Spans are set while this pair's tags are still in the text; the two deletions
                // after the switch shift them left onto the bare content.
                Typeface typeface = null;

                // Set the specified style to the text.
                switch (tag) {
                    // Underline also applies the regular font over the same range.
                    case TAG_UNDERLINE:
                        typeface = FontUtils.getTypeface(context, fontRegular);
                        text.setSpan(new CustomTypefaceSpan(FONT_FAMILY_SANS_SERIF, typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new UnderlineSpan(), start, end, 0);
                        break;
                    case TAG_ITALIC:
                    case TAG_EM:
                        typeface = FontUtils.getTypeface(context, fontItalic);
                        text.setSpan(new CustomTypefaceSpan(FONT_FAMILY_SANS_SERIF, typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case TAG_BOLD:
                    case TAG_STRONG:
                    case TAG_BOLD_BLOCK:
                        typeface = FontUtils.getTypeface(context, fontBold);
                        text.setSpan(new CustomTypefaceSpan(FONT_FAMILY_SANS_SERIF, typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    // H1 and H2 are bold with absolute pixel sizes from font_larger and
                    // font_large; H3 to H6 have no case, so their tags are only stripped, with no
                    // styling.
                    case TAG_H1: {
                        typeface = FontUtils.getTypeface(context, fontBold);
                        text.setSpan(new CustomTypefaceSpan(FONT_FAMILY_SANS_SERIF, typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        int textSize = context.getResources().getDimensionPixelSize(R.dimen.font_larger);
                        text.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                    case TAG_H2: {
                        typeface = FontUtils.getTypeface(context, fontBold);
                        text.setSpan(new CustomTypefaceSpan(FONT_FAMILY_SANS_SERIF, typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        int textSize = context.getResources().getDimensionPixelSize(R.dimen.font_large);
                        text.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                    // Indents every line of the covered paragraphs by 32 dp, converted to pixels,
                    // and aligns them to the start edge.
                    case TAG_LEFT: {
                        float leftMargin = DisplayUtils2.dpToPx(32f, context);
                        text.setSpan(new LeadingMarginSpan.Standard((int) leftMargin), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                }

                // Delete the open tag from the text
                text.delete(openMatcher.start() - occurrences * openTagPattern.pattern().length()
                    - closesBefore * closeTagPattern.pattern().length(),
                    openMatcher.start() - occurrences * openTagPattern.pattern().length()
                        - closesBefore * closeTagPattern.pattern().length() + openTagPattern.pattern().length());
                // Delete the close tag from the text.
                text.delete(end - openTagPattern.pattern().length(),
                    end - openTagPattern.pattern().length() + closeTagPattern.pattern().length());
            }
            // The deletions above remove the open tag first at its corrected offset, then the
            // close tag at end minus the open length, because the first deletion shifted it left;
            // occurrences counts every opening tag found, paired or not.
            occurrences++; // Increment the number of tag occurrences
        }
    }
}
