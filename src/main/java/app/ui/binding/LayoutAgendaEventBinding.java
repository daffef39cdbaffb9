/*
 * Binds the agenda event layout, which is inflated straight into a caller-supplied parent rather
 * than into a root of its own. inflate() adds the layout's views to parent and then binds parent
 * itself, so getRoot() returns that parent. bind() resolves ten child views by id: the date
 * container with day, day of week and month/year texts, the item container with three text lines,
 * a supporting image button and a plain View for agenda_event_active. It fails with a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAgendaEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View activeView;

  @NonNull
  public final RelativeLayout dateContainer;

  @NonNull
  public final LocalizableTextView dateDay;

  @NonNull
  public final LocalizableTextView dateDayOfWeek;

  @NonNull
  public final LocalizableTextView dateMonthYear;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LocalizableTextView line1;

  @NonNull
  public final LocalizableTextView line2;

  @NonNull
  public final LocalizableTextView line3;

  @NonNull
  public final LocalizableImageButton supportingImage;

  private LayoutAgendaEventBinding(@NonNull View rootView, @NonNull View activeView,
      @NonNull RelativeLayout dateContainer, @NonNull LocalizableTextView dateDay,
      @NonNull LocalizableTextView dateDayOfWeek, @NonNull LocalizableTextView dateMonthYear,
      @NonNull RelativeLayout itemContainer, @NonNull LocalizableTextView line1,
      @NonNull LocalizableTextView line2, @NonNull LocalizableTextView line3,
      @NonNull LocalizableImageButton supportingImage) {
    this.rootView = rootView;
    this.activeView = activeView;
    this.dateContainer = dateContainer;
    this.dateDay = dateDay;
    this.dateDayOfWeek = dateDayOfWeek;
    this.dateMonthYear = dateMonthYear;
    this.itemContainer = itemContainer;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.supportingImage = supportingImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgendaEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating so a missing parent fails with a NullPointerException
    // named parent instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent; its
    // return value is not needed because parent is what gets bound.
    inflater.inflate(R.layout.layout_agenda_event, parent);
    // Binding parent means the lookups search everything under parent, so if parent already holds
    // another view with one of these ids, the lookup may return that one.
    return bind(parent);
  }

  @NonNull
  public static LayoutAgendaEventBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.agenda_event_active;
      // activeView is taken as a plain View, so no cast can fail for it; every other lookup casts
      // to a specific widget type and throws ClassCastException on a mismatch.
      View activeView = ViewBindings.findChildViewById(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      id = R.id.agenda_event_date_container;
      RelativeLayout dateContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.agenda_event_date_day;
      LocalizableTextView dateDay = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.agenda_event_date_day_of_week;
      LocalizableTextView dateDayOfWeek = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateDayOfWeek == null) {
        break missingId;
      }

      id = R.id.agenda_event_date_month_year;
      LocalizableTextView dateMonthYear = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateMonthYear == null) {
        break missingId;
      }

      id = R.id.agenda_event_item_container;
      RelativeLayout itemContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.agenda_event_line_1;
      LocalizableTextView line1 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.agenda_event_line_2;
      LocalizableTextView line2 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.agenda_event_line_3;
      LocalizableTextView line3 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.agenda_event_supporting_image;
      LocalizableImageButton supportingImage = (LocalizableImageButton) ViewBindings.findChildViewById(rootView, id);
      if (supportingImage == null) {
        break missingId;
      }

      // rootView here is the parent passed to bind(), stored uncast as a View, so no particular
      // root type is required.
      return new LayoutAgendaEventBinding(rootView, activeView, dateContainer, dateDay, dateDayOfWeek, dateMonthYear, itemContainer, line1, line2, line3, supportingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
