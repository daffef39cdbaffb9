/*
 * Builds a vertical list of tappable contact rows from ResourceEntity items, with an optional
 * title row at the top. setContacts turns each entry into an IconTextLayout. Each entry's template
 * identifier name, compared case-insensitively against fixed "contact_*" strings, decides the
 * row's text, icon, bold accent styling, spoken description and tap action. Rows are only
 * appended, so a second setContacts call adds another set below the first rather than replacing
 * it. setTitle may be called before or after setContacts, because the title view is always
 * inserted at index zero.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.db.ApplicationConfig;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.FontUtils;
import com.zalrira.pharo.android.util.IntentLauncher;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import java.util.List;

public class ContactsLayout extends LinearLayout {
    /**
     * Created by the first setTitle call and reused by later calls; null until then.
     */
    private TextView titleView;

    /**
     * Every constructor ends in setupLayout, so orientation, padding and the accessibility setting
     * hold however the view is created or inflated.
     */
    public ContactsLayout(final Context context) {
        super(context);
        this.setupLayout();
    }

    public ContactsLayout(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setupLayout();
    }

    public ContactsLayout(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setupLayout();
    }

    /**
     * Only callable from API 21, matching the four-argument LinearLayout constructor it forwards
     * to.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ContactsLayout(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setupLayout();
    }

    /**
     * Returns null when the resource has no template, so such rows get no click action. Otherwise
     * the lambda captures both template and resource, so onContactClicked can rely on a non-null
     * template.
     */
    private View.OnClickListener createClickListener(final ResourceEntity resource) {
        final ApplicationConfig template = resource.getTemplateEntity();
        return template != null ? (v -> this.onContactClicked(template, resource, v)) : null;
    }

    /**
     * Builds the text a screen reader speaks for a row, starting from the visible label as a plain
     * string. For phone, website, email and address, the template id, the label and an action hint
     * are joined with ". " separators. For example, a phone row becomes template id, ". ", the
     * number, ". ", dial hint. The six social networks leave the label out and keep only the
     * template id and the social-profile hint. Whatsapp, notes, hours, unknown ids and a missing
     * template keep the label alone.
     */
    private String getAccessibilityDescription(final ResourceEntity resource, final CharSequence accessibilityLabel) {
        final BaseEntity templateEntity;
        String templateId;
        String ret = String.valueOf(accessibilityLabel);
        templateEntity = resource.getTemplateEntity();
        if (templateEntity != null) {
            templateId = templateEntity.getIdentifierName();
            if ("contact_phone".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ", accessibilityLabel, ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_phone_accessibility_hint)};
                ret = AccessibilityUtils.concatText(TextUtils.concat(descParams));
            } else if ("contact_website".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ", accessibilityLabel, ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_link_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_facebook".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_social_profile_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_twitter".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_social_profile_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_linkedin".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_social_profile_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_instagram".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_social_profile_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_pinterest".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_social_profile_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_youtube".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_social_profile_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_email".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ", accessibilityLabel, ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_email_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            } else if ("contact_address".equalsIgnoreCase(templateId)) {
                final CharSequence[] descParams = {templateEntity.getId(), ". ", accessibilityLabel, ". ",
                        LocalizationHelper.getLocalizedString(R.string.action_open_map_accessibility_hint)};
                ret = AccessibilityUtils.concatText(descParams);
            }
        }
        return ret;
    }

    /**
     * Maps the template identifier to a drawable. A null template or an unrecognised id gives
     * null, which IconTextLayout.setIconDrawable shows as an invisible icon.
     */
    private Drawable getContactIcon(final ApplicationConfig template) {
        Drawable ret = null;
        if (template != null) {
            final String templateId = template.getIdentifierName();
            if ("contact_phone".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_phone_24dp_light_active);
            } else if ("contact_website".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_public_24dp_light_active);
            } else if ("contact_facebook".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_facebook_18dp_light_active);
            } else if ("contact_linkedin".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_linkedin_18dp_light_active);
            } else if ("contact_twitter".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_twitter_18dp_light_active);
            } else if ("contact_instagram".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_instagram_18dp_light_active);
            } else if ("contact_pinterest".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pinterest_18dp_light_active);
            } else if ("contact_youtube".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_youtube_play_24dp_light_active);
            } else if ("contact_whatsapp".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_whatsapp_18dp_light_active);
            } else if ("contact_notes".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_info_24dp_light_active);
            } else if ("contact_hours".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_access_time_24dp_light_active);
            } else if ("contact_email".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_email_24dp_light_active);
            } else if ("contact_address".equalsIgnoreCase(templateId)) {
                ret = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_location_on_24dp_light_active);
            }
        }
        return ret;
    }

    /**
     * Templates accepted by isSocialLink (website and the six social networks) show the resource
     * name, falling back to the template id when the name is empty. Every other kind shows the
     * resource id, which onContactClicked also uses as the number to dial or the address to mail
     * or search. An empty result makes setContacts skip the entry.
     */
    private String getDisplayText(final ResourceEntity resource) {
        String ret;
        final ApplicationConfig template = resource.getTemplateEntity();
        if (this.isSocialLink(template)) {
            ret = resource.getName();
            if (TextUtils.isEmpty(ret)) {
                // isSocialLink returns true only for a non-null template, so this dereference
                // never sees null.
                ret = template.getId();
            }
        } else {
            ret = resource.getId();
        }
        return ret;
    }

    /**
     * The container is marked not important for accessibility so screen readers move between the
     * rows, each of which marks itself important.
     */
    private void setupLayout() {
        this.setOrientation(VERTICAL);
        final Resources resources = this.getResources();
        final int paddingVertical = resources.getDimensionPixelSize(R.dimen.contactslayout_padding_vertical);
        final int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.contactslayout_padding_horizontal);
        this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        this.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * True only for notes and hours. Every other id, an unknown id and a null template give false.
     * setContacts applies bold accent styling when this is false, so notes and hours are the rows
     * left in the default text style.
     */
    private boolean isHighlighted(final ApplicationConfig template) {
        boolean ret = false;
        if (template != null) {
            final String templateId = template.getIdentifierName();
            if ("contact_phone".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_website".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_facebook".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_linkedin".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_twitter".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_instagram".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_pinterest".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_youtube".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_whatsapp".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_notes".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_hours".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_email".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_address".equalsIgnoreCase(templateId)) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * True for website and the six social networks. False for the other known ids, unknown ids and
     * a null template. It decides whether getDisplayText prefers the resource name over the
     * resource id.
     */
    private boolean isSocialLink(final ApplicationConfig template) {
        boolean ret = false;
        if (template != null) {
            final String templateId = template.getIdentifierName();
            if ("contact_phone".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_website".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_facebook".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_linkedin".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_twitter".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_instagram".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_pinterest".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_youtube".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_whatsapp".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_notes".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_hours".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_email".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_address".equalsIgnoreCase(templateId)) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * True only for the six social-network ids; unlike isSocialLink, website is excluded.
     */
    private boolean isSocialProfile(final ApplicationConfig template) {
        boolean ret = false;
        if (template != null) {
            final String templateId = template.getIdentifierName();
            if ("contact_phone".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_website".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_facebook".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_linkedin".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_twitter".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_instagram".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_pinterest".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_youtube".equalsIgnoreCase(templateId)) {
                ret = true;
            } else if ("contact_whatsapp".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_notes".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_hours".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_email".equalsIgnoreCase(templateId)) {
                ret = false;
            } else if ("contact_address".equalsIgnoreCase(templateId)) {
                ret = false;
            }
        }
        return ret;
    }

    @SuppressWarnings("ConstantConditions")
    private void onContactClicked(final ApplicationConfig template, final ResourceEntity resource, final View v) {
        final String templateId = template.getIdentifierName();
        if ("contact_phone".equalsIgnoreCase(templateId)) {
            IntentLauncher.dialNumber(this.getContext(), resource.getId());
        } else if ("contact_website".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getId());
        } else if ("contact_facebook".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getResourcePath());
        } else if ("contact_linkedin".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getResourcePath());
        } else if ("contact_twitter".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getResourcePath());
        } else if ("contact_instagram".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getResourcePath());
        } else if ("contact_pinterest".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getResourcePath());
        } else if ("contact_youtube".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getResourcePath());
        } else if ("contact_whatsapp".equalsIgnoreCase(templateId)) {
            IntentLauncher.openUrl(this.getContext(), resource.getResourcePath());
        } else if ("contact_email".equalsIgnoreCase(templateId)) {
            IntentLauncher.composeEmail(this.getContext(), resource.getId());
        } else if ("contact_address".equalsIgnoreCase(templateId)) {
            IntentLauncher.openMapSearch(this.getContext(), resource.getId());
        }
        // Runs after the dispatch for every click, including templates for which nothing was
        // launched.
        AnalyticsTracker.logOpenUrlOrUnknown(this.getContext(), templateId);
    }

    /**
     * A null or empty list adds nothing. Null entries and entries with empty display text are
     * skipped before any view is created, and they leave prevTemplate untouched. So a skipped
     * entry between two of the same kind does not bring the icon back. Example: phone, phone,
     * email, phone gives icons on the first, third and fourth rows only.
     */
    public void setContacts(final List<ResourceEntity> contacts) {
        if (CollectionUtils.isNotEmpty(contacts)) {
            String prevTemplate = null;
            for (final ResourceEntity next : contacts) {
                if (next == null) {
                    continue;
                }
                final String displayText = this.getDisplayText(next);
                if (TextUtils.isEmpty(displayText)) {
                    continue;
                }
                final ApplicationConfig template = next.getTemplateEntity();
                // A missing template gives a null id, which sets prevTemplate to null below; the
                // next row then always shows its icon.
                final String templateId = template != null ? template.getIdentifierName() : null;
                // consecutive entries of the same template show the icon only once
                final boolean showsIcon = prevTemplate == null || !TextUtils.equals(prevTemplate, templateId);
                final IconTextLayout elem = new IconTextLayout(this.getContext());
                elem.setText(displayText);
                // elem.getText() is read back from the text view after setText, so the description
                // starts from the text as the HtmlTextView holds it, not from the raw displayText.
                elem.setContentDescription(getAccessibilityDescription(next, elem.getText()));
                // Every row except notes and hours, including rows with no template or an unknown
                // one, gets bold text in the brand accent color.
                if (!this.isHighlighted(template)) {
                    elem.setTypefaceStyle(Typeface.BOLD);
                    elem.setTextColor(ContextCompat.getColor(this.getContext(), R.color.brand_palette_color_accent));
                }
                if (showsIcon) {
                    elem.setIconDrawable(this.getContactIcon(template));
                } else {
                    // A null drawable makes IconTextLayout hide the icon as INVISIBLE, so the
                    // repeated row keeps the icon's space reserved.
                    elem.setIconDrawable((Drawable) null);
                }
                // May be null for entries without a template; see createClickListener.
                elem.setOnClickListener(this.createClickListener(next));
                this.addView(elem);
                // Updated only for rows that were actually added, which is what makes skipped
                // entries transparent to the repeat check.
                prevTemplate = templateId;
            }
        }
    }

    /**
     * The first call creates the title TextView, styles it with the display text appearance and
     * medium font, and inserts it at index 0, above any contact rows already added. Later calls
     * only replace its text and description. Unlike the container, the title is exposed to
     * accessibility services.
     */
    public void setTitle(final String title) {
        if (this.titleView == null) {
            titleView = new TextView(this.getContext());
            final MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The bottom margin spaces the title from the first contact row.
            params.bottomMargin = this.getContext().getResources().getDimensionPixelSize(R.dimen.titledescriptionlayout_description_marginTop);
            this.titleView.setLayoutParams(params);
            this.titleView.setTextAppearance(this.getContext(), R.style.ItC_TextAppearance_Display1);
            FontUtils.applyTypeface(this.titleView, this.getContext(), this.getContext().getString(R.string.font_medium));
            this.titleView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            // setAccessibilityHeading exists only from API 28, so on older devices the title is
            // read without the heading role.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.titleView.setAccessibilityHeading(true);
            }
            this.addView(this.titleView, 0);
        }
        this.titleView.setText(title);
        this.titleView.setContentDescription(title);
    }
}
