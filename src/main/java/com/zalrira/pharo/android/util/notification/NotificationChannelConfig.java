/*
 * Describes one notification channel's settings as protected fields with read-only getters.
 * Subclasses set the fields in their constructors, and any field a subclass leaves unset keeps the
 * default given here.
 */
package com.zalrira.pharo.android.util.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationChannelConfig {

    protected String id = "default";
    protected String name = "DEFAULT";
    protected int importance = NotificationManagerCompat.IMPORTANCE_DEFAULT;
    protected boolean badgeEnabled = false;
    protected boolean vibrationEnabled = false;
    /**
     * Priority is the per-notification setting that NotificationCompat applies below Android 8.0,
     * where channel importance has no effect.
     */
    protected int priority = NotificationCompat.PRIORITY_LOW;

    protected int visibility = NotificationCompat.VISIBILITY_PUBLIC;

    public String getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    public int getPriority() {
        return priority;
    }

    public int getVisibility() {
        return visibility;
    }

    public String getName() {
        return name;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }
}
