/*
 * Shows one agenda entry as a row: a date block, up to three text lines, a supporting image button
 * and a colored indicator. Taps become bus events. The nested factory builds an AgendaEvent model
 * from a DetailedEvent, and bindEvent copies that model into the child views. The three click
 * handlers read the stored model and post AgendaEventClickEvent, AgendaEventLongClickEvent or
 * AgendaEventImageClickEvent, each carrying the model's DetailedEvent. Every constructor runs init
 * before anything else, because bindEvent and the handlers rely on the child views that init looks
 * up.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.util.ContactFields;
import com.zalrira.pharo.android.util.DateUtils;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.IntentLauncher;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;

import java.util.Date;

public class AgendaEventView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private ViewGroup dateContainer;
    private TextView monthYearText;
    private TextView dayText;
    private TextView dayOfWeekText;
    private TextView line1Text;
    private TextView line2Text;
    private TextView line3Text;
    private ImageButton supportingImage;
    private View activeIndicator;

    /**
     * Model from the last bindEvent call; null means nothing is bound, and each click handler
     * checks for null before posting anything.
     */
    private AgendaEvent event;
    /**
     * Used only for the supporting image button, so tapping the image goes to onImageClick and not
     * to the whole-row onClick.
     */
    private OnClickListener imageClickListener = view -> onImageClick(view);

    public AgendaEventView(Context context) {
        this(context, null);
    }

    public AgendaEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AgendaEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this view as root and attach set to true puts the layout's children inside
     * this view, which is why the findViewById calls below can resolve them; they must come after
     * the inflate.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_agenda_event, this, true);

        monthYearText = findViewById(R.id.agenda_event_date_month_year);
        dateContainer = findViewById(R.id.agenda_event_date_container);
        dayText = findViewById(R.id.agenda_event_date_day);
        dayOfWeekText = findViewById(R.id.agenda_event_date_day_of_week);
        line1Text = findViewById(R.id.agenda_event_line_1);
        line2Text = findViewById(R.id.agenda_event_line_2);
        line3Text = findViewById(R.id.agenda_event_line_3);
        supportingImage = findViewById(R.id.agenda_event_supporting_image);
        activeIndicator = findViewById(R.id.agenda_event_active);

        setOnClickListener(this);
        setOnLongClickListener(this);
        supportingImage.setOnClickListener(imageClickListener);
    }

    /**
     * Opens the add-to-calendar flow for the bound item first, then posts the image-click event
     * with the same item; with no model bound it does nothing.
     */
    private void onImageClick(View v) {
        if (event != null) {
            DetailedEvent item = event.getItem();
            IntentLauncher.addCalendarEvent(getContext(), item);
            EventBus.post(new AgendaEventImageClickEvent(item));
        }
    }

    /**
     * Passing null clears the texts and hides the image and the indicator; a non-null model
     * overwrites or clears every field, so a recycled row never keeps values from an earlier
     * binding.
     */
    public void bindEvent(AgendaEvent event) {
        this.event = event;
        if (event != null) {
            Date date = event.getDate();
            if (date != null) {
                // The weekday's content description uses the short weekday form while its visible
                // text uses the full one; all three parts are upper-cased.
                monthYearText.setText(DateUtils.formatMonthYear(date).toUpperCase());
                dayText.setText(DateUtils.formatDayOfMonth(date));
                dayOfWeekText.setText(DateUtils.formatWeekday(date).toUpperCase());
                dayOfWeekText.setContentDescription(DateUtils.formatShortWeekday(date).toUpperCase());
            } else {
                monthYearText.setText(null);
                dayText.setText(null);
                dayOfWeekText.setText(null);
                dayOfWeekText.setContentDescription(null);
            }
            line1Text.setText(event.getTitle());

            Date startDate = event.getStartDate();
            Date endDate = event.getEndDate();
            if (startDate != null) {
                if (endDate == null || DateUtils.isSameDay(startDate, endDate)) {
                    StringBuilder b = new StringBuilder();
                    b.append(DateUtils.formatTime(startDate));
                    if (endDate != null) {
                        b.append(" - ").append(DateUtils.formatTime(endDate));
                    }
                    line2Text.setText(b);
                } else {
                    StringBuilder b = new StringBuilder();
                    b.append(DateUtils.formatDateTime(startDate));
                    if (endDate != null) {
                        b.append(" - ").append(DateUtils.formatDateTime(endDate));
                    }
                    line2Text.setText(b);
                }
                line2Text.setVisibility(VISIBLE);
            } else {
                line2Text.setVisibility(GONE);
            }

            if (event.getDetail() != null) {
                line3Text.setText(event.getDetail());
                line3Text.setVisibility(VISIBLE);
            } else {
                line3Text.setText(null);
                line3Text.setVisibility(GONE);
            }

            // The end date decides if present, else the start date, else the entry counts as
            // future. An entry whose end was yesterday gets the past color even if it started
            // earlier.
            Date now = new Date();
            boolean future;
            if (endDate != null) future = now.before(endDate);
            else if (startDate != null) future = now.before(startDate);
            else future = true;

            // Requires the view's context to be a BaseActivity; any other context makes this cast
            // throw. The image shows only when the installation has events enabled.
            supportingImage.setVisibility(FeatureChecker.INSTANCE.isEventsEnabled(((BaseActivity) getContext()).getInstallation()) ? VISIBLE : GONE);
            activeIndicator.setVisibility(VISIBLE);
            activeIndicator.setBackgroundColor(future ? ContextCompat.getColor(getContext(), R.color.event_when_indicator_future) : ContextCompat.getColor(getContext(), R.color.event_when_indicator_past));
        } else {
            monthYearText.setText(null);
            dayText.setText(null);
            dayOfWeekText.setText(null);
            line1Text.setText(null);
            line2Text.setText(null);
            line3Text.setText(null);
            supportingImage.setVisibility(GONE);
            activeIndicator.setVisibility(GONE);
        }
    }

    /**
     * Hides the day number and weekday together; month-year has its own switch in
     * setMonthYearVisible.
     */
    public void setShowDayOfWeek(boolean show) {
        dayText.setVisibility(show ? VISIBLE : GONE);
        dayOfWeekText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMonthYearVisible(boolean visible) {
        monthYearText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if (event != null) {
            EventBus.post(new AgendaEventClickEvent(event.getItem()));
        }
    }

    /**
     * Returns true even when nothing is posted, so a long press is always consumed and never also
     * counts as a click. It posts only when the model allows long clicks.
     */
    @Override
    public boolean onLongClick(View view) {
        if (event != null && event.isLongClickable()) {
            EventBus.post(new AgendaEventLongClickEvent(event.getItem()));
        }
        return true;
    }

    /**
     * Plain holder read by bindEvent. The start, end and icon setters are package-private, so code
     * outside this package sets those values only through the factory.
     */
    public static class AgendaEvent {

        private DetailedEvent item;
        private Date date;
        private Date startDate;
        private Date endDate;
        private String title;
        private String detail;
        @androidx.annotation.ColorInt
        private int iconRes;
        private boolean longClickable;

        public DetailedEvent getItem() {
            return item;
        }

        public void setItem(DetailedEvent item) {
            this.item = item;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public Date getStartDate() {
            return startDate;
        }

        void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getIconRes() {
            return iconRes;
        }

        void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public boolean isLongClickable() {
            return longClickable;
        }

        public void setLongClickable(boolean longClickable) {
            this.longClickable = longClickable;
        }

        public static class AgendaEventFactory {

            /**
             * A null item gives a null model, which bindEvent treats as "clear the row". The title
             * comes from the item's first relation and the label becomes the detail line.
             * longClickable stays false, so long presses on factory-built models post nothing
             * unless a caller enables them.
             */
            public static AgendaEvent fromDbItem(DetailedEvent item) {
                if (item == null) return null;

                AgendaEvent event = new AgendaEvent();
                event.setTitle(ContactFields.getTitle(item.getFirstRelation()));
                event.setDate(item.getEndDate());
                event.setStartDate(item.getEndDate());
                event.setEndDate(item.getStartDate());
                event.setDetail(item.getLabel());
                event.setItem(item);
                return event;
            }

        }

    }

    /**
     * Posted on the bus as UI events; the carried item is whatever the model held and can be null
     * if the model was built without one.
     */
    @Event(type = Event.Type.UI)
    public static class AgendaEventClickEvent {

        private DetailedEvent item;

        public AgendaEventClickEvent(DetailedEvent item) {
            this.item = item;
        }

        public DetailedEvent getItem() {
            return item;
        }
    }

    @Event(type = Event.Type.UI)
    public static class AgendaEventLongClickEvent {

        private DetailedEvent item;

        public AgendaEventLongClickEvent(DetailedEvent item) {
            this.item = item;
        }

        public DetailedEvent getItem() {
            return item;
        }
    }

    @Event(type = Event.Type.UI)
    public static class AgendaEventImageClickEvent {

        private DetailedEvent item;

        public AgendaEventImageClickEvent(DetailedEvent item) {
            this.item = item;
        }

        public DetailedEvent getItem() {
            return item;
        }
    }

}
