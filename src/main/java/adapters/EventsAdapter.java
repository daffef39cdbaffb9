/*
 * Turns agenda records into AgendaEvent items once, at construction, and binds them to
 * AgendaEventView rows. Each bind compares a row with the one before it through DateUtils to
 * decide whether the month and the day labels show.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.util.DateUtils;
import com.zalrira.pharo.android.widget.AgendaEventView;
import com.zalrira.pharo.android.widget.AgendaEventView.AgendaEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of the agenda: one AgendaEventView per record, in list order. The month
 * header shows on the first row of each month, the day on the first row of each day.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    /**
     * Filled only by the constructor, and no method adds or removes items later, so changes to the
     * source list never reach the adapter.
     */
    private final List<AgendaEvent> items = new ArrayList<>();

    public EventsAdapter(List<DetailedEvent> events) {
        // A null list gives an adapter with no rows.
        if (events != null) {
            for (DetailedEvent event : events) {
                items.add(AgendaEvent.AgendaEventFactory.fromDbItem(event));
            }
        }
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AgendaEventView view = new AgendaEventView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        AgendaEvent event = items.get(position);
        // Row 0 has no previous item and passes null to both DateUtils checks.
        AgendaEvent previous = position > 0 ? items.get(position - 1) : null;
        holder.view.bindEvent(event);
        // Both flags are set on every bind because rows are recycled, and a reused view would
        // otherwise keep the labels of the row it showed before.
        holder.view.setMonthYearVisible(!DateUtils.areSameMonth(previous, event));
        holder.view.setShowDayOfWeek(!DateUtils.areSameDay(previous, event));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        final AgendaEventView view;

        EventViewHolder(AgendaEventView view) {
            super(view);
            this.view = view;
        }
    }
}
