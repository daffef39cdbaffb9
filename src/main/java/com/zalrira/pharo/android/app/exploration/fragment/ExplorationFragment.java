/*
 * Shows exploration groups in a vertical RecyclerView and opens content details when an item is
 * chosen. When the presenter requester is attached it asks for presenters 3 and -1. When it is
 * created it posts a MessageEvent carrying the installation id. A WrapperListEvent supplies the
 * entries and rebuilds the layout manager and adapter from them. A chosen item posts a
 * ContentDetailRequestEvent. When the ContentDetailOpenEvent addressed to this class arrives, the
 * detail activity starts. The view binding and the inherited installation value are shared by
 * these handlers, so the view must exist before any list or item event is handled.
 */
package com.zalrira.pharo.android.app.exploration.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.base.events.data.MessageEvent;
import com.zalrira.pharo.android.base.events.data.WrapperListEvent;
import com.zalrira.pharo.android.base.events.ui.CountEvent;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.UiUtils;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.ContentItemHelper;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventOwnerFilter;
import com.pelvaren.core.events.rx.annotations.Produce;

import exploration.adapter.ExplorationGroupAdapter;
import exploration.ExplorationUtils;
import sessiondata.ContentDetailOpenEvent;
import sessiondata.ContentDetailRequestEvent;

public class ExplorationFragment extends BaseFragment {

    private static final String TAG = Logger.tagOf( ExplorationFragment.class );

    /**
     * Replaced with a new vertical LinearLayoutManager on every WrapperListEvent, so it holds no
     * state between list updates.
     */
    private RecyclerView.LayoutManager layoutManager;
    private ExplorationGroupAdapter adapter;

    public static BaseFragment newInstance() { return new ExplorationFragment(); }

    public ExplorationFragment() {
        super();
    }

    /**
     * Returns null until a binding has been stored; the event handlers below dereference the
     * result directly, so they depend on onCreateView having already run.
     */
    private ExplorationFragmentBinding getViewBinding() {
        return ( mViewBinding != null ) ? (ExplorationFragmentBinding)mViewBinding : null;
    }

    private MainActivity getMainActivity() {
        return ( getBaseActivity() != null ) ? (MainActivity)getBaseActivity() : null;
    }

    @Override
    public CharSequence getAccessibilityText() {
        return LocalizationHelper.getLocalizedString(R.string.system_screen_exploration_accessibility_message);
    }


    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Tells the host this fragment takes part in options menu callbacks.
        setHasOptionsMenu( true );
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflates with an inflater from the fragment's own context instead of the one passed in;
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        LayoutInflater newInflater = LayoutInflater.from( getContext() );
        View view = newInflater.inflate( R.layout.fragment_exploration, container, false );
        // Stores the binding that getViewBinding later casts, so the class passed here must match
        // that cast.
        initViewBinding( view, ExplorationFragmentBinding.class );
        return view;
    }

    /**
     * Holds the single recycler view, looked up by id when bind() runs.
     */
    public static final class ExplorationFragmentBinding extends ViewBinder.BaseViewBinding {
        RecyclerView recyclerView;

        public ExplorationFragmentBinding( View rootView ) {
            super( rootView );
        }

        @Override
        public void bind() {
            recyclerView = ViewUtils.findViewOfType( rootView, R.id.exploration_fragment_recycler, RecyclerView.class );
        }
    }

    @Override
    public void onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached();
        // Both presenters must be granted for availability; because && short-circuits, presenter
        // -1 is not requested at all when the request for 3 fails.
        mIsPresenterAvailable = requestPresenter( 3 ) && requestPresenter( -1 );
    }

    @Override
    public void onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated();
        // Announces this fragment's class together with the stored installation id once the
        // presenter requester exists.
        EventBus.post( MessageEvent.newInstance( getClass(), Preferences.getInstallationId() ) );
    }

    @Override
    public void onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached();
        // The flag is cleared before the two presenters requested on attach are released.
        mIsPresenterAvailable = false;
        releasePresenter( 3 );
        releasePresenter( -1 );
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen( getActivity(), "explorer" );
        // Posts a CountEvent on every resume, not only the first one.
        EventBus.post( new CountEvent( 101 ) );
    }

    /**
     * Each list event fully rebuilds the layout: a vertical LinearLayoutManager with item prefetch
     * turned on, and a new adapter over the filtered entries, which replaces any earlier adapter.
     */
    @Produce
    public void onConsumeEvent( WrapperListEvent event ) {
        UiUtils.setFixedSize( getViewBinding().recyclerView );
        layoutManager = new LinearLayoutManager( getContext() );
        ((LinearLayoutManager)layoutManager).setOrientation( LinearLayoutManager.VERTICAL );
        ((LinearLayoutManager)layoutManager).setItemPrefetchEnabled( true );
        getViewBinding().recyclerView.setLayoutManager( layoutManager );

        // The adapter receives the entries filtered for the current installation and an owner
        // filter for this class; the item handler below acts only on events where
        // isFor(ExplorationFragment.class) holds.
        adapter = new ExplorationGroupAdapter( ExplorationUtils.INSTANCE.filterEntries( event, installation ), new EventOwnerFilter( ExplorationFragment.class ), installation );
        getViewBinding().recyclerView.setAdapter( adapter );
    }

    @Produce
    public void onConsumeEvent( ContentItemHelper.ItemViewEvent event ) {
        // Other fragments on the same bus also receive item events, so only those addressed to
        // this class are turned into detail requests.
        if( event.isFor(ExplorationFragment.class) ) {
            // Requests details under the content identifier key, passing the item's session token
            // typed as String; the answer comes back as the ContentDetailOpenEvent handled below.
            EventBus.post( ContentDetailRequestEvent.newInstance( ExplorationFragment.class, "Session.Key.ContentIdentifier", event.getContent().getSessionToken(), String.class ) );
        }
    }

    @Produce
    public void onConsumeEvent( ContentDetailOpenEvent event ) {
        // The same event type is also handled by other screens, so the class check keeps this
        // fragment from starting a detail activity for their requests.
        if( event.isFor(ExplorationFragment.class) ) {
            //noinspection ConstantConditions
            ContentDetailActivity.Companion.start( getActivity(), null );

        }
    }
}
