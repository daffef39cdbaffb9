/*
 * Ties the three views of activity_purchase to typed fields. inflate builds the layout and hands
 * its root to bind. bind looks up each required child by id, in order, and builds the binding only
 * when all three exist. The root must be a ConstraintLayout, because bind casts it to one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrira.pharo.uffizi.in_app_feature.R;

/**
 * Binds the views of activity_purchase: the courtesy message and the purchase and restore buttons.
 */
public final class PurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courtesyMessage;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final Button restoreButton;

  private PurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView courtesyMessage,
      @NonNull Button purchaseButton, @NonNull Button restoreButton) {
    this.rootView = rootView;
    this.courtesyMessage = courtesyMessage;
    this.purchaseButton = purchaseButton;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when asked, so both cases share
    // one path. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stops at the first child not found, and id still holds that child's id,
    // whose resource name goes into the exception thrown after the block. For example, a layout
    // lacking purchaseButton fails naming that id, and restoreButton is never looked up.
    missingId: {
      id = R.id.courtesyMessage;
      TextView courtesyMessage = ViewBindings.findChildViewById(rootView, id);
      if (courtesyMessage == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      return new PurchaseBinding((ConstraintLayout) rootView, courtesyMessage, purchaseButton,
          restoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
