/*
 * Shows a content entry's image resources in a full-screen pager with a horizontal thumbnail
 * strip, and returns the opening and final page numbers when it closes. Callers launch it with
 * start or startWithTransition, which put the starting page in the intent; onCreate reads that
 * page, postpones the enter transition and registers the shared element callback. When the
 * presenter is created, a session value request is posted, and the String answer is posted again
 * as a PairEvent. A DbEntryEvent for the detail screen delivers the entry, whose secondary
 * sections, sorted by level, become items. onGalleryItemsLoaded then builds the strip and the
 * pager, and each page change scrolls the strip and posts an InstallationEvent for that page's
 * item after a short delay.
 */
package com.zalrira.pharo.android.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.app.contents.adapter.ContentImagesAdapter;
import com.zalrira.pharo.android.app.contents.fragment.ContentImageFragment;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.events.data.DbEntryEvent;
import com.zalrira.pharo.android.base.events.data.PairEvent;
import com.zalrira.pharo.android.base.events.ui.InstallationEvent;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.DisplayUtils2;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.AdvancedToolbar;
import com.zalrira.pharo.android.widget.ItemClickSupport;
import com.zalrira.pharo.android.widget.NonSwipeableViewPager;
import com.zalrira.pharo.android.widget.SpacingItemDecoration;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import sessiondata.SessionValueEvent;
import sessiondata.SessionValueRequestEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as both the thumbnail click listener and the pager page listener, so a tap on the strip and
 * a swipe both end in onPageSelected.
 */
public class ContentImagesActivity extends BaseActivity
		implements ItemClickSupport.OnItemClickListener, ViewPager.OnPageChangeListener {
	
	private static final String TAG = Logger.tagOf(ContentDetailActivity.class);
	/**
	 * An int extra which holds the selected page.
	 */
	public static final String EXTRA_PAGE_SELECTED ="ContentImagesActivity.Extra.PageSelected";
	/**
	 * An int extra which holds the current page.
	 */
	public static final String EXTRA_PAGE_CURRENT ="ContentImagesActivity.Extra.PageCurrent";
	
	/**
	 * The toolbar title transition name
	 */
	public static final String TOOLBAR_TITLE_TRANSITION = "Toolbar.Title.Transition";
	/**
	 * The page transition name prefix
	 */
	public static final String PDF_PAGE_TRANSITION_PREFIX = "PDFPAGE_TRANSITION_";
	
	private ContentImagesAdapter galleryAdapter;
	private LinearLayoutManager galleryLayoutManager;
	/**
	 * Rebuilt on every gallery load, holding the list that was loaded.
	 */
	private ContentImagesPagerAdapter pagerAdapter;
	private List<ResourceEntity> items;
	/**
	 * Set by the pager adapter's setPrimaryItem to the fragment now in front; the shared element
	 * callback reads its image view when the screen closes.
	 */
	private ContentImageFragment currentFragment;
	
	/**
	 * The page to load when activity is called
	 */
	private int initialPage;
	/**
	 * Page now shown. It starts at initialPage or at the saved value, follows setPrimaryItem, is
	 * saved in onSaveInstanceState and is returned as EXTRA_PAGE_CURRENT.
	 */
	private int currentPage;
	/**
	 * Set only in finishAfterTransition, so the callback below remaps elements on the return
	 * transition and leaves the enter transition alone.
	 */
	private boolean transitionFinishing;
	
	/**
	 * Adjust the exit transition to return to the selected page
	 * in order to have always the correct transition to child view
	 */
	private final SharedElementCallback sharedElementCallback =  new SharedElementCallback() {
		@Override
		public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // While the screen is entering, the mapping is left as the framework built it.
            if (transitionFinishing) {
            	View view = currentFragment!=null?currentFragment.getImageView():null;
                // With no fragment or image view, both maps are emptied, so no shared element
                // animates back.
                if (view == null) {
                    names.clear();
                    sharedElements.clear();
                } else {
                	// If the user is still on the starting page, the default mapping is kept.
                	// Otherwise the current image view replaces it; for example, opened on page 0
                	// and closed on page 3, the page 3 image is the one shared.
                	if(initialPage!=currentPage) {
                        names.clear();
                        names.add(view.getTransitionName());
                        sharedElements.clear();
                        sharedElements.put(view.getTransitionName(), view);
                	}
                }
            }
        }
	};
	
	public ResourceEntity getContentAt(int page) {
		// Returns null before items load. A page outside the list throws from List.get.
		return items!=null?items.get(page):null;
	}
	
	/**
	 * Retrieve a typed ViewBinding instance
	 */
	private ContentImagesActivityBinding getBinding(){
		// Stays null until initViewBinding in onCreate has run. Most callers dereference the
		// result directly, so they need onCreate to have finished.
		if(mViewBinding!=null){
			return (ContentImagesActivityBinding) mViewBinding;
		}
		return null;
	}
	
	/**
	 * Called when gallery items  loaded
	 * @param items
	 */
	private void onGalleryItemsLoaded(List<ResourceEntity> items){
		// The strip is set up first and then the pager; each replaces whatever an earlier load
		// built.
		this.items = items;
		setupGallery();
		setupPager();
	}
	
	private void postContentSelected(int position) {
		// Does nothing if the strip was never built, which setupGallery skips for fewer than two
		// items. Single-image content therefore posts no InstallationEvent here.
		if(galleryAdapter!=null) {
			ResourceEntity item = galleryAdapter.getImageAt(position);
			if(item!=null) {
				EventBus.post(InstallationEvent.create(item));
			}
		}
	}
	
	
	private void setupPager() {
		// Each load replaces the previous adapter; the pager opens at currentPage.
		int page = currentPage;
		// The adapter is an inner class: it reads initialPage and writes currentFragment and
		// currentPage.
		pagerAdapter = new ContentImagesPagerAdapter(items, getSupportFragmentManager());
		getBinding().pager.setAdapter(pagerAdapter);
		getBinding().pager.setCurrentItem(page);
		getBinding().pager.setSwipeEnabled(true);
		getBinding().pager.addOnPageChangeListener(this);
	}
	
	/**
	 * Prepares the RecyclerView to show the scroll of all Publication assets
	 */
	private void setupGallery() {
		// Null, zero or one item shows no strip. isNotEmpty covers null and empty, and size>1
		// excludes a single image.
		if(CollectionUtils.isNotEmpty(items) && items.size()>1) {

			getBinding().galleryRecyclerView.setHasFixedSize(true);
			galleryLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
			getBinding().galleryRecyclerView.setLayoutManager(galleryLayoutManager);

			galleryAdapter = new ContentImagesAdapter(items);
			getBinding().galleryRecyclerView.setAdapter(galleryAdapter);

			final int dividerSpacing = (int) DisplayUtils2.dpToPx(4, this);
			getBinding().galleryRecyclerView.addItemDecoration(new SpacingItemDecoration(dividerSpacing));

			// Set short click listener
			ItemClickSupport.attachTo(getBinding().galleryRecyclerView).setOnItemClickListener(this);

			// Once the strip exists, a 500 ms timer on the computation scheduler posts the first
			// item on the main thread. Both the tick and an error end in postContentSelected(0).
			Observable.timer(500, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onGallerySetupSuccess, this::onGallerySetupError);
		}
	}
	
	
	/**
	 * Starts the gallery view with no transition
	 */
	public static void start(Activity source, int currentPage) {
		ActivityOptionsCompat anim = null;
		// Always opens on page 0 with basic options and no shared element.
		anim = ActivityOptionsCompat.makeBasic();
		Intent intent = new Intent(source, ContentImagesActivity.class);
		intent.putExtra(EXTRA_PAGE_SELECTED, 0);
		ContextCompat.startActivity(source, intent, anim.toBundle());
	}
	
	/**
	 * Starts the gallery view with a scale transition
	 */
	public static void startWithTransition(Activity source, View targetView, int currentPage) {
		ActivityOptionsCompat anim = null;
		// With a target view, that view is shared under the prefix plus the page number; for
		// example, page 3 gives PDFPAGE_TRANSITION_3. Without a view, basic options are used and
		// the page is still passed.
		if(targetView!=null) {
			anim = ActivityOptionsCompat.makeSceneTransitionAnimation(source, targetView, PDF_PAGE_TRANSITION_PREFIX+String.valueOf(currentPage));
		} else {
			anim = ActivityOptionsCompat.makeBasic();
		}
		Intent intent = new Intent(source, ContentImagesActivity.class);
		intent.putExtra(EXTRA_PAGE_SELECTED, currentPage);
		ContextCompat.startActivity(source, intent, anim.toBundle());
	}
	
	/**
	 * Setup the navbar
	 */
	private void setupToolbar() {
		AdvancedToolbar toolbar = ((AdvancedToolbar)initToolbar(R.id.toolbar,  null));
		toolbar.setDisplayShowCenterTitleEnabled(true);
		toolbar.setHasOptionsMenu(false);
		toolbar.setHasNavigationMenu(true);
		toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.font_larger));
		// The centre title reads close until a DbEntryEvent replaces it with the entry's display
		// name.
		toolbar.setCenterTitleText(LocalizationHelper.getLocalizedString(R.string.common_close));
		toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.photo_gallery_toolbar_title_text_color));
		//set nav icon
		toolbar.setNavigationContentDescription(LocalizationHelper.getLocalizedString(R.string.common_close));
		Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24dp_dark);
		DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.photo_gallery_toolbar_icon_tint));
		toolbar.setNavigationIcon(icon);
		toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
		toolbar.refreshNavigationLayout();
		// Stored in the binding because bind() does not look the toolbar up, and the DbEntryEvent
		// handler sets its title through the binding.
		getBinding().toolbar = toolbar;
	} 

	/*
	 * (non-Javadoc)
	 * @see com.zalrira.pharo.android.widget.ItemClickSupport.OnItemClickListener#onItemClick(androidx.recyclerview.widget.RecyclerView, int, android.view.View)
	 */
	@Override
	public void onItemClick(RecyclerView parent, int position, View view) {
		if(getBinding().pager!=null) {
			// Changing the pager item triggers onPageSelected, which scrolls the strip and posts
			// the item.
			getBinding().pager.setCurrentItem(position, true);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see androidx.appcompat.app.AppCompatActivity#dispatchPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent)
	 */
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
	    // Describes the window rather than a view. It is full screen only when both window
	    // dimensions are MATCH_PARENT, and the localized gallery message is added only when
	    // non-empty; returning true marks the event as filled in.
	    event.setClassName(getClass().getName());
	    event.setPackageName(getPackageName());
	    ViewGroup.LayoutParams params = getWindow().getAttributes();
	    boolean isFullScreen = (params.width == ViewGroup.LayoutParams.MATCH_PARENT) &&
	        (params.height == ViewGroup.LayoutParams.MATCH_PARENT);
	    event.setFullScreen(isFullScreen);
	 
	    String text = LocalizationHelper.getLocalizedString(R.string.system_screen_photo_gallery_accessibility_message);
	    if (!TextUtils.isEmpty(text)) {
	        event.getText().add(text);
	    }
	 
	    return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see androidx.appcompat.app.AppCompatActivity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// On platform versions with transitions, this runs the override below, so the result
		// extras are set and the return transition can map the current image.
		ActivityCompat.finishAfterTransition(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#finishAfterTransition()
	 */
	@Override
	public void finishAfterTransition() {
		// Must be set before super starts the return transition, which consults the shared element
		// callback.
		transitionFinishing = true;
		Intent result = new Intent();
		result.putExtra(EXTRA_PAGE_SELECTED, initialPage);
		result.putExtra(EXTRA_PAGE_CURRENT, currentPage);
		// The caller gets both pages; for example, opened at 2 and closed at 5 gives PageSelected
		// 2 and PageCurrent 5.
		setResult(Activity.RESULT_OK, result);
		super.finishAfterTransition();
	}
	
	@Produce
	public void onConsumeEvent(SessionValueEvent event){
		// Handles only values requested for ContentDetailActivity. The value is cast to String,
		// matching the String.class asked for in onPresenterRequesterCreated.
		if(event.isFor(ContentDetailActivity.class)){
			EventBus.post(PairEvent.newInstance(ContentDetailActivity.class, Preferences.getInstallationId(), (String) event.getValue()));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_images);
		
		int rootId = R.id.photo_gallery_activity_rootview;
		// The root view is bound before the binding is created, as the binding class's javadoc
		// requires.
		bindRootView(rootId);
		initViewBinding(rootId, ContentImagesActivityBinding.class);
		setupToolbar();
		//Lay out behind the status and navigation bars
		getWindow().getDecorView().setSystemUiVisibility(
			  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		if (DisplayUtils2.hasNavigationBar(getResources())) {
			//Fix layout to take into account the navbar
			int left = getBinding().galleryViewParent.getPaddingLeft();
			int top = getBinding().galleryViewParent.getPaddingTop();
			int right = getBinding().galleryViewParent.getPaddingRight();
			// Bottom padding becomes the navigation bar height, so the strip sits above the bar
			// that the window now draws behind.
			int bottom = DisplayUtils2.getNavigationBarHeight(this);
			getBinding().galleryViewParent.setPadding(left, top, right, bottom);
		}
		//Delay the enter transition
		postponeEnterTransition();
		setEnterSharedElementCallback(sharedElementCallback);
		//Initialize the page positions
		initialPage = getIntent().getIntExtra(EXTRA_PAGE_SELECTED, 0);
		if(savedInstanceState==null) {
			currentPage = initialPage;
		} else {
			// After recreation, the saved page overrides the intent's page, so a rotation keeps
			// the page that was shown.
			currentPage = savedInstanceState.getInt(EXTRA_PAGE_CURRENT);
		}
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.zalrira.pharo.android.base.activity.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the screen is gone, posts an InstallationEvent with no item, following the
		// per-page events from postContentSelected.
		EventBus.post(InstallationEvent.create(null));
	}

	/*
	 * (non-Javadoc)
	 * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/*
	 * (non-Javadoc)
	 * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// Each selection starts its own 200 ms timer that captures its position, so quick swipes
		// post one event for every page passed through.
		if(getBinding().galleryRecyclerView!=null) {
			// Scroll the gallery to the selected page
			getBinding().galleryRecyclerView.smoothScrollToPosition(position);
			//delay content selected event
			Observable.timer(200, TimeUnit.MILLISECONDS)
			.subscribeOn(Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe((result)-> onPageSettledSuccess(position, result), (error)-> onPageSettledError(position, error));
		}
	}
	
	/* (non-Javadoc)
	 * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) { }
	
	/**
	 * Keeps the list given at load, or an empty list for null. getItem builds a new fragment for
	 * each position and passes it initialPage.
	 */
	private class ContentImagesPagerAdapter extends FragmentPagerAdapter {

		private List<ResourceEntity> mData;
		
		public ContentImagesPagerAdapter(List<ResourceEntity> items, FragmentManager fm) {
			super(fm);
			mData = items==null?new ArrayList<>():items;
		}
		
		@Override
		public int getCount() {
			return mData!=null?mData.size():0;
		}
		
		@Override
		public Fragment getItem(int position) {
			return ContentImageFragment.newInstance(mData.get(position), position, initialPage);
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			// ViewPager calls this for the page in front, so currentFragment and currentPage
			// follow both swipes and strip taps.
			currentFragment = (ContentImageFragment) object;
			currentPage = position;
		}
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.logScreen(this, "content_gallery_images");
	}
	
	@Override
	public void onPresenterRequesterAttached() {
		super.onPresenterRequesterAttached();
		// Available only when both presenter requests succeed. Because of &&, the second request
		// is skipped if the first fails.
		mIsPresenterAvailable = requestPresenter(2) && requestPresenter(-1);
	}
	
	@Override
	public void onPresenterRequesterCreated() {
		super.onPresenterRequesterCreated();
		// Asks for the content identifier as a String; the SessionValueEvent handler accepts only
		// this class and casts the value to String.
		EventBus.post(SessionValueRequestEvent.newInstance(ContentDetailActivity.class, "Session.Key.ContentIdentifier", String.class));
	}
	
	@Override
	public void onPresenterRequesterDetached() {
		super.onPresenterRequesterDetached();
		mIsPresenterAvailable = false;
		// Releases the same two presenters requested in onPresenterRequesterAttached.
		releasePresenter(2);
		releasePresenter(-1);
	}
	
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
		// Read back in onCreate to restore currentPage after recreation.
		outState.putInt(EXTRA_PAGE_CURRENT, currentPage);
    }
	
	@Produce
	public void onConsumeEvent(DbEntryEvent event) {
		if(event.isFor(ContentDetailActivity.class)) {
			Content entry = event.getDbEntry();
			// The entry's display name replaces the default close title.
			getBinding().toolbar.setCenterTitleText(entry.getDisplayName());
			//We use all the secondary sections for the gallery
			Observable.from(entry.getSecondarySections())
				.toSortedList(ResourceEntity.LEVEL_COMPARATOR)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((items)-> onGalleryItemsLoaded(items), ex-> logSetupError(ex));
		} 
	}
	
	private static void logSetupError(Throwable ex) {
		// Only logs. A null exception message shows as the text null.
		Logger.warn(TAG, "Error during setup ContentsGalleryLayout ["+ex.getMessage()+"]");
	}
	
	/**
	 * Called when movement has settled on a page
	 * @param position
	 * @param ignored
	 */
	private void onPageSettledSuccess(int position, Long ignored) {
		// The timer value is unused; the timer only delays the post by 200 ms.
		postContentSelected(position);
	}
	
	/**
	 * Called when the delayed page selection failed
	 */
	private void onPageSettledError(int position,Throwable ignored) {
		// A timer error still posts the item for that page.
		postContentSelected(position);
	}
	
	private void onGallerySetupSuccess(Long ignored) {
		// Posts the first thumbnail's item once the strip is ready.
		postContentSelected(0);
	}
	
	private void onGallerySetupError(Throwable ignored) {
		// An error still posts the first item.
		postContentSelected(0);
	}
	
    /**
     * Bind the views to the provided RootView.<br/>
     * Notice that the provider must have called bindRootView before calling this method
     */
    public final static class ContentImagesActivityBinding extends ViewBinder.BaseViewBinding{
        public ContentImagesActivityBinding(View rootView) {
            super(rootView);
        }

        /**
         * The image pager
         */
		NonSwipeableViewPager pager;
		/**
		 * The gallery view parent
		 */
		View galleryViewParent;
        /**
         * The RecyclerView of the gallery
         */
        RecyclerView galleryRecyclerView;
        /**
         * Activity toolbar
         */
        AdvancedToolbar toolbar;

        /*
         * (non-Javadoc)
         * @see com.zalrira.pharo.android.util.ViewBinder.BaseViewBinding#bind()
         */
        @Override
        public void bind() {
        	// Only three views are looked up by id under rootView; toolbar is filled in by
        	// setupToolbar.
        	pager = ViewUtils.findViewOfType(rootView, R.id.photo_gallery_activity_pager, NonSwipeableViewPager.class);
        	galleryViewParent = ViewUtils.findView(rootView, R.id.photo_gallery_activity_gallery_container);
            galleryRecyclerView = ViewUtils.findViewOfType(rootView, R.id.photo_gallery_activity_gallery_recyclerview, RecyclerView.class);
        }
    }
}
