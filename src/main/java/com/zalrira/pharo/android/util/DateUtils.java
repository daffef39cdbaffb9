package com.zalrira.pharo.android.util;

import com.zalrira.pharo.android.widget.AgendaEventView.AgendaEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils
{
    @f6.l_2
    public static final DateUtils INSTANCE = new DateUtils();

    private static final String TAG = Logger.tagOf( DateUtils.class );

    @f6.l_2
    private final static SimpleDateFormat monthYearFormat =
        new SimpleDateFormat( "MMMM yyyy", LocaleUtils.getLocale() );

    @f6.l_2
    private final static SimpleDateFormat dayOfMonthFormat =
        new SimpleDateFormat( "d", LocaleUtils.getLocale() );

    @f6.l_2
    private final static SimpleDateFormat weekdayFormat =
        new SimpleDateFormat( "EEE", LocaleUtils.getLocale() );

    @f6.l_2
    private final static SimpleDateFormat shortWeekdayFormat =
        new SimpleDateFormat( "EEE", LocaleUtils.getLocale() );

    @f6.l_2
    private final static SimpleDateFormat dateTimeFormat =
        new SimpleDateFormat( "d MMM yyyy, HH:mm", LocaleUtils.getLocale() );

    @f6.l_2
    private final static SimpleDateFormat timeFormat =
        new SimpleDateFormat( "HH:mm", LocaleUtils.getLocale() );

    private final static TimeZone utcZone = TimeZone.getTimeZone( "UTC" );

    private DateUtils()
    {
        // do not allow instantiation of this class
    }

    @p4.m_2
    @f6.m_2
    public static final String formatDateTime( @f6.m_2 Date date )
    {
        return date == null ? null : dateTimeFormat.format( date );
    }

    @p4.m_2
    @f6.m_2
    public static final String formatDayOfMonth( @f6.m_2 Date date )
    {
        return date == null ? null : dayOfMonthFormat.format( date );
    }

    @p4.m_2
    @f6.m_2
    public static final String formatWeekday( @f6.m_2 Date date )
    {
        return date == null ? null : weekdayFormat.format( date );
    }

    @p4.m_2
    @f6.m_2
    public static final String formatShortWeekday( @f6.m_2 Date date )
    {
        return date == null ? null : shortWeekdayFormat.format( date );
    }

    @p4.m_2
    @f6.m_2
    public static final String formatMonthYear( @f6.m_2 Date date )
    {
        return date == null ? null : monthYearFormat.format( date );
    }

    @p4.m_2
    @f6.m_2
    public static final String formatTime( @f6.m_2 Date date )
    {
        return date == null ? null : timeFormat.format( date );
    }

    @p4.m_2
    public static final boolean isSameDay( @f6.m_2 Date date1, @f6.m_2 Date date2 )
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

    @p4.m_2
    public static final boolean isSameMonth( @f6.m_2 Date date1, @f6.m_2 Date date2 )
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

    @p4.m_2
    public static final boolean areSameDay( @f6.m_2 AgendaEvent agendaEvent1, @f6.m_2 AgendaEvent agendaEvent2 )
    {
        return agendaEvent1 != null && agendaEvent2 != null && isSameDay( agendaEvent1.getDate(), agendaEvent2.getDate() );
    }

    @p4.m_2
    public static final boolean areSameMonth( @f6.m_2 AgendaEvent agendaEvent1, @f6.m_2 AgendaEvent agendaEvent2 )
    {
        return agendaEvent1 != null && agendaEvent2 != null && isSameMonth( agendaEvent1.getDate(), agendaEvent2.getDate() );
    }

    @p4.m_2
    public static final boolean isInRange( @f6.m_2 Date date, @f6.m_2 Date startDate, @f6.m_2 Date endDate )
    {
        return (date != null && date.after( startDate ) || isSameDay( date, startDate ))
            && (date != null && date.before( endDate ));
    }

    @p4.m_2
    public static final boolean isInMonth( @f6.m_2 Date date, int monthFrom0to11, int fullYear )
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
