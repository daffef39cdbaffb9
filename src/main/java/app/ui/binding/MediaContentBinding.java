/*
 * Binds five LocalizableButtons of layout_media_content: audios, images, links, videos and youtube
 * videos. Like the maps controller binding, inflate attaches the layout into the caller's parent
 * and binds that parent, so the parent becomes the root. bind resolves each button by ID and
 * throws a NullPointerException naming the first ID it cannot find, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableButton;

public final class MediaContentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LocalizableButton audiosButton;

  @NonNull
  public final LocalizableButton imagesButton;

  @NonNull
  public final LocalizableButton linksButton;

  @NonNull
  public final LocalizableButton videosButton;

  @NonNull
  public final LocalizableButton youtubeVideosButton;

  private MediaContentBinding(@NonNull View root, @NonNull LocalizableButton audiosButton,
      @NonNull LocalizableButton imagesButton, @NonNull LocalizableButton linksButton,
      @NonNull LocalizableButton videosButton,
      @NonNull LocalizableButton youtubeVideosButton) {
    this.root = root;
    this.audiosButton = audiosButton;
    this.imagesButton = imagesButton;
    this.linksButton = linksButton;
    this.videosButton = videosButton;
    this.youtubeVideosButton = youtubeVideosButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MediaContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the inflate call below attaches into parent. A null parent fails
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and ignores the returned view; bind then searches
    // parent itself.
    inflater.inflate(R.layout.layout_media_content, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing ID. With audios and
    // links both missing, the message names the audios ID because it is checked first.
    missingId: {
      id = R.id.mediacontentlayout_audios_button;
      LocalizableButton audiosButton = ViewBindings.findChildViewById(rootView, id);
      if (audiosButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_images_button;
      LocalizableButton imagesButton = ViewBindings.findChildViewById(rootView, id);
      if (imagesButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_links_button;
      LocalizableButton linksButton = ViewBindings.findChildViewById(rootView, id);
      if (linksButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_videos_button;
      LocalizableButton videosButton = ViewBindings.findChildViewById(rootView, id);
      if (videosButton == null) {
        break missingId;
      }

      id = R.id.mediacontentlayout_youtube_videos_button;
      LocalizableButton youtubeVideosButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideosButton == null) {
        break missingId;
      }

      // The root is stored as the plain View passed in, with no cast, so any container holding the
      // five IDs works.
      return new MediaContentBinding(rootView, audiosButton, imagesButton, linksButton,
          videosButton, youtubeVideosButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
