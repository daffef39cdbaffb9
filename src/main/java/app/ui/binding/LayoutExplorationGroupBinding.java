/*
 * Binds a group section that is inflated directly into a caller's parent, which then serves as the
 * root. inflate adds the divider, recycler, title and view-all button to the parent, and bind
 * looks them up there in that order, casting each to its widget type. Calling bind on a view that
 * already holds these children works without inflating again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.DividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutExplorationGroupBinding implements ViewBinding {
  /**
   * Points to the parent passed to inflate, or to the view given to bind; no cast is applied, so
   * any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton viewAllButton;

  private LayoutExplorationGroupBinding(@NonNull View rootView, @NonNull DividerView divider,
      @NonNull RecyclerView recycler, @NonNull TextView title,
      @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.recycler = recycler;
    this.title = title;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because there would be nowhere to attach the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_exploration_group, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExplorationGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      DividerView divider = (DividerView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.explorationgroup_recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.explorationgroup_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.explorationgroup_viewall_button;
      MaterialButton viewAllButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      return new LayoutExplorationGroupBinding(rootView, divider, recycler, title, viewAllButton);
    }
    // With divider and recycler present but no title, id is R.id.explorationgroup_title at this
    // point, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
