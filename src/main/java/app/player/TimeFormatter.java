package app.player;

import androidx.annotation.NonNull;

import kotlin.jvm.JvmStatic;

/**
 * Utility that turns a time given in milliseconds into a
 * "mm:ss" text (e.g. 75000 -> "01:15").
 */
public final class TimeFormatter {

    /**
     * The constructor is private, so this is the only instance; formatTime itself is static.
     */
    @NonNull
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    /**
     * Formats the given time (in milliseconds) as a
     * zero-padded "mm:ss" string for display.
     */
    @JvmStatic
    @NonNull
    public static final String formatTime(int milliseconds) {
        // Integer division truncates, so 75999 ms gives 75 s, shown as "01:15".
        int seconds = (milliseconds / 1000) % 60;
        // Minutes are not wrapped into hours: 3600000 ms gives "60:00".
        int minutes = (milliseconds / 1000) / 60;
        return (minutes < 10 ? "0" + minutes : String.valueOf(minutes))
                + ":"
                + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
    }

    private TimeFormatter() {}
}
