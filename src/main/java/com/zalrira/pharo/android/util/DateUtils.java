/*
 * Formats dates into fixed text patterns and compares dates by calendar fields. Each formatter is
 * a shared static SimpleDateFormat built once with the locale LocaleUtils returned when the class
 * was loaded, so a later locale change does not reach them. Every format method returns null for a
 * null date. The comparison methods build Calendars in the default zone and locale at call time
 * and treat any null argument as "not the same"; the AgendaEvent overloads compare the two events'
 * dates the same way.
 */
package com.zalrira.pharo.android.util;

import com.zalrira.pharo.android.widget.AgendaEventView.AgendaEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmStatic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils
{
    /**
     * The only instance; the private constructor stops any other from being made, and every method
     * is static.
     */
    @NotNull
    public static final DateUtils INSTANCE = new DateUtils();

    private static final String TAG = Logger.tagOf( DateUtils.class );

    @NotNull
    private final static SimpleDateFormat monthYearFormat =
        new SimpleDateFormat( "MMMM yyyy", LocaleUtils.getLocale() );

    @NotNull
    private final static SimpleDateFormat dayOfMonthFormat =
        new SimpleDateFormat( "d", LocaleUtils.getLocale() );

    @NotNull
    private final static SimpleDateFormat weekdayFormat =
        new SimpleDateFormat( "EEEE", LocaleUtils.getLocale() );

    @NotNull
    private final static SimpleDateFormat shortWeekdayFormat =
        new SimpleDateFormat( "EEE", LocaleUtils.getLocale() );

    /**
     * Day without a leading zero, abbreviated month name, four-digit year and a 24-hour clock
     * time.
     */
    @NotNull
    private final static SimpleDateFormat dateTimeFormat =
        new SimpleDateFormat( "d MMM yyyy, HH:mm", LocaleUtils.getLocale() );

    @NotNull
    private final static SimpleDateFormat timeFormat =
        new SimpleDateFormat( "HH:mm", LocaleUtils.getLocale() );

    private final static TimeZone utcZone = TimeZone.getTimeZone( "UTC" );

    private DateUtils()
    {
        // do not allow instantiation of this class
    }

    @JvmStatic
    @Nullable
    public static final String formatDateTime( @Nullable Date date )
    {
        return date == null ? null : dateTimeFormat.format( date );
    }

    @JvmStatic
    @Nullable
    public static final String formatDayOfMonth( @Nullable Date date )
    {
        return date == null ? null : dayOfMonthFormat.format( date );
    }

    @JvmStatic
    @Nullable
    public static final String formatWeekday( @Nullable Date date )
    {
        return date == null ? null : weekdayFormat.format( date );
    }

    @JvmStatic
    @Nullable
    public static final String formatShortWeekday( @Nullable Date date )
    {
        return date == null ? null : shortWeekdayFormat.format( date );
    }

    @JvmStatic
    @Nullable
    public static final String formatMonthYear( @Nullable Date date )
    {
        return date == null ? null : monthYearFormat.format( date );
    }

    @JvmStatic
    @Nullable
    public static final String formatTime( @Nullable Date date )
    {
        return date == null ? null : timeFormat.format( date );
    }

    /**
     * Compares year, month and day of month in the default zone, not elapsed time: 23:30 and 00:10
     * the next day are 40 minutes apart yet give false. A null on either side gives false, even
     * when both are null.
     */
    @JvmStatic
    public static final boolean isSameDay( @Nullable Date date1, @Nullable Date date2 )
    {
        if ( date1 != null && date2 != null )
        {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime( date1 );
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime( date2 );
            return calendar1.get( Calendar.YEAR ) == calendar2.get( Calendar.YEAR ) &&
                calendar1.get( Calendar.MONTH ) == calendar2.get( Calendar.MONTH ) &&
                calendar1.get( Calendar.DAY_OF_MONTH ) == calendar2.get( Calendar.DAY_OF_MONTH );
        }
        return false;
    }

    /**
     * Year and month must both match, so the same month in two different years gives false.
     */
    @JvmStatic
    public static final boolean isSameMonth( @Nullable Date date1, @Nullable Date date2 )
    {
        if ( date1 != null && date2 != null )
        {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime( date1 );
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime( date2 );
            return calendar1.get( Calendar.YEAR ) == calendar2.get( Calendar.YEAR ) &&
                calendar1.get( Calendar.MONTH ) == calendar2.get( Calendar.MONTH );
        }
        return false;
    }

    /**
     * False when either event is null; otherwise defers to isSameDay, so a null date in either
     * event also yields false.
     */
    @JvmStatic
    public static final boolean areSameDay( @Nullable AgendaEvent agendaEvent1, @Nullable AgendaEvent agendaEvent2 )
    {
        return agendaEvent1 != null && agendaEvent2 != null && isSameDay( agendaEvent1.getDate(), agendaEvent2.getDate() );
    }

    @JvmStatic
    public static final boolean areSameMonth( @Nullable AgendaEvent agendaEvent1, @Nullable AgendaEvent agendaEvent2 )
    {
        return agendaEvent1 != null && agendaEvent2 != null && isSameMonth( agendaEvent1.getDate(), agendaEvent2.getDate() );
    }

    /**
     * The start bound is inclusive by calendar day and the end bound is an exclusive instant. With
     * a start of day 10 at 12:00, a date of day 10 at 08:00 passes through the same-day test even
     * though it is earlier. A date equal to endDate fails because before() is strict. A null date
     * gives false.
     */
    @JvmStatic
    public static final boolean isInRange( @Nullable Date date, @Nullable Date startDate, @Nullable Date endDate )
    {
        return (date != null && date.after( startDate ) || isSameDay( date, startDate ))
            && (date != null && date.before( endDate ));
    }

    /**
     * The month uses Calendar.MONTH numbering, so January is 0 and December is 11. The year is
     * compared as a full year number, not an offset.
     */
    @JvmStatic
    public static final boolean isInMonth( @Nullable Date date, int monthFrom0to11, int fullYear )
    {
        if ( date == null )
        {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime( date );
        return calendar.get( Calendar.YEAR ) == fullYear &&
            calendar.get( Calendar.MONTH ) == monthFrom0to11;
    }

}
