/*
 * Builds and fills list item views for Content models, and switches an item's favorite state.
 * applyItemLayout turns a LAYOUT_ type code into an inflated child layout plus padding, sizing,
 * background and accessibility settings on the item view. bindContentItem then copies a Content's
 * title, short name, image and favorite state onto whichever of the passed views are non-null. The
 * favorite flag is the Content's published field: bindContentItem reads it, and addToFavorites and
 * removeFromFavorites write and save it, then post a FavoriteChangedEvent on the EventBus. That
 * event's key is the caller filter's key, or this class's simple name when the filter key is null
 * or empty.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.ContentType;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.beacons.impl.BeaconMagicManager;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.like.LikeButton;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventOwnerFilter;
import com.pelvaren.core.events.base.KeyedEventBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static members, and the private constructor below blocks creating instances.
 */
public class ContentItemHelper {

    private static final String TAG = Logger.tagOf(ContentItemHelper.class);

    /**
     * Both labels are looked up once, when the class is initialised, and not again on each bind.
     */
    public static final String ADD_FAVORITE_LABEL = LocalizationHelper.getLocalizedString(R.string.contents_add_to_favorites_accessibility_label);
    public static final String REMOVE_FAVORITE_LABEL = LocalizationHelper.getLocalizedString(R.string.contents_remove_from_favorites_accessibility_label);

    /**
     * Type codes that applyItemLayout switches on, so each one must keep a distinct value; any
     * code outside this set is drawn as LAYOUT_RECT.
     */
    public static final int LAYOUT_RECT = 0;
    public static final int LAYOUT_RECT_DESCRIPTION_HORIZONTAL = 1;
    public static final int LAYOUT_RECT_DESCRIPTION_VERTICAL = 2;
    public static final int LAYOUT_RECT_DESCRIPTION_VERTICAL_MINI = 3;
    public static final int LAYOUT_CIRCLE = 4;
    public static final int LAYOUT_CIRCLE_DESCRIPTION_HORIZONTAL = 5;
    public static final int LAYOUT_CIRCLE_DESCRIPTION_VERTICAL = 6;
    public static final int LAYOUT_SPONSOR = 7;
    public static final int LAYOUT_CIRCLE_DESCRIPTION_VERTICAL_MINI = 8;
    public static final int LAYOUT_RECT_DESCRIPTION_VERTICAL_HOME = 9;

    private ContentItemHelper() {
    }

    /**
     * Has source retention only, so it marks which int parameters take the LAYOUT_ codes; nothing
     * checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentLayoutType {}

    /**
     * Returning true tells the view that the long click was consumed, so no other long-click
     * handling runs after the toast.
     */
    private static boolean showLongClickToast(Context context, String title, View v){
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Does nothing when itemView is null. Otherwise it chooses a layout resource, a padding pair
     * and usually new layout params for the type, then inflates that layout into container rather
     * than into itemView. Padding, background and accessibility settings are still applied to
     * itemView.
     */
    public static void applyItemLayout(ViewGroup container, View itemView, @ContentLayoutType int type) {
        if (itemView == null) {
            return;
        }

        Context context = itemView.getContext();
        Resources resources = context.getResources();

        int stubLayout;
        int verticalPadding = 0;
        int horizontalPadding = 0;
        // The rect layouts fix the width to a rect dimension, and the circle and sponsor layouts
        // use WRAP_CONTENT or MATCH_PARENT. Every case with layout params keeps the height at
        // WRAP_CONTENT.
        switch (type) {
            case LAYOUT_RECT_DESCRIPTION_HORIZONTAL:
                stubLayout = R.layout.layout_content_item_layout_rect_description_horizontal;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.contentitemlayout_image_rect_size),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case LAYOUT_RECT_DESCRIPTION_VERTICAL:
                stubLayout = R.layout.layout_content_item_layout_rect_description_vertical;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical_mini);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal_mini);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.contentitemlayout_image_rect_vertical_big_size),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case LAYOUT_RECT_DESCRIPTION_VERTICAL_MINI:
                stubLayout = R.layout.layout_content_item_layout_rect_description_vertical_mini;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical_mini);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal_mini);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.contentitemlayout_image_rect_vertical_size),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case LAYOUT_CIRCLE:
                stubLayout = R.layout.layout_content_item_layout_circle;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical_mini);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal_mini);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case LAYOUT_CIRCLE_DESCRIPTION_HORIZONTAL:
                stubLayout = R.layout.layout_content_item_layout_circle_description_horizontal;
                // horizontalPadding also stays at its starting 0 in this case, so this layout gets
                // no padding on any side.
                verticalPadding = 0;
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case LAYOUT_CIRCLE_DESCRIPTION_VERTICAL:
                stubLayout = R.layout.layout_content_item_layout_circle_description_vertical;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical_mini);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal_mini);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case LAYOUT_SPONSOR:
                stubLayout = R.layout.layout_content_item_layout_sponsor;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            // This case and LAYOUT_RECT_DESCRIPTION_VERTICAL_HOME set no layout params, so
            // itemView keeps whatever params it already had.
            case LAYOUT_CIRCLE_DESCRIPTION_VERTICAL_MINI:
                stubLayout = R.layout.layout_content_item_layout_circle_description_vertical_mini;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical_mini);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal_mini);
                break;
            case LAYOUT_RECT_DESCRIPTION_VERTICAL_HOME:
                stubLayout = R.layout.layout_content_item_layout_rect_description_vertical_home;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical_mini);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal_mini);
                break;
            case LAYOUT_RECT:
            // An unknown code, for example 42, lands here and is laid out exactly like
            // LAYOUT_RECT.
            default:
                stubLayout = R.layout.layout_content_item_layout_rect;
                verticalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_vertical_mini);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.contentitemlayout_padding_horizontal_mini);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.contentitemlayout_image_rect_size),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }

        // With attachToRoot true, the inflated layout is added to container at once, and the
        // returned view is not needed.
        LayoutInflater.from(context).inflate(stubLayout, container, true);

        // The horizontal value goes on both left and right, and the vertical value on both top and
        // bottom.
        itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Gives the item the pressed-state feedback drawable named by the theme's
        // selectableItemBackground attribute.
        itemView.setBackground(UiUtils.getThemeDrawable(context, R.attr.selectableItemBackground));

        // Makes the item itself an accessibility node, so the content description that
        // bindContentItem sets is announced for the whole item.
        itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        itemView.isInEditMode();
    }

    /**
     * Nothing happens when content is null. Each view parameter may be null, and its step is then
     * skipped. When both image and favorite are non-null, context is cast to BaseActivity, so it
     * must be one. A count of exactly 1 is read as the locked state, and it drives both the locked
     * accessibility label and the expanded image.
     */
    public static void bindContentItem(Context context, Content content, View itemView,
                                       TextView title, TextView subtitle, ContentView image,
                                       LikeButton favorite,
                                       @ContentLayoutType int type) {
        if (content == null) {
            return;
        }

        String memTitle = content.getDisplayName();

        if(title != null){
            title.setText(memTitle);
        }

        if (favorite != null) {
            // The title is joined with the remove label when the content is published, or the add
            // label when it is not. If image is also non-null, this text is later replaced by the
            // label alone.
            favorite.setContentDescription(AccessibilityUtils
                    .concatText(memTitle, content.isPublished() ? REMOVE_FAVORITE_LABEL : ADD_FAVORITE_LABEL));
            ContentType media = content.getMedia();
            // The star is shown only when media exists and its version is 0. A null media or any
            // other version hides it with GONE, which also frees its layout space.
            if (media != null && media.getVersion() == 0) {
                favorite.setVisibility(View.VISIBLE);
            } else {
                favorite.setVisibility(View.GONE);
            }
        }

        // Only LAYOUT_CIRCLE gets the title toast on long press. Other types do not change any
        // long-click listener already on the view.
        if(LAYOUT_CIRCLE == type){
            itemView.setOnLongClickListener(v -> showLongClickToast(context, memTitle, v));
        }

        String memSubtitle = content.getShortName();
        if(subtitle != null) {
            // A null or empty short name hides the subtitle view instead of showing blank text.
            if (memSubtitle != null && !memSubtitle.isEmpty()) {
                subtitle.setText(memSubtitle);
            } else {
                subtitle.setVisibility(View.GONE);
            }
        }

        // For example, title "A", short name "B" and count 1 give concatText("A", "B",
        // lockedText). Any other count leaves out the locked text.
        if(content.getCount() == 1){
            String lockedText = LocalizationHelper.getLocalizedString(R.string.iap_locked_contents_accessibility_label);
            itemView.setContentDescription(AccessibilityUtils
                    .concatText(memTitle, memSubtitle, lockedText));
        }else{
            itemView.setContentDescription(AccessibilityUtils
                    .concatText(memTitle, memSubtitle));
        }

        // The image resource is the first secondary section. When it is null the image is not
        // bound, but a circle view still gets its placeholder.
        ResourceEntity imageResource = content.getFirstSecondarySection();
        if (image != null) {

            // Only circle image views get the grey circle placeholder.
            if (image instanceof CircleContentImageView) {
                image.setPlaceHolder(R.drawable.circle_grey);
            }

            if (imageResource != null) {
                image.bind(imageResource);

                Log.e("Protection", content.getCount() + "");
                // Expanded uses the same count == 1 test as the locked description above.
                image.setExpanded(content.getCount() == 1);
            }

            // The favorite drawables and liked state are updated only inside the image != null
            // branch. A caller that passes no image view leaves them untouched.
            if (favorite != null) {
                boolean isComplete = content.isComplete();
                // Bell icons need all three conditions: the beacon feature enabled for the
                // activity's installation, complete content, and Bluetooth LE on the device. If
                // any one fails, the plain star set is used.
                boolean showBeacons = FeatureChecker.INSTANCE.isLocationBeaconEnabled(((BaseActivity) context).getInstallation()) &&
                        isComplete &&
                        DeviceUtils.hasBluetoothLe(context);
                if (showBeacons) {
                    // A view tagged "grey" gets the light_active drawables. Any other tag,
                    // including none, gets the dark ones.
                    if ("grey".equals(favorite.getTag())) {
                        favorite.setLikeDrawableRes(R.drawable.ic_star_bell_24dp_light_active);
                        favorite.setUnlikeDrawableRes(R.drawable.ic_star_bell_outline_24dp_light_active);
                    } else {
                        favorite.setLikeDrawableRes(R.drawable.ic_star_bell_24dp_dark);
                        favorite.setUnlikeDrawableRes(R.drawable.ic_star_bell_outline_24dp_dark);
                    }
                } else {
                    if ("grey".equals(favorite.getTag())) {
                        favorite.setLikeDrawableRes(R.drawable.ic_star_24dp_light_active);
                        favorite.setUnlikeDrawableRes(R.drawable.ic_star_outline_24dp_light_active);
                    } else {
                        favorite.setLikeDrawableRes(R.drawable.ic_star_24dp_dark);
                        favorite.setUnlikeDrawableRes(R.drawable.ic_star_outline_24dp_dark);
                    }
                }

                // The published flag is both the liked state and the choice of label, so what the
                // star shows always matches the flag that the add and remove methods save.
                boolean isFavorite = content.isPublished();
                favorite.setLiked(isFavorite);
                // This replaces the title-prefixed description set above with the add or remove
                // label alone.
                favorite.setContentDescription(isFavorite ?
                        LocalizationHelper.getLocalizedString(R.string.contents_remove_from_favorites_accessibility_label) :
                        LocalizationHelper.getLocalizedString(R.string.contents_add_to_favorites_accessibility_label));
            }
        }
    }

    /**
     * A UI event that carries a content item and its view. The key passed to KeyedEventBase names
     * the owner, so listeners can filter on it.
     */
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    @Event(type = Event.Type.UI)
    public static final class ItemViewEvent extends KeyedEventBase {

        private Content content;
        private View view;

        // The constructor takes only the key, so this factory fills the private fields after
        // building the event.
        public static ItemViewEvent newInstance(String key, Content content, View view) {
            ItemViewEvent event = new ItemViewEvent(key);
            event.content = content;
            event.view = view;

            return event;
        }

        public ItemViewEvent(String key) {
            super(key);
        }

        public Content getContent() {
            return content;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Posted by addToFavorites with favorite true and by removeFromFavorites with favorite false.
     * The content it carries has already been saved with the matching published flag.
     */
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    @Event(type = Event.Type.UI)
    public static final class FavoriteChangedEvent extends KeyedEventBase {

        private Content content;
        private View view;
        private boolean favorite;

        public static FavoriteChangedEvent newInstance(String key, Content content, View view, boolean favorite) {
            FavoriteChangedEvent event = new FavoriteChangedEvent(key);
            event.content = content;
            event.view = view;
            event.favorite = favorite;

            return event;
        }

        public FavoriteChangedEvent(String key) {
            super(key);
        }

        public Content getContent() {
            return content;
        }

        public View getView() {
            return view;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }

    /**
     * Does nothing when content is null. The steps run in order: set published, save, announce,
     * log analytics, post beacon data events, update the button description, then post the event.
     * Because of this order, the saved model already holds the new flag when the event is posted.
     */
    public static void addToFavorites(Context context, Content content, EventOwnerFilter filter, View view, TextView titleTV, View favoriteButton) {
        if (content == null) {
            return;
        }
        content.setPublished(true);
        DbQueries.saveModel(content, false);

        AccessibilityUtils.announce(context, LocalizationHelper.getLocalizedString(R.string.common_checked_accessibility_label));

        AnalyticsTracker.logFavoriteAdd(context, content.getIdentifierName());
        // Adding calls postDataEvents, while removing calls postEvents.
        BeaconMagicManager.postDataEvents(content);

        String announcement = LocalizationHelper.getLocalizedString(R.string.common_checked_accessibility_label);
        // The description falls back to the announcement text alone. With a title view, it becomes
        // the title plus the remove label, because the item is now a favorite.
        String contentDescription = announcement;

        if(titleTV != null) {
            contentDescription = AccessibilityUtils.concatText(titleTV.getText(), LocalizationHelper.getLocalizedString(R.string.contents_remove_from_favorites_accessibility_label));
        }
        AccessibilityUtils.announce(context, announcement);

        if(favoriteButton != null) {
            favoriteButton.setContentDescription(contentDescription);
        }
        Logger.debug(TAG, "Added " + content.getIdentifierName() + " to favorites!");

        // Both a null filter and an empty key fall back to "ContentItemHelper" as the event key.
        String ownerKey = filter != null ? filter.getKey() : null;
        EventBus.post(FavoriteChangedEvent.newInstance(TextUtils.isEmpty(ownerKey) ? ContentItemHelper.class.getSimpleName() : ownerKey,
                content, view, true));
    }

    /**
     * The mirror of addToFavorites. It clears published, saves, announces the unchecked state,
     * logs the removal, calls postEvents and posts the event with favorite false.
     */
    public static void removeFromFavorites(Context context, Content content, EventOwnerFilter filter, View view, TextView titleTV, View favoriteButton) {
        if (content == null) {
            return;
        }
        content.setPublished(false);
        DbQueries.saveModel(content, false);

        AccessibilityUtils.announce(context, LocalizationHelper.getLocalizedString(R.string.common_unchecked_accessibility_label));
        AnalyticsTracker.logFavoriteRemove(context, content.getIdentifierName());
        BeaconMagicManager.postEvents(content);

        String announcement = LocalizationHelper.getLocalizedString(R.string.common_unchecked_accessibility_label);
        String contentDescription = announcement;

        if(titleTV != null) {
            // Now that the item is no longer a favorite, the button offers the add action.
            contentDescription = AccessibilityUtils.concatText(titleTV.getText(), LocalizationHelper.getLocalizedString(R.string.contents_add_to_favorites_accessibility_label));
        }

        AccessibilityUtils.announce(context, announcement);

        if(favoriteButton != null) {
            favoriteButton.setContentDescription(contentDescription);
        }
        Logger.debug(TAG, "Removed " + (titleTV != null ? titleTV.getText() : "UNKNOWN") + " to favorites!");

        // Uses the same key fallback as addToFavorites.
        String ownerKey = filter != null ? filter.getKey() : null;
        EventBus.post(FavoriteChangedEvent.newInstance(TextUtils.isEmpty(ownerKey) ? ContentItemHelper.class.getSimpleName() : ownerKey,
                content, view, false));
    }

    /**
     * Shows the explanation at most once per stored preference. It returns early for a null
     * activity, when the beacon feature is off for the installation, or when the shown flag is
     * already set.
     */
    public static void showFavoritesNearbyDialog(BaseActivity context) {
        if (context == null) {
            return;
        }
        if (!FeatureChecker.INSTANCE.isLocationBeaconEnabled(context.getInstallation())) {
            return;
        }
        if (Preferences.isFavoritesNearbyExplanationShown()) {
            return;
        }
        // The flag is stored before the dialog opens, so the dialog is not offered again even if
        // this showing is dismissed straight away.
        Preferences.setFavoritesNearbyExplanationShown(true);
        String positiveButtonText = LocalizationHelper.getLocalizedString(R.string.common_ok);
        // The explanation layout is inflated with no parent and not attached, because the dialog
        // hosts the resulting view.
        context.showCustomDialog(null,
                LayoutInflater.from(context).inflate(R.layout.layout_dialog_favorites_nearby_explanation, null, false),
                positiveButtonText, null, false, null);
    }
}
