/*
 * Shows one content entry as a tappable row with an image, a title, a subtitle and an optional
 * like button, laid out by ContentItemHelper according to layoutStyle. Data arrives through
 * bindContent or bindContentHidingLike, which store the Content and let the helper fill the child
 * views. A later DbEntryEvent with the same session token rebinds the row in place. The view is
 * registered on EventBus only between onAttachedToWindow and onDetachedFromWindow, so its event
 * handlers run only in that window of time. A tap posts an ItemViewEvent, and like toggles hand
 * off to the helper's favorites methods.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.contents.fragment.ContentsFragment;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.events.data.DbEntryEvent;
import com.zalrira.pharo.android.base.events.data.PairEvent;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.Logger;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventOwnerFilter;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.presenter.PresenterRegistry;

public class ContentItemLayout extends PercentRelativeLayout implements View.OnClickListener, OnLikeListener {

  private static final String logTag = Logger.tagOf(ContentItemLayout.class);

  private ContentView imageView;
  private TextView titleView;
  private TextView subtitleView;
  private LikeButton likeButton;
  private Content content;

  /**
   * Style code passed to ContentItemHelper when inflating. The three framework constructors keep
   * this default, and only the int constructor replaces it.
   */
  private int layoutStyle = 5;

  /**
   * Optional filter set through setEventListener. Its tag names the ItemViewEvent posted on click,
   * and it is passed on to the favorites helpers.
   */
  private EventOwnerFilter eventListener;

    /*============================================= C o n s t r u c t o r s ============================================*/

  public ContentItemLayout(Context context) {
    super(context);
    initViews();
  }

  public ContentItemLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public ContentItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public ContentItemLayout(Context context, int layoutStyle) {
    super(context);
    // Field initializers run before this body, so the default 5 is overwritten here before
    // initViews reads layoutStyle to pick the layout.
    this.layoutStyle = layoutStyle;
    initViews();
  }

  /*================================================= H e l p e r s =================================================*/

  private void initViews() {
    // Inflation must come first, because the findViewById lookups below only find children once
    // the helper has added them for this layoutStyle. The like button may be absent from a layout,
    // hence the null check.
    ContentItemHelper.applyItemLayout(this, this, layoutStyle);
    imageView = (ContentView) findViewById(R.id.item_content_image);
    titleView = (TextView) findViewById(R.id.item_content_title);
    subtitleView = (TextView) findViewById(R.id.item_content_subtitle);
    likeButton = (LikeButton) findViewById(R.id.like_button);
    setOnClickListener(this);
    if (likeButton != null) {
      likeButton.setOnLikeListener(this);
    }
  }

  public void setHighlighted(Boolean highlighted) {
    if (highlighted) {
      // An alpha of 51 out of 255 makes the accent colour about 20% opaque.
      setBackgroundColor(ColorUtils.setAlphaComponent(
          ContextCompat.getColor(getContext(), R.color.brand_palette_color_accent), 51));
    } else {
      // Colour 0 is fully transparent, which clears the highlight.
      setBackgroundColor(0);
    }
  }

    /*====================================== E v e n t   &   L i s t e n e r s ======================================*/

  @Produce
  public void onConsumeEvent(DbEntryEvent event) {
    // Rebinds only when the event targets this class, something is already bound and the event
    // carries an entry.
    if (event.isFor(ContentItemLayout.class) && content != null && event.getDbEntry() != null) {
      // The session token identifies the bound item, so among the many registered rows only the
      // matching one refreshes.
      if (content.getSessionToken().equals(event.getDbEntry().getSessionToken())) {
        bindContent(event.getDbEntry());
      }
    }
  }

  @Produce
  public void onConsumeEvent(ContentsFragment.UIContentChangedEvent event) {
    // Answers a change to the bound item by posting a PairEvent addressed to this class, carrying
    // the exclusions id and the session token.
    if (content != null && content.getSessionToken().equals(event.getContentId())) {
      EventBus.post(PairEvent.newInstance(
          ContentItemLayout.class,
          content.getExclusions().getId(),
          content.getSessionToken())
      );
    }
  }

  /**
   * You may add a tag in order to customize your event to the registered listener.
   *
   * @param eventListener - The tag you want to use
   */
  public void setEventListener(EventOwnerFilter eventListener) {
    this.eventListener = eventListener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration is undone in onDetachedFromWindow, so events only reach views that are
    // attached. The retain and release calls are paired in the same way.
    EventBus.register(this);
    PresenterRegistry.retain(2);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.unregister(this);
    PresenterRegistry.release(2);
  }

    /*==================================== L I S T E N E R S   I M P L E M E N T A T I O N ====================================*/

  @Override
  public void onClick(View v) {
    String tag = eventListener != null ? eventListener.getTag() : null;

    // A null or empty tag falls back to the simple class name; for example, no listener gives the
    // tag ContentItemLayout. The content may still be null if nothing has been bound.
    EventBus.post(
        ContentItemHelper.ItemViewEvent.newInstance(
            tag == null || tag.isEmpty() ? ContentItemLayout.class.getSimpleName() : tag,
            content,
            likeButton));
  }

  @Override
  public void c(LikeButton button) {
    // Ignored until content is bound. Otherwise the helper adds the content to favorites, given
    // this view, the title and the like button.
    if (content != null) {
      ContentItemHelper.addToFavorites(getContext(), content, eventListener, this, titleView, this.likeButton);
    }
  }

  @Override
  public void g(LikeButton button) {
    // Mirror of c: removes the bound content from favorites through the helper.
    if (content != null) {
      ContentItemHelper.removeFromFavorites(getContext(), content, eventListener, this, titleView, this.likeButton);
    }
  }

  /*====================================== B I N D I N G   M E T H O D S ===================================*/

  public void bindContent(Content newContent) {
    content = newContent;
    ContentItemHelper.bindContentItem(getContext(), newContent, this, titleView, subtitleView, imageView, likeButton, layoutStyle);

    // Visibility follows the favorites feature flag of the hosting activity's installation. The
    // cast needs the context to be a BaseActivity. Any exception is printed, and the button then
    // keeps the visibility the helper gave it.
    if (likeButton != null) {
      try {
        likeButton.setVisibility(FeatureChecker.INSTANCE.isFavoritesEnabled(
            ((BaseActivity) getContext()).getInstallation())
            ? VISIBLE : GONE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void bindContentHidingLike(Content newContent, boolean hideLike) {
    content = newContent;
    ContentItemHelper.bindContentItem(getContext(), newContent, this, titleView, subtitleView, imageView, likeButton, layoutStyle);

    // Only hides the button. With hideLike false, the button keeps whatever visibility
    // bindContentItem gave it, because this method skips the feature check that bindContent does.
    if (likeButton != null && hideLike) {
      likeButton.setVisibility(GONE);
    }
  }
}
