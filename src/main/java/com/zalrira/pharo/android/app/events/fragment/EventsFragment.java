/*
 * Shows a list of events in a recycler view together with a collapsible month calendar (Caldroid)
 * that marks the dates holding events and follows the list's scroll position. Data arrives through
 * the event-bus consumer methods: a note list either fades in the empty state or reveals the
 * calendar and marks its dates, and an agenda click posts a detail request whose matching open
 * event starts the detail activity. The calendar is only created in onViewCreated when
 * accessibility is off, so mCaldroidFragment can stay null and several paths check for that.
 * Expanding and collapsing do nothing in landscape, and mAnimating keeps animations from
 * overlapping.
 */
package com.zalrira.pharo.android.app.events.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.base.events.data.DbNoteListEvent;
import com.zalrira.pharo.android.base.events.ui.CountEvent;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.DateUtils;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.AgendaEventView;
import com.zalrira.pharo.android.widget.EventsRecyclerView;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.DateGridFragment;

import sessiondata.ContentDetailOpenEvent;
import sessiondata.ContentDetailRequestEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the calendar title and the next-event button, which are only registered when
 * accessibility is off.
 */
public class EventsFragment extends BaseFragment implements View.OnClickListener {
    private static final String                                          TAG                   = Logger
            .tagOf(EventsFragment.class);
    /**
     * Because this is false, toggleCalendarLayout always takes the immediate show/hide branches,
     * the ghost view's click handler is wired up, and onChangeMonth sets the title directly.
     */
    private static final boolean                                         CALENDAR_LAYOUT_ANIMATION_ENABLED = false;
    private              CaldroidFragment mCaldroidFragment;
    /**
     * Set when a height animation starts and cleared when it ends, so a second expand or collapse
     * request is ignored while one is still running.
     */
    private boolean                                                      mAnimating            = false;

    /**
     * Callbacks from the Caldroid calendar; they assume mCaldroidFragment is set, which holds
     * because the listener is only attached to a calendar this fragment created.
     */
    private CaldroidListener mCalendarListener = new CaldroidListener() {
        @Override
        public void onCaldroidViewCreated() {
            super.onCaldroidViewCreated();

            // The calendar's own month title is hidden because calendarLayoutTitle shows the month
            // instead.
            CaldroidFragment f = mCaldroidFragment;
            f.getMonthTitleTextView().setVisibility(View.GONE);
            fixCalendarFragmentsGridViewListSelector();
        }

        @Override
        public void onChangeMonth(int month,
                                  int year) {
            super.onChangeMonth(month, year);
            fixCalendarFragmentsGridViewListSelector();

            // Caldroid months are 1-based (initCalendar passes Calendar.MONTH + 1), so subtracting
            // 1 gives the 0-based Calendar month; March arrives as 3 and the list scrolls to month
            // 2.
            if (isCalendarLayoutExpanded()) {
                //month-0-based
                //noinspection ConstantConditions
                getViewBinding().recyclerView.scrollToDate(month - 1, year, false);

                if (!CALENDAR_LAYOUT_ANIMATION_ENABLED) {
                    updateCalendarLayoutTitle(month - 1, year);
                }
            }
        }

        @Override
        public void onSelectDate(Date date,
                                 View view) {
            // Taps only count while the calendar is shown; a date with an event closes the
            // calendar immediately and scrolls to that event, otherwise a localized snackbar says
            // there is no data.
            if (isCalendarLayoutExpanded()) {
                DetailedEvent note = getViewBinding().recyclerView.getEventOn(date);
                if (note != null) {
                    collapseCalendarLayout(false);
                    getViewBinding().recyclerView.scrollToEvent(note, false);
                } else {
                    showSnackBar(LocalizationHelper.getLocalizedString(R.string.events_no_data_available_for_date));
                }
            }
        }
    };

    /**
     * Keeps the calendar page and the title on the month of the first visible list item as the
     * user scrolls.
     */
    private RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView,
                               int dx,
                               int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateCalendarLayoutMonthYear();
            updateCalendarLayoutTitle();
        }
    };

    /**
     * Marks each event's end date with its own cell drawable; events without an end date stay
     * unmarked, and nothing happens without a calendar or with an empty list.
     */
    private void addEventsToCalendar(List<DetailedEvent> notes) {
        // the calendar is not created when accessibility is enabled
        if (mCaldroidFragment != null && CollectionUtils.isNotEmpty(notes)) {
            Map<Date, Drawable> extraData = new HashMap<>();
            Drawable drawable;
            for (DetailedEvent e : notes) {
                Date d = e.getEndDate();
                if (d != null) {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_calendar_cell_with_event_dark);
                    extraData.put(d, drawable);
                }
            }
            // refreshView is needed for the new backgrounds to be drawn on the grid already on
            // screen.
            mCaldroidFragment.setBackgroundDrawableForDates(extraData);
            mCaldroidFragment.refreshView();
        }
    }

    /**
     * The flag chooses animation: true shrinks the calendar view's height to 0 only when idle and
     * expanded, false hides the content container at once. Both paths remove the ghost view's
     * click handler and then refresh the title from the list.
     */
    private void collapseCalendarLayout(boolean collapse) {
        if (DeviceUtils.isLandscape(getMainActivity())) {
            return;
        }
        if (collapse) {
            if (!mAnimating && isCalendarLayoutExpanded()) {
                ViewAnimations.collapseHeight(mCaldroidFragment.getView(), 0, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mAnimating = false;
                        if (!CALENDAR_LAYOUT_ANIMATION_ENABLED && getViewBinding().calendarLayoutGhostView != null) {
                            getViewBinding().calendarLayoutGhostView.setOnClickListener(null);
                            getViewBinding().calendarLayoutGhostView.setClickable(false);
                        }
                        // Title is updated after the animation because updateCalendarLayoutTitle
                        // only follows the list once the calendar no longer reads as expanded.
                        updateCalendarLayoutTitle();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        //NOP
                    }
                });
            }
        } else {
            getViewBinding().calendarLayoutContent.setVisibility(View.GONE);
            if (!CALENDAR_LAYOUT_ANIMATION_ENABLED && getViewBinding().calendarLayoutGhostView != null) {
                getViewBinding().calendarLayoutGhostView.setOnClickListener(null);
                getViewBinding().calendarLayoutGhostView.setClickable(false);
            }
            updateCalendarLayoutTitle();
        }
    }

    /**
     * Mirror of collapseCalendarLayout: true animates the calendar's height open, false shows the
     * content container at once; both give the ghost view a click handler that toggles the
     * calendar again.
     */
    private void expandCalendarLayout(boolean expand) {
        if (DeviceUtils.isLandscape(getMainActivity())) {
            return;
        }
        if (expand) {
            if (!mAnimating && !isCalendarLayoutExpanded()) {
                ViewAnimations.expandHeight(mCaldroidFragment.getView(), 0, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mAnimating = true;
                        // The container is made visible at the start so the growing height is
                        // actually seen during the animation.
                        getViewBinding().calendarLayoutContent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mAnimating = false;
                        if (!CALENDAR_LAYOUT_ANIMATION_ENABLED && getViewBinding().calendarLayoutGhostView != null) {
                            getViewBinding().calendarLayoutGhostView.setOnClickListener(view -> toggleCalendarLayout());
                        }
                        // The grid selector is reapplied once the calendar is showing again.
                        fixCalendarFragmentsGridViewListSelector();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        //NOP
                    }
                });
            }
        } else {
            if (!CALENDAR_LAYOUT_ANIMATION_ENABLED && getViewBinding().calendarLayoutGhostView != null) {
                getViewBinding().calendarLayoutGhostView.setOnClickListener(view -> toggleCalendarLayout());
            }
            fixCalendarFragmentsGridViewListSelector();
            getViewBinding().calendarLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the list selector of every month grid the calendar currently holds with the app's
     * shape drawable; it is rerun after view creation, month changes and expansion. Grids that
     * have no view yet are skipped.
     */
    private void fixCalendarFragmentsGridViewListSelector() {
        ArrayList<DateGridFragment> fragments = mCaldroidFragment.getFragments();
        if (CollectionUtils.isNotEmpty(fragments)) {
            Drawable selector = ContextCompat.getDrawable(getContext(), R.drawable
                    .shape_calendar_grid_listselector);
            AbsListView gv;
            for (DateGridFragment f : fragments) {
                gv = f.getGridView();
                if (gv != null) {
                    gv.setSelector(selector);
                }
            }
        }
    }

    /**
     * Returns null when no base activity is attached; that null is handed on to
     * DeviceUtils.isLandscape.
     */
    private MainActivity getMainActivity() {
        if (getBaseActivity() != null) {
            return (MainActivity) getBaseActivity();
        }
        return null;
    }

    /**
     * Null until initViewBinding has run in onCreateView, so callers rely on the view already
     * existing.
     */
    private EventsFragmentBinding getViewBinding() {
        return mViewBinding != null ? (EventsFragmentBinding) mViewBinding : null;
    }

    /**
     * Hides instantly, but only from full opacity; showEmptyView fades in only from exactly 0, so
     * each acts on the other's end state.
     */
    private void hideEmptyView() {
        if (getViewBinding().emptyStateLayout.getAlpha() == 1.0F) {
            //hide
            getViewBinding().emptyStateLayout.setAlpha(0.0F);
        }
    }

    /**
     * With accessibility on, the next-event button is hidden and no calendar is created; on
     * tablets the calendar container is hidden too. Otherwise a Caldroid fragment opens on the
     * current month, e.g. Calendar.MONTH 0 for January is passed as 1, starts weeks on Monday, and
     * replaces whatever is in the calendar container.
     */
    private void initCalendar() {
        boolean isAccessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(getContext());
        getViewBinding().calendarLayoutNextEventButton.setVisibility(!isAccessibilityEnabled ? View.VISIBLE : View.GONE);
        if (DeviceUtils.isTablet(getContext())) {
            getViewBinding().calendarLayoutContent.setVisibility(!isAccessibilityEnabled ? View.VISIBLE : View.GONE);
        }
        if (!isAccessibilityEnabled) {
            mCaldroidFragment = new CaldroidFragment();
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            // In this branch accessibility is off, so navigation arrows are off and swiping is on.
            args.putBoolean("showNavigationArrows", isAccessibilityEnabled);
            args.putBoolean("enableSwipe", !isAccessibilityEnabled);
            args.putBoolean("sixWeeksInCalendar", false);
            args.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
            args.putInt("themeResource", R.style.ItC_Caldroid);
            mCaldroidFragment.setArguments(args);
            mCaldroidFragment.setCaldroidListener(mCalendarListener);

            FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.replace(R.id.events_calendar_content, mCaldroidFragment);
            t.commit();
        }
    }

    /**
     * Button and title clicks are only hooked when accessibility is off, matching initCalendar;
     * the scroll listener is always added.
     */
    private void initListeners() {
        if (!AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            getViewBinding().calendarLayoutNextEventButton.setOnClickListener(this);
            getViewBinding().calendarLayoutTitle.setOnClickListener(this);
        }
        getViewBinding().recyclerView.addOnScrollListener(mRecyclerScrollListener);
    }

    /**
     * Counts as expanded only when the container is visible and the Caldroid view exists and is
     * visible, so it is always false when no calendar was created.
     */
    private boolean isCalendarLayoutExpanded() {
        View calendarLayout = getViewBinding().calendarLayoutContent;
        return calendarLayout.getVisibility() == View.VISIBLE && mCaldroidFragment != null && mCaldroidFragment.getView() != null && mCaldroidFragment.getView().getVisibility() == View.VISIBLE;
    }

    private void showEmptyView() {
        if (getViewBinding().emptyStateLayout.getAlpha() == 0.0F) {
            getViewBinding().emptyStateLayout.animate()
                                                     .alpha(1.0F)
                                                     .setDuration(ViewAnimations.getShortAnimTime())
                                                     .setInterpolator(new AccelerateInterpolator())
                                                     .start();
        }
    }

    private void toggleCalendarLayout() {
        if (isCalendarLayoutExpanded()) {
            collapseCalendarLayout(CALENDAR_LAYOUT_ANIMATION_ENABLED);
        } else {
            expandCalendarLayout(CALENDAR_LAYOUT_ANIMATION_ENABLED);
        }
    }

    /**
     * Moves the calendar to the month of the first visible event's end date when the calendar
     * shows a different month (getMonth is 1-based, hence the minus 1).
     */
    private void updateCalendarLayoutMonthYear() {
        if (mCaldroidFragment == null) {
            return;
        }
        EventsRecyclerView mRecyclerView = getViewBinding().recyclerView;
        if (mRecyclerView != null) {
            LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();

            DetailedEvent item = mRecyclerView.getEventAt(firstVisibleItemPosition);
            if (item != null) {
                Date d = item.getEndDate();
                if (d != null) {
                    //check caldroid month/year is the same of notes
                    if (!DateUtils.isInMonth(d, mCaldroidFragment.getMonth() - 1, mCaldroidFragment.getYear())) {
                        // The listener is detached during moveToDate so its onChangeMonth does not
                        // scroll the list back while the list itself is driving the change.
                        mCaldroidFragment.setCaldroidListener(null);
                        mCaldroidFragment.moveToDate(d);
                        mCaldroidFragment.setCaldroidListener(mCalendarListener);
                    }
                }
            }
        }
    }

    /**
     * Shows the given date's month and year in upper case.
     */
    private void updateCalendarLayoutTitle(Date date) {
        getViewBinding().calendarLayoutTitle.setText(DateUtils.formatMonthYear(date).toUpperCase());
    }

    @Override
    public void onClick(View v) {
        // The next-event button jumps the open calendar to today, or opens the calendar if it is
        // closed; the title always toggles it.
        int i = v.getId();
        if (R.id.events_calendar_next_event_button == i) {
            if (isCalendarLayoutExpanded()) {
                mCaldroidFragment.moveToDate(new Date());
            } else {
                toggleCalendarLayout();
            }
        } else if (R.id.events_calendar_title == i) {
            toggleCalendarLayout();
        }
    }

    /**
     * Only lists addressed to EventsRecyclerView are handled. An empty or null list announces the
     * empty-state message for accessibility and fades the empty view in; otherwise the empty view
     * is hidden, the calendar container is shown in portrait only, and the event dates are marked.
     */
    @Produce
    public void onConsumeEvent(DbNoteListEvent event) {
        if (event.isFor(EventsRecyclerView.class)) {
            List<DetailedEvent> notes = event.getNotes();
            if (CollectionUtils.isNullOrEmpty(notes)) {
                AccessibilityUtils.announce(getActivity(), getViewBinding().emptyStateMessageView.getText());
                showEmptyView();
            } else {
                hideEmptyView();
                if (!DeviceUtils.isLandscape(getMainActivity())) {
                    getViewBinding().calendarLayout.setVisibility(View.VISIBLE);
                }
                addEventsToCalendar(notes);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with an inflater built from the fragment's own context, not the one passed in,
        // then builds the view binding from the root view.
        LayoutInflater localInflater = LayoutInflater.from(getContext());
        View v = localInflater.inflate(R.layout.fragment_events, container, false);
        initViewBinding(v, EventsFragmentBinding.class);
        return v;
    }

    @Override
    public void onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached();
        // Requests a presenter with id -1 and records whether one is available;
        // onPresenterRequesterDetached releases the same id.
        mIsPresenterAvailable = requestPresenter(-1);
    }

    @Override
    public void onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated();
        // Once the presenter requester exists, the recycler view asks for its events.
        getViewBinding().recyclerView.requestEvents();
    }

    @Override
    public void onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached();
        mIsPresenterAvailable = false;
        releasePresenter(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), "events");
        EventBus.post(new CountEvent(104));
    }

    /**
     * Listeners are wired before the calendar is created, and the title starts on the current
     * month until scrolling or month changes replace it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListeners();
        initCalendar();

        updateCalendarLayoutTitle(new Date());
    }

    /**
     * Takes a 0-based month. Day 1 is set first so a current date like January 31 with month 1
     * (February) does not roll over into March.
     */
    private void updateCalendarLayoutTitle(int month,
                                           int year) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        getViewBinding().calendarLayoutTitle.setText(DateUtils.formatMonthYear(c.getTime()).toUpperCase());
    }

    /**
     * The title follows the first visible event's end date only while the calendar is collapsed or
     * in landscape; when it is expanded, onChangeMonth sets the title instead.
     */
    private void updateCalendarLayoutTitle() {
        if (!isCalendarLayoutExpanded() || DeviceUtils.isLandscape(getMainActivity())) {
            EventsRecyclerView mRecyclerView = getViewBinding().recyclerView;
            if (mRecyclerView != null) {
                LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();

                DetailedEvent item = mRecyclerView.getEventAt(firstVisibleItemPosition);
                if (item != null) {
                    Date d = item.getEndDate();
                    if (d != null) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(d);
                        updateCalendarLayoutTitle(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                    }
                }
            }
        }
    }

    @Produce
    public void onConsumeEvent(AgendaEventView.AgendaEventClickEvent event) {
        // Uses the clicked item's first relation; when there is none nothing is posted. Otherwise
        // a detail request carries that entity's session token under the content-identifier key,
        // typed as String.
        BaseEntity e = event.getItem().getFirstRelation();
        if (e != null) {
            EventBus.post(ContentDetailRequestEvent.newInstance(
                    EventsFragment.class,
                    "Session.Key.ContentIdentifier",
                    e.getSessionToken(),
                    String.class
            ));
        }
    }

    @Produce
    public void onConsumeEvent(ContentDetailOpenEvent event) {
        // Opens the detail screen only for open events addressed to this fragment, which pairs it
        // with the request posted above.
        if (event.isFor(EventsFragment.class)) {
            ContentDetailActivity.Companion.start(getActivity(), null);
        }
    }

    /**
     * Holds the views of the events layout, which bind() looks up by id in the root view.
     */
    public static final class EventsFragmentBinding extends ViewBinder.BaseViewBinding {
        View emptyStateLayout;
        ImageView emptyStateImageView;
        LocalizableTextView emptyStateMessageView;
        EventsRecyclerView recyclerView;
        RelativeLayout calendarLayout;
        TextView calendarLayoutTitle;
        FrameLayout calendarLayoutContent;
        LocalizableImageButton calendarLayoutNextEventButton;
        View calendarLayoutGhostView;

        public EventsFragmentBinding(View rootView) {
            super(rootView);
        }

        @Override
        public void bind() {
            this.emptyStateLayout = ViewUtils.findView(this.rootView, R.id.events_emptyview);
            this.emptyStateImageView = ViewUtils.findViewOfType(this.rootView, R.id.events_emptyview_image, ImageView.class);
            this.emptyStateMessageView = ViewUtils.findViewOfType(this.rootView, R.id.events_emptyview_message, LocalizableTextView.class);
            this.recyclerView = ViewUtils.findViewOfType(this.rootView, R.id.events_recycler, EventsRecyclerView.class);
            this.calendarLayout = ViewUtils.findViewOfType(this.rootView, R.id.events_calendar_container, RelativeLayout.class);
            this.calendarLayoutTitle = ViewUtils.findViewOfType(this.rootView, R.id.events_calendar_title, TextView.class);
            this.calendarLayoutContent = ViewUtils.findViewOfType(this.rootView, R.id.events_calendar_content, FrameLayout.class);
            this.calendarLayoutNextEventButton = ViewUtils.findViewOfType(this.rootView, R.id.events_calendar_next_event_button, LocalizableImageButton.class);
            this.calendarLayoutGhostView = ViewUtils.findView(this.rootView, R.id.events_calendar_ghost_view);
        }
    }

    /**
     * Returns a fresh fragment with no arguments; all setup happens in the lifecycle callbacks.
     */
    public static BaseFragment newInstance() {
        return new EventsFragment();
    }

    @Override
    public CharSequence getAccessibilityText() {
        // Localized message read out by accessibility services for this screen.
        return LocalizationHelper.getLocalizedString(R.string.system_screen_events_list_accessibility_message);
    }
}
