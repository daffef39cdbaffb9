package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.zalrira.pharo.android.R;

/**
 * The layout's root is the MapView itself, so there are no child ids to look up and nothing can be
 * reported missing.
 */
public final class GoogleMapsBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView map;

  private GoogleMapsBinding(@NonNull MapView rootView, @NonNull MapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   * @param inflater LayoutInflater object to use for inflation.
   * @return The newly created view hierarchy.
   */
  @NonNull
  public static GoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   * @param inflater LayoutInflater object to use for inflation.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to
   *     the parent parameter. If false, parent is only used to create
   *     the correct subclass of LayoutParams for the root view in the XML.
   * @return The newly created view hierarchy.
   */
  @NonNull
  public static GoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the MapView, not parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.google_maps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // map and rootView are the same object. A root of any other type throws ClassCastException.
    MapView map = (MapView) rootView;

    return new GoogleMapsBinding((MapView) rootView, map);
  }
}
