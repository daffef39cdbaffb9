/*
 * Binds the old media content layout, which holds five localizable image buttons for audios,
 * images, links, videos and YouTube videos. inflate() adds the layout's views into the given
 * parent and binds that parent, so the parent becomes the root returned by getRoot(). bind() looks
 * up the buttons in a fixed order and builds the binding only when all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMediaContentOldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LocalizableImageButton audiosButton;

  @NonNull
  public final LocalizableImageButton imagesButton;

  @NonNull
  public final LocalizableImageButton linksButton;

  @NonNull
  public final LocalizableImageButton videosButton;

  @NonNull
  public final LocalizableImageButton youtubeVideosButton;

  private LayoutMediaContentOldBinding(@NonNull View rootView,
      @NonNull LocalizableImageButton audiosButton, @NonNull LocalizableImageButton imagesButton,
      @NonNull LocalizableImageButton linksButton, @NonNull LocalizableImageButton videosButton,
      @NonNull LocalizableImageButton youtubeVideosButton) {
    this.rootView = rootView;
    this.audiosButton = audiosButton;
    this.imagesButton = imagesButton;
    this.linksButton = linksButton;
    this.videosButton = videosButton;
    this.youtubeVideosButton = youtubeVideosButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaContentOldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting a null parent here matters because the layout is attached to it and then bound
    // through it; without a parent there would be no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent and returns
    // parent itself, which is why the result is ignored and parent is bound next.
    inflater.inflate(R.layout.layout_media_content_old, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMediaContentOldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // If several buttons are missing, only the first in this order (audios, images, links,
      // videos, YouTube videos) is named in the exception.
      id = R.id.mediacontentlayout_audios_button;
      LocalizableImageButton audiosButton = (LocalizableImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audiosButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_images_button;
      LocalizableImageButton imagesButton = (LocalizableImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imagesButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_links_button;
      LocalizableImageButton linksButton = (LocalizableImageButton) ViewBindings.findChildViewById(rootView, id);
      if (linksButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_videos_button;
      LocalizableImageButton videosButton = (LocalizableImageButton) ViewBindings.findChildViewById(rootView, id);
      if (videosButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_youtube_videos_button;
      LocalizableImageButton youtubeVideosButton = (LocalizableImageButton) ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideosButton == null) {
        break missingId;
      }

      // rootView is stored uncast, so the parent may be any View type; only the five buttons must
      // match LocalizableImageButton.
      return new LayoutMediaContentOldBinding(rootView, audiosButton, imagesButton, linksButton, videosButton, youtubeVideosButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
