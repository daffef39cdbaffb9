/*
 * Exposes the events fragment layout as typed fields: a RelativeLayout root holding a calendar
 * area, an empty-state area and an EventsRecyclerView. Both inflate overloads end in bind, which
 * looks up all ten child views in a fixed order and only then calls the private constructor, so a
 * built binding never holds a null field. The first id not found under the root aborts binding
 * with a NullPointerException naming it; a root of the wrong class fails the final cast instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.EventsRecyclerView;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventsFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final RelativeLayout eventsCalendarContainer;

  @androidx.annotation.NonNull
  public final FrameLayout eventsCalendarContent;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @androidx.annotation.NonNull
  public final View eventsCalendarGhostView;

  /**
   * The lookup result is cast to this type on assignment, so a view of another class under this id
   * throws ClassCastException rather than the missing-view error.
   */
  @androidx.annotation.NonNull
  public final LocalizableImageButton eventsCalendarNextEventButton;

  @androidx.annotation.NonNull
  public final TextView eventsCalendarTitle;

  @androidx.annotation.NonNull
  public final RelativeLayout eventsEmptyview;

  @androidx.annotation.NonNull
  public final View eventsEmptyviewDivider;

  @androidx.annotation.NonNull
  public final ImageView eventsEmptyviewImage;

  @androidx.annotation.NonNull
  public final LocalizableTextView eventsEmptyviewMessage;

  @androidx.annotation.NonNull
  public final EventsRecyclerView eventsRecycler;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private EventsFragmentBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RelativeLayout eventsCalendarContainer,
      @androidx.annotation.NonNull FrameLayout eventsCalendarContent,
      @androidx.annotation.NonNull View eventsCalendarGhostView,
      @androidx.annotation.NonNull LocalizableImageButton eventsCalendarNextEventButton,
      @androidx.annotation.NonNull TextView eventsCalendarTitle,
      @androidx.annotation.NonNull RelativeLayout eventsEmptyview,
      @androidx.annotation.NonNull View eventsEmptyviewDivider,
      @androidx.annotation.NonNull ImageView eventsEmptyviewImage,
      @androidx.annotation.NonNull LocalizableTextView eventsEmptyviewMessage,
      @androidx.annotation.NonNull EventsRecyclerView eventsRecycler) {
    this.rootView = rootView;
    this.eventsCalendarContainer = eventsCalendarContainer;
    this.eventsCalendarContent = eventsCalendarContent;
    this.eventsCalendarGhostView = eventsCalendarGhostView;
    this.eventsCalendarNextEventButton = eventsCalendarNextEventButton;
    this.eventsCalendarTitle = eventsCalendarTitle;
    this.eventsEmptyview = eventsEmptyview;
    this.eventsEmptyviewDivider = eventsEmptyviewDivider;
    this.eventsEmptyviewImage = eventsEmptyviewImage;
    this.eventsEmptyviewMessage = eventsEmptyviewMessage;
    this.eventsRecycler = eventsRecycler;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout parameters against.
   */
  @androidx.annotation.NonNull
  public static EventsFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EventsFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent here only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EventsFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order; e.g. if events_emptyview is absent, the five calendar lookups
    // before it succeed, id ends at events_emptyview, and the four later views are never searched.
    missingId: {
      id = R.id.events_calendar_container;
      RelativeLayout eventsCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsCalendarContainer == null) {
        break missingId;
      }

      id = R.id.events_calendar_content;
      FrameLayout eventsCalendarContent = ViewBindings.findChildViewById(rootView, id);
      if (eventsCalendarContent == null) {
        break missingId;
      }

      // Looked up below rootView only, so the root cannot match any of these ids.
      id = R.id.events_calendar_ghost_view;
      View eventsCalendarGhostView = ViewBindings.findChildViewById(rootView, id);
      if (eventsCalendarGhostView == null) {
        break missingId;
      }

      id = R.id.events_calendar_next_event_button;
      LocalizableImageButton eventsCalendarNextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (eventsCalendarNextEventButton == null) {
        break missingId;
      }

      id = R.id.events_calendar_title;
      TextView eventsCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventsCalendarTitle == null) {
        break missingId;
      }

      id = R.id.events_emptyview;
      RelativeLayout eventsEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (eventsEmptyview == null) {
        break missingId;
      }

      id = R.id.events_emptyview_divider;
      View eventsEmptyviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventsEmptyviewDivider == null) {
        break missingId;
      }

      id = R.id.events_emptyview_image;
      ImageView eventsEmptyviewImage = ViewBindings.findChildViewById(rootView, id);
      if (eventsEmptyviewImage == null) {
        break missingId;
      }

      id = R.id.events_emptyview_message;
      LocalizableTextView eventsEmptyviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (eventsEmptyviewMessage == null) {
        break missingId;
      }

      id = R.id.events_recycler;
      EventsRecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecycler == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all lookups pass and throws ClassCastException if
      // the layout root is another class.
      return new EventsFragmentBinding((RelativeLayout) rootView, eventsCalendarContainer,
          eventsCalendarContent, eventsCalendarGhostView, eventsCalendarNextEventButton,
          eventsCalendarTitle, eventsEmptyview, eventsEmptyviewDivider, eventsEmptyviewImage,
          eventsEmptyviewMessage, eventsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
