/*
 * Shows linked resources as bold, tappable rows with a link icon, each opening its URL through
 * IntentLauncher. setLinks appends one IconTextLayout per entity that has a URL string, and
 * getLinkTitle picks each row's visible text. startDownload and toFileName together queue a file
 * with the system DownloadManager. The file is named after the URL's last path segment or a
 * cleaned-up title.
 */
package com.zalrira.pharo.android.widget;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.IntentLauncher;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.StringUtils;

import java.io.File;
import java.util.List;

public class DownloadLinksLayout extends LinearLayout {
    private static final String TAG = Logger.tagOf(DownloadLinksLayout.class);

    public DownloadLinksLayout(final Context context) {
        super(context);
        this.init();
    }

    public DownloadLinksLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DownloadLinksLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * The file takes the URL's last path segment, so a URL ending in "/files/guide.pdf" is saved
     * as guide.pdf. Only a URL with no path segment falls back to a name built from the title. The
     * request uses the app name as title and the link title as description, saves into the app's
     * external files directory, keeps a notification after completion, and allows metered and
     * roaming networks.
     */
    private void startDownload(final String title, final String url) {
        final Uri uri = Uri.parse(url);
        final String filename;
        final String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null) {
            filename = this.toFileName(title);
        } else {
            filename = lastPathSegment;
        }
        final DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(this.getResources().getString(R.string.app_name))
                .setDescription(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(this.getContext().getExternalFilesDir(null), filename)))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);
        final DownloadManager manager =
                (DownloadManager) this.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue only queues the transfer; the download runs in the system service and this
        // method returns at once.
        manager.enqueue(request);
    }

    /**
     * Falls back in order: entity name, then the template's id, then the resource path. The result
     * can still be empty or null, and setLinks adds the row anyway because it checks only the URL.
     */
    private String getLinkTitle(final ResourceEntity entity) {
        String linkTitle = entity.getName();
        if (TextUtils.isEmpty(linkTitle)) {
            linkTitle = entity.getTemplateEntity() != null ? entity.getTemplateEntity().getId() : null;
            if (TextUtils.isEmpty(linkTitle)) {
                linkTitle = entity.getResourcePath();
            }
        }
        return linkTitle;
    }

    /**
     * Uses the same orientation, padding dimensions and accessibility setting as ContactsLayout.
     */
    private void init() {
        this.setOrientation(VERTICAL);
        final Resources resources = this.getResources();
        final int paddingVertical = resources.getDimensionPixelSize(R.dimen.contactslayout_padding_vertical);
        final int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.contactslayout_padding_horizontal);
        this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        this.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Each cleanup step runs only while the string is non-empty, and null is returned once nothing
     * remains. The last step drops line breaks, turns spaces into underscores and lowercases, so
     * "Annual Report" reaching it becomes "annual_report".
     */
    private String toFileName(final String title) {
        String filename = title;
        if (!TextUtils.isEmpty(filename)) {
            filename = StringUtils.removeAccents(filename);
        }
        if (!TextUtils.isEmpty(filename)) {
            filename = StringUtils.removeSpecialCharacters(filename);
        }
        if (!TextUtils.isEmpty(filename)) {
            filename = filename.replace("\n", "").replace(" ", "_").toLowerCase();
        } else {
            filename = null;
        }
        return filename;
    }

    /**
     * A null or empty list adds nothing. Rows are only appended, and null entities and entities
     * without a URL string are skipped.
     */
    public void setLinks(final List<ResourceEntity> links) {
        if (CollectionUtils.isNotEmpty(links)) {
            for (final ResourceEntity next : links) {
                if (next == null) {
                    continue;
                }
                // display text
                final String displayText = this.getLinkTitle(next);
                // (String with) url
                final String urlString = next.getUrlString();
                if (TextUtils.isEmpty(urlString)) {
                    continue;
                }
                final IconTextLayout elem = new IconTextLayout(this.getContext());
                elem.setText(displayText);
                elem.setContentDescription(displayText);
                elem.setTypefaceStyle(Typeface.BOLD);
                elem.setTextColor(ContextCompat.getColor(this.getContext(), R.color.brand_palette_color_accent));
                // set icon
                elem.setIconDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.selector_ic_link_24dp_light));
                // Each lambda captures its own row's urlString, so every row opens its own link.
                elem.setOnClickListener(view -> this.openLink(urlString, view));
                this.addView(elem);
            }
        }
    }

    private void openLink(final String urlString, final View view) {
        IntentLauncher.openUrl(this.getContext(), urlString);
    }
}
