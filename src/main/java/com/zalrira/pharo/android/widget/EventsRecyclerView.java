/*
 * Vertical list of DetailedEvent items, with helpers to find an event and to scroll to it. Events
 * come either from setEventsFromItem, which takes a Content's intro pages, or from a
 * DbNoteListEvent addressed to this class. requestEvents asks for that event by posting the
 * installation id, and the reply is only received while the view is attached and registered on
 * EventBus. Each non-empty list replaces the adapter and scrolls to the first upcoming event.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.events.data.DbNoteListEvent;
import com.zalrira.pharo.android.base.events.data.ValueEvent;
import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.DateUtils;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.presenter.PresenterRegistry;

import java.util.Date;
import java.util.List;

import adapters.EventsAdapter;

public class EventsRecyclerView extends RecyclerView {

  private LinearLayoutManager layoutManager;
  /**
   * Backs every lookup and scroll method; each of them returns null or does nothing while this
   * list is null or empty.
   */
  private List<DetailedEvent> events;

  private EventsAdapter adapter;

  public EventsRecyclerView(Context context) {
    super(context);
    init();
  }

  public EventsRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public EventsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    layoutManager.setItemPrefetchEnabled(true);
    setLayoutManager(layoutManager);

    addOnScrollListener(new PicassoScrollListener(getContext()));
  }

  private void setEvents(List<DetailedEvent> dates) {
    // The list is stored even when null or empty, but the adapter is only replaced for a non-empty
    // list. In that case the previous rows stay on screen while lookups see no events.
    events = dates;
    if (events != null && !events.isEmpty()) {
      setEventsAdapter(events);
      scrollToUpcoming(false);
    }
  }

  public void setEventsFromItem(Content content) {
    if (content != null) {
      setEvents(content.getIntroPages());
    }
  }

  /**
   * Returns null when there are no events or the index is past the end.
   */
  public DetailedEvent getEventAt(int index) {
    if (CollectionUtils.isNotEmpty(events) && index < events.size()) {
      return events.get(index);
    }
    return null;
  }

  public DetailedEvent getEventOn(Date day) {
    if (day == null) return null;

    if (CollectionUtils.isNotEmpty(events)) {
      Date startDate;
      Date endDate;
      for (DetailedEvent event : events) {
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        // Returns the first event for which DateUtils.isInRange accepts the day, so overlapping
        // events resolve to the earlier one in list order.
        if (DateUtils.isInRange(day, endDate, startDate)) {
          return event;
        }
      }
    }

    return null;
  }

  private void setEventsAdapter(List<DetailedEvent> dates) {
    if (adapter != null) {
      adapter = null;
    }
    adapter = new EventsAdapter(dates);
    setAdapter(adapter);
  }

  public void scrollToEvent(DetailedEvent contentDate, boolean requestFocus) {
    if (contentDate == null) return;
    if (events == null || events.size() <= 0) {
      return;
    }
    for (int i = 0; i < events.size(); i++) {

      // Matches with equals, and the first occurrence wins. Offset 0 puts the row at the top. If
      // the event is not in the list, the position stays unchanged.
      if (contentDate.equals(events.get(i))) {
        layoutManager.scrollToPositionWithOffset(i, 0);
        return;
      }
    }
  }

  public void scrollToDate(int month, int year, boolean requestFocus) {
    if (events == null || events.size() <= 0) {
      return;
    }
    Date currentDate = new Date();
    for (int i = 0; i < events.size(); i++) {
      // Events without an end date are skipped. The first event whose end date DateUtils.isInMonth
      // places in the given month and year is scrolled to the top.
      Date inDate = events.get(i).getEndDate();
      if (inDate != null) {
        if (DateUtils.isInMonth(inDate, month, year)) {
          layoutManager.scrollToPositionWithOffset(i, 0);
          return;
        }
      }
    }
  }

  public void scrollToUpcoming(boolean requestFocus) {
    if (events == null || events.size() <= 0) {
      return;
    }
    Date currentDate = new Date();
    for (int i = 0; i < events.size(); i++) {
      Date inDate = events.get(i).getEndDate();
      if (inDate != null) {
        // The end date must be strictly after now; checked at 12:01, an event ending at noon is
        // skipped, while one ending that evening is chosen. If every end date has passed, nothing
        // scrolls.
        if (currentDate.before(inDate)) {
          layoutManager.scrollToPositionWithOffset(i, 0);
          return;
        }
      }
    }
  }

  public void requestEvents() {
    // The reply arrives as a DbNoteListEvent, handled below, and only if this view is attached at
    // that time.
    EventBus.post(ValueEvent.newInstance(EventsRecyclerView.class, Preferences.getInstallationId()));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Unregistered in onDetachedFromWindow. The retain and release calls are paired in the same
    // way.
    EventBus.register(this);
    PresenterRegistry.retain(2);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.unregister(this);
    PresenterRegistry.release(2);
  }

  @Produce
  public void onConsumeEvent(DbNoteListEvent event) {
    // Ignores note lists meant for other receivers.
    if (event.isFor(EventsRecyclerView.class)) {
      setEvents(event.getNotes());
    }
  }
}
