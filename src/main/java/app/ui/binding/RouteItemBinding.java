/*
 * Gives typed access to the seventeen required children of route_item under a ConstraintLayout
 * root. They are two CardViews, three category ImageViews, a Flow helper, two ImageButtons, three
 * AppCompatTextViews, a routeImage ImageView and five user ImageViews. Both inflate overloads
 * build the tree and pass it to bind. bind resolves every ID in a fixed order and throws a
 * NullPointerException naming the first one missing. A returned binding therefore never holds a
 * null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class RouteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView categoryArt;

  @NonNull
  public final ImageView categoryNature;

  @NonNull
  public final ImageView categoryScience;

  /**
   * Flow is a ConstraintLayout helper and a View subclass, so it is found by ID like the other
   * children.
   */
  @NonNull
  public final Flow iconFlow;

  @NonNull
  public final ImageButton routeActive;

  @NonNull
  public final ImageButton routeDetail;

  @NonNull
  public final AppCompatTextView routeDistance;

  @NonNull
  public final ImageView routeImage;

  @NonNull
  public final AppCompatTextView routeName;

  @NonNull
  public final AppCompatTextView routeTime;

  @NonNull
  public final ImageView userBlind;

  @NonNull
  public final ImageView userChildren;

  @NonNull
  public final ImageView userDeaf;

  @NonNull
  public final ImageView userLowVision;

  @NonNull
  public final ImageView userWhellchair;

  /**
   * The constructor is private and called only from bind once all seventeen lookups have
   * succeeded. Several parameters share a type, such as the two CardViews or the five user
   * ImageViews. Swapping two of them in the call would still compile but bind the wrong views.
   */
  private RouteItemBinding(@NonNull ConstraintLayout root, @NonNull CardView cardImage,
      @NonNull CardView cardRoot, @NonNull ImageView categoryArt,
      @NonNull ImageView categoryNature, @NonNull ImageView categoryScience,
      @NonNull Flow iconFlow, @NonNull ImageButton routeActive,
      @NonNull ImageButton routeDetail, @NonNull AppCompatTextView routeDistance,
      @NonNull ImageView routeImage, @NonNull AppCompatTextView routeName,
      @NonNull AppCompatTextView routeTime, @NonNull ImageView userBlind,
      @NonNull ImageView userChildren, @NonNull ImageView userDeaf,
      @NonNull ImageView userLowVision, @NonNull ImageView userWhellchair) {
    this.root = root;
    this.cardImage = cardImage;
    this.cardRoot = cardRoot;
    this.categoryArt = categoryArt;
    this.categoryNature = categoryNature;
    this.categoryScience = categoryScience;
    this.iconFlow = iconFlow;
    this.routeActive = routeActive;
    this.routeDetail = routeDetail;
    this.routeDistance = routeDistance;
    this.routeImage = routeImage;
    this.routeName = routeName;
    this.routeTime = routeTime;
    this.userBlind = userBlind;
    this.userChildren = userChildren;
    this.userDeaf = userDeaf;
    this.userLowVision = userLowVision;
    this.userWhellchair = userWhellchair;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attachToRoot is false, so adding
    // is left to the next step.
    View root = inflater.inflate(R.layout.route_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the seventeen lookups, so a break leaves the failing ID in
    // it. If routeName and userDeaf are both missing, the message names routeName, because it is
    // looked up earlier.
    missingId: {
      id = R.id.cardImage;
      // findChildViewById is generic, so each result is cast to its local type at assignment. A
      // view of another class under the ID throws ClassCastException rather than being reported as
      // missing.
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.categoryArt;
      ImageView categoryArt = ViewBindings.findChildViewById(rootView, id);
      if (categoryArt == null) {
        break missingId;
      }

      id = R.id.categoryNature;
      ImageView categoryNature = ViewBindings.findChildViewById(rootView, id);
      if (categoryNature == null) {
        break missingId;
      }

      id = R.id.categoryScience;
      ImageView categoryScience = ViewBindings.findChildViewById(rootView, id);
      if (categoryScience == null) {
        break missingId;
      }

      id = R.id.iconFlow;
      // The Flow is looked up like any view, so removing it from the layout makes bind throw even
      // though it draws nothing itself.
      Flow iconFlow = ViewBindings.findChildViewById(rootView, id);
      if (iconFlow == null) {
        break missingId;
      }

      id = R.id.routeActive;
      // routeActive and routeDetail must be ImageButtons; a plain ImageView under either ID fails
      // the cast at assignment.
      ImageButton routeActive = ViewBindings.findChildViewById(rootView, id);
      if (routeActive == null) {
        break missingId;
      }

      id = R.id.routeDetail;
      ImageButton routeDetail = ViewBindings.findChildViewById(rootView, id);
      if (routeDetail == null) {
        break missingId;
      }

      id = R.id.routeDistance;
      // The three text views are typed as AppCompatTextView, so a plain TextView under these IDs
      // would fail the cast.
      AppCompatTextView routeDistance = ViewBindings.findChildViewById(rootView, id);
      if (routeDistance == null) {
        break missingId;
      }

      id = R.id.routeImage;
      ImageView routeImage = ViewBindings.findChildViewById(rootView, id);
      if (routeImage == null) {
        break missingId;
      }

      id = R.id.routeName;
      AppCompatTextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.routeTime;
      AppCompatTextView routeTime = ViewBindings.findChildViewById(rootView, id);
      if (routeTime == null) {
        break missingId;
      }

      id = R.id.userBlind;
      ImageView userBlind = ViewBindings.findChildViewById(rootView, id);
      if (userBlind == null) {
        break missingId;
      }

      id = R.id.userChildren;
      ImageView userChildren = ViewBindings.findChildViewById(rootView, id);
      if (userChildren == null) {
        break missingId;
      }

      id = R.id.userDeaf;
      ImageView userDeaf = ViewBindings.findChildViewById(rootView, id);
      if (userDeaf == null) {
        break missingId;
      }

      id = R.id.userLowVision;
      ImageView userLowVision = ViewBindings.findChildViewById(rootView, id);
      if (userLowVision == null) {
        break missingId;
      }

      id = R.id.userWhellchair;
      ImageView userWhellchair = ViewBindings.findChildViewById(rootView, id);
      if (userWhellchair == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new RouteItemBinding((ConstraintLayout) rootView, cardImage, cardRoot, categoryArt,
          categoryNature, categoryScience, iconFlow, routeActive, routeDetail, routeDistance,
          routeImage, routeName, routeTime, userBlind, userChildren, userDeaf, userLowVision,
          userWhellchair);
    }
    // The numeric ID left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
