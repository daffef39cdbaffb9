/*
 * View binding for the fragment_contents_tab_host layout. Both inflate overloads build the view
 * tree, and bind looks up each required child by ID in a fixed order. It then wraps them in an
 * immutable holder whose fields are all non-null. The layout root must be a ConstraintLayout,
 * which serves both as getRoot() and as the rootLayout field. A missing child stops binding with a
 * NullPointerException naming the resource of the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;

public final class ContentsTabHostBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentsGalleryLayout contentListFragmentGalleryLayout;

  @NonNull
  public final FrameLayout contentListFragmentSearchWidgetFrame;

  @NonNull
  public final TabLayout contentListFragmentTablayout;

  @NonNull
  public final ConstraintLayout contentListFragmentTabsPagerHost;

  @NonNull
  public final ViewPager contentListFragmentViewpager;

  @NonNull
  public final ConstraintLayout ctaContainer;

  /**
   * Unlike the other views this is not looked up by ID: bind casts the root view itself into it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView scanImage;

  @NonNull
  public final AppCompatImageView searchImage;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ContentsTabHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentsGalleryLayout contentListFragmentGalleryLayout,
      @NonNull FrameLayout contentListFragmentSearchWidgetFrame,
      @NonNull TabLayout contentListFragmentTablayout,
      @NonNull ConstraintLayout contentListFragmentTabsPagerHost,
      @NonNull ViewPager contentListFragmentViewpager, @NonNull ConstraintLayout ctaContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView scanImage,
      @NonNull AppCompatImageView searchImage) {
    this.rootView = rootView;
    this.contentListFragmentGalleryLayout = contentListFragmentGalleryLayout;
    this.contentListFragmentSearchWidgetFrame = contentListFragmentSearchWidgetFrame;
    this.contentListFragmentTablayout = contentListFragmentTablayout;
    this.contentListFragmentTabsPagerHost = contentListFragmentTabsPagerHost;
    this.contentListFragmentViewpager = contentListFragmentViewpager;
    this.ctaContainer = ctaContainer;
    this.rootLayout = rootLayout;
    this.scanImage = scanImage;
    this.searchImage = searchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentsTabHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout root's own layout parameters, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentsTabHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes this call return the new root rather than the
    // parent, so bind receives the layout's own root. The parent is still used to build layout
    // parameters, and adding it by hand below keeps the attach option.
    View root = inflater.inflate(R.layout.fragment_contents_tab_host, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentsTabHostBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported.
    int id;
    // The block ends in a return, so control only reaches the error code below through one of the
    // breaks. Lookups run in declaration order, so with the gallery layout and the tab layout both
    // absent, the gallery layout's ID is reported.
    missingId: {
      id = R.id.content_list_fragment_gallery_layout;
      ContentsGalleryLayout contentListFragmentGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListFragmentGalleryLayout == null) {
        break missingId;
      }

      id = R.id.content_list_fragment_search_widget_frame;
      FrameLayout contentListFragmentSearchWidgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentListFragmentSearchWidgetFrame == null) {
        break missingId;
      }

      id = R.id.content_list_fragment_tablayout;
      TabLayout contentListFragmentTablayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListFragmentTablayout == null) {
        break missingId;
      }

      id = R.id.content_list_fragment_tabs_pager_host;
      ConstraintLayout contentListFragmentTabsPagerHost = ViewBindings.findChildViewById(rootView, id);
      if (contentListFragmentTabsPagerHost == null) {
        break missingId;
      }

      id = R.id.content_list_fragment_viewpager;
      ViewPager contentListFragmentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (contentListFragmentViewpager == null) {
        break missingId;
      }

      id = R.id.cta_container;
      ConstraintLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. That can happen
      // only after the first six lookups succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scanImage;
      AppCompatImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.searchImage;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout refer to the same view.
      return new ContentsTabHostBinding((ConstraintLayout) rootView, contentListFragmentGalleryLayout, contentListFragmentSearchWidgetFrame, contentListFragmentTablayout, contentListFragmentTabsPagerHost, contentListFragmentViewpager, ctaContainer, rootLayout, scanImage, searchImage);
    }
    // getResourceName gives the ID's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
