/*
 * Serves installation, content and monitored-region requests that arrive as events. Each
 * onConsumeEvent overload takes one request event type, starts the matching injected use case with
 * arguments read from that event, and answers through a DataHolderObserver. On success the
 * observer binds the use case's result event to the request and posts it on EventBus. On failure
 * it logs a warning, then builds, binds and posts a failure event of the same response type, so a
 * listener waits for one response type whether the work succeeded or failed. The use cases are
 * injected through a tertiary presenter component and are released together in release().
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.dagger.components.TertiaryPresenterComponentImpl;
import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.zalrira.pharo.android.base.events.data.AccountDataEvent;
import com.zalrira.pharo.android.base.events.data.ActionDataEvent;
import com.zalrira.pharo.android.base.events.data.CategoryListDataEvent;
import com.zalrira.pharo.android.base.events.data.ConfigEvent;
import com.zalrira.pharo.android.base.events.data.DbEntryEvent;
import com.zalrira.pharo.android.base.events.data.DbEntryListEvent;
import com.zalrira.pharo.android.base.events.data.DbItemEvent;
import com.zalrira.pharo.android.base.events.data.DbNoteListEvent;
import com.zalrira.pharo.android.base.events.data.FlaggedDataEvent;
import com.zalrira.pharo.android.base.events.data.FlaggedEvent;
import com.zalrira.pharo.android.base.events.data.ModelDataEvent;
import com.zalrira.pharo.android.base.events.data.NamedDataEvent;
import com.zalrira.pharo.android.base.events.data.NetworkEvent;
import com.zalrira.pharo.android.base.events.data.NetworkModelEvent;
import com.zalrira.pharo.android.base.events.data.OrderListDataEvent;
import com.zalrira.pharo.android.base.events.data.PairEvent;
import com.zalrira.pharo.android.base.events.data.RefreshableListEvent;
import com.zalrira.pharo.android.base.events.data.SelectedAccountDataEvent;
import com.zalrira.pharo.android.base.events.data.StatusDataEvent;
import com.zalrira.pharo.android.base.events.data.TextDataEvent;
import com.zalrira.pharo.android.base.events.data.TitledDataEvent;
import com.zalrira.pharo.android.base.events.data.TitledEvent;
import com.zalrira.pharo.android.base.events.data.TypedDataEvent;
import com.zalrira.pharo.android.base.events.data.ValueEvent;
import com.zalrira.pharo.android.base.usecase.AddContentToMonitoredRegionUseCase;
import com.zalrira.pharo.android.base.usecase.InstallationContentRemoveUseCase;
import com.zalrira.pharo.android.base.usecase.InstallationDataUseCase;
import com.zalrira.pharo.android.base.usecase.MonitoredRegionUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentBeaconUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentsUseCase2;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationEventsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationHomeContentsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationMapsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationsListUseCase;
import com.zalrira.pharo.android.base.usecase.SaveInstallationSelectionUseCase;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.rx.annotations.Produce;
import javax.inject.Inject;
import app.sync.events.ItemListEvent;
import app.sync.events.NamedEvent;
import observers.DataHolderObserver;

public class InstallationContentsPresenter extends ErrorAwarePresenter {
  private static final String TAG = Logger.tagOf(InstallationContentsPresenter.class);
  /**
   * InstallationContentsPresenterMembersInjector writes these package-private fields directly.
   * They stay null until injectDependencies has run, and release or any handler that runs before
   * that fails with a NullPointerException.
   */
  @Inject RetrieveInstallationUseCase retrieveInstallationUseCase;
  /**
   * Field names do not follow the types here: this field holds RetrieveInstallationContentsUseCase
   * and serves PairEvent, while retrieveInstallationContentsUseCase below holds
   * RetrieveInstallationContentsUseCase2 and serves FlaggedEvent.
   */
  @Inject RetrieveInstallationContentsUseCase retrieveInstallationContentUseCase;
  @Inject RetrieveInstallationContentBeaconUseCase retrieveInstallationContentBeaconUseCase;
  @Inject RetrieveInstallationContentsUseCase2 retrieveInstallationContentsUseCase;
  @Inject RetrieveInstallationHomeContentsUseCase retrieveInstallationHomeContentsUseCase;
  @Inject RetrieveInstallationMapsUseCase retrieveInstallationMapsUseCase;
  @Inject RetrieveInstallationsListUseCase retrieveInstallationsListUseCase;
  @Inject SaveInstallationSelectionUseCase saveInstallationSelectionUseCase;
  @Inject RetrieveInstallationEventsUseCase retrieveInstallationEventsUseCase;
  @Inject AddContentToMonitoredRegionUseCase addContentToMonitoredRegionUseCase;
  @Inject InstallationContentRemoveUseCase removeContentFromMonitoredRegionUseCase;
  /**
   * This field is also named against its type: it is an InstallationDataUseCase that answers
   * TypedDataEvent with an OrderListDataEvent, and the next field is a MonitoredRegionUseCase that
   * answers FlaggedDataEvent.
   */
  @Inject InstallationDataUseCase retrieveMonitoredRegionsUseCase;
  @Inject MonitoredRegionUseCase retrieveMonitoredRegionUseCase;

  /**
   * Creates a fresh component on each call and injects this presenter through it; the use-case
   * fields are only set once this has run.
   */
  @Override
  protected void injectDependencies() {
    TertiaryPresenterComponentImpl.create().injectPresenter(this);
  }

  @Override
  public void release() {
    // The superclass is destroyed first, then every injected use case is unsubscribed. A new
    // use-case field needs its own release line here.
    super.release();
    retrieveInstallationUseCase.release();
    retrieveInstallationContentUseCase.release();
    retrieveInstallationContentBeaconUseCase.release();
    retrieveInstallationContentsUseCase.release();
    retrieveInstallationHomeContentsUseCase.release();
    retrieveInstallationMapsUseCase.release();
    retrieveInstallationsListUseCase.release();
    saveInstallationSelectionUseCase.release();
    retrieveInstallationEventsUseCase.release();
    addContentToMonitoredRegionUseCase.release();
    removeContentFromMonitoredRegionUseCase.release();
    retrieveMonitoredRegionsUseCase.release();
    retrieveMonitoredRegionUseCase.release();
  }

  /**
   * Most handlers below follow this shape: execute takes the observer plus arguments built from
   * the request, and onNext binds the request to the result before posting it. onError builds a
   * failure event of the same response type through createErrorEvent, so a 401 also raises the
   * unauthorized event. The handlers that differ are noted where they do.
   */
  @Produce
  public void onConsumeEvent(final PairEvent event) { // request for retrieving a content for an installation
    // The debug text names a request event type that differs from the parameter's class, so search
    // the logs by this text rather than by the class name.
    Logger.debug(TAG, "received DataRetrieveInstallationContentRequestEvent");

    retrieveInstallationContentUseCase.execute(new DataHolderObserver<DbEntryEvent>() {
      @Override
      public void onNext(DbEntryEvent dbEntryEvent) {
        // bindRequest runs before post, so the result is already linked to its request when it
        // reaches the bus.
        EventBase.bindRequest(event, dbEntryEvent);
        EventBus.post(dbEntryEvent);
      }

      @Override
      public void onError(Throwable e) {
        // e.getMessage() may be null, in which case the warning ends in the text null; the failure
        // event is still built and posted.
        Logger.warn(getTag(), "RetrieveInstallationContentsUI::onError: " + e.getMessage());
        DbEntryEvent errorEvent = createErrorEvent(e, DbEntryEvent.class);
        // The failure event is bound to the same request that a success would have been, so both
        // outcomes reach the bus tied to their request.
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationContentsUseCase.createArguments(event.getFirst(), event.getSecond()));
  }

  @Produce
  public void onConsumeEvent(final ConfigEvent event) { // request for retrieving a beacon content for an installation
    Logger.debug(TAG, "received DataRetrieveInstallationContentBeaconRequestEvent");
    // Beacon content answers with a DbItemEvent, not the DbEntryEvent of the single-content
    // handler above.
    retrieveInstallationContentBeaconUseCase.execute(new DataHolderObserver<DbItemEvent>() {
      @Override
      public void onNext(DbItemEvent dbItemEvent) {
        EventBase.bindRequest(event, dbItemEvent);
        EventBus.post(dbItemEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveInstallationContentBeaconUC::onError: " + e.getMessage());
        DbItemEvent errorEvent = createErrorEvent(e, DbItemEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationContentBeaconUseCase.newArguments(event.getKey(), event.getText(), event.getLabel(), event.getOffset(), event.getLimit(), event.isFlag()));
  }

  @Produce
  public void onConsumeEvent(final FlaggedEvent event) { // request the contents for an installation
    Logger.debug(TAG, "received DataRetrieveInstallationContentsRequestEvent");
    // Contents lists answer with a RefreshableListEvent on both the success and the failure path.
    retrieveInstallationContentsUseCase.execute(new DataHolderObserver<RefreshableListEvent>() {
      @Override
      public void onNext(RefreshableListEvent listEvent) {
        EventBase.bindRequest(event, listEvent);
        EventBus.post(listEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveInstallationContentsUI::onError: " + e.getMessage());
        RefreshableListEvent errorEvent = createErrorEvent(e, RefreshableListEvent.class);
        EventBase.bindRequest(event, errorEvent);
        event.setActive(event.isActive());
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationContentsUseCase2.createBundle(event.getName(), event.getCount(), event.isActive(), event.isHidden()));
  }

  @Produce
  public void onConsumeEvent(final TitledEvent event) { // request the home contents for an installation
    Logger.debug(TAG, "received DataRetrieveInstallationHomeContentsRequestEvent");
    // Home contents answer with a list of entries, DbEntryListEvent, unlike the single
    // DbEntryEvent above.
    retrieveInstallationHomeContentsUseCase.execute(new DataHolderObserver<DbEntryListEvent>() {
      @Override
      public void onNext(DbEntryListEvent entryListEvent) {
        EventBase.bindRequest(event, entryListEvent);
        EventBus.post(entryListEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveInstallationHomeContentsUC::onError: " + e.getMessage());
        DbEntryListEvent errorEvent = createErrorEvent(e, DbEntryListEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationHomeContentsUseCase.createArguments(event.getTitle(), event.getSubtitle(), event.getCount()));
  }

  @Produce
  public void onConsumeEvent(final TextDataEvent event) { // request retrieving an installation
    Logger.debug(TAG, "received DataRetrieveInstallationRequestEvent");
    retrieveInstallationUseCase.execute(new DataHolderObserver<ModelDataEvent>() {
      @Override
      public void onNext(ModelDataEvent retrieveInstallationResponseEvent) {
        EventBase.bindRequest(event, retrieveInstallationResponseEvent);
        EventBus.post(retrieveInstallationResponseEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveInstallationUC::onError: " + e.getMessage());
        ModelDataEvent errorEvent = createErrorEvent(e, ModelDataEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationUseCase.createBundle(event.getText()));
  }

  @Produce
  public void onConsumeEvent(final NamedDataEvent event) { // request retrieving the maps for an installation
    Logger.debug(TAG, "received DataRetrieveInstallationMapsRequestEvent");
    retrieveInstallationMapsUseCase.execute(new DataHolderObserver<CategoryListDataEvent>() {
      @Override
      public void onNext(CategoryListDataEvent modelDataEvent) {
        EventBase.bindRequest(event, modelDataEvent);
        EventBus.post(modelDataEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveInstallationMapsUC::onError: " + e.getMessage());
        CategoryListDataEvent errorEvent = createErrorEvent(e, CategoryListDataEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationMapsUseCase.createBundle(event.getName()));
  }

  @Produce
  public void onConsumeEvent(final NamedEvent event) { // request the list of installations
    Logger.debug(TAG, "received NetworkInstallationsListRequestEvent");
    // The list use case answers with an ItemListEvent from the sync events package instead of one
    // of the base data events.
    retrieveInstallationsListUseCase.execute(new DataHolderObserver<ItemListEvent>() {
      @Override
      public void onNext(ItemListEvent itemListEvent) {
        EventBase.bindRequest(event, itemListEvent);
        EventBus.post(itemListEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveInstallationsListUC::onError: " + e.getMessage());
        // Unlike the other handlers, this failure event comes from
        // BaseResponseEvent.createFromError instead of createErrorEvent, so the 401 check in
        // ErrorAwarePresenter is not invoked from here.
        ItemListEvent errorEvent = BaseResponseEvent.createFromError(ItemListEvent.class, e);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationsListUseCase.createBundle(event.getName()));
  }

  @Produce
  public void onConsumeEvent(final NetworkModelEvent event) { // request saving an installation selection
    Logger.debug(TAG, "received DataSaveInstallationSelectionRequestEvent");
    saveInstallationSelectionUseCase.execute(new DataHolderObserver<NetworkEvent>() {
      @Override
      public void onNext(NetworkEvent networkEvent) {
        EventBase.bindRequest(event, networkEvent);
        EventBus.post(networkEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "SaveInstallationSelectionUC::onError: " + e.getMessage());
        // This error event is built with obtainFailure only. The throwable is logged but never
        // passed on, so no UnauthorizedEvent is posted from here and the response carries nothing
        // from e.
        NetworkEvent errorEvent = EventBase.obtainFailure(NetworkEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, SaveInstallationSelectionUseCase.newArguments(event.getNetworkModel()));
  }

  @Produce
  public void onConsumeEvent(final ValueEvent event) { // request retrieving the list of events for an installation
    Logger.debug(TAG, "received DataRetrieveInstallationEventsRequestEvent");
    retrieveInstallationEventsUseCase.execute(new DataHolderObserver<DbNoteListEvent>() {
      @Override
      public void onNext(DbNoteListEvent noteListEvent) {
        EventBase.bindRequest(event, noteListEvent);
        EventBus.post(noteListEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveInstallationEventsUC::onError: " + e.getMessage());
        DbNoteListEvent errorEvent = createErrorEvent(e, DbNoteListEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, RetrieveInstallationEventsUseCase.createBundle(event.getValue()));
  }

  @Produce
  public void onConsumeEvent(final AccountDataEvent event) { // request adding the installation content to the monitored regions
    Logger.debug(TAG, "received DataAddContentToMonitoredRegionRequestEvent");
    // Adding answers with a TitledDataEvent, and a failure is also a TitledDataEvent, made by
    // createErrorEvent.
    addContentToMonitoredRegionUseCase.execute(new DataHolderObserver<TitledDataEvent>() {
      @Override
      public void onNext(TitledDataEvent titledDataEvent) {
        EventBase.bindRequest(event, titledDataEvent);
        EventBus.post(titledDataEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "AddContentToMonitoredRegionUC::onError: " + e.getMessage());
        TitledDataEvent errorEvent = createErrorEvent(e, TitledDataEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, AddContentToMonitoredRegionUseCase.createBundle(event.getAccount()));
  }

  @Produce
  public void onConsumeEvent(final SelectedAccountDataEvent event) { // request removing the installation content from the monitored regions
    Logger.debug(TAG, "received DataRemoveContentFromMonitoredRegionRequestEvent");
    // Removal runs through the InstallationContentRemoveUseCase held in
    // removeContentFromMonitoredRegionUseCase and answers with an ActionDataEvent.
    removeContentFromMonitoredRegionUseCase.execute(new DataHolderObserver<ActionDataEvent>() {
      @Override
      public void onNext(ActionDataEvent actionDataEvent) {
        EventBase.bindRequest(event, actionDataEvent);
        EventBus.post(actionDataEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RemoveContentFromMonitoredRegionUC::onError: " + e.getMessage());
        ActionDataEvent errorEvent = createErrorEvent(e, ActionDataEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    }, InstallationContentRemoveUseCase.createBundle(event.getAccount()));
  }

  @Produce
  public void onConsumeEvent(final TypedDataEvent event) { // request the monitored regions
    Logger.debug(TAG, "received DataRetrieveMonitoredRegionsRequestEvent");
    // execute gets no arguments here, so the TypedDataEvent contributes only the request it is
    // bound to and changes nothing about what is loaded.
    retrieveMonitoredRegionsUseCase.execute(new DataHolderObserver<OrderListDataEvent>() {
      @Override
      public void onNext(OrderListDataEvent checkableListEvent) {
        EventBase.bindRequest(event, checkableListEvent);
        EventBus.post(checkableListEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveMonitoredRegionsUC::onError: " + e.getMessage());
        OrderListDataEvent errorEvent = createErrorEvent(e, OrderListDataEvent.class);
        EventBase.bindRequest(event, errorEvent);
        EventBus.post(errorEvent);
      }
    });
  }

  @Produce
  public void onConsumeEvent(final FlaggedDataEvent event) { // request a single monitored region
    Logger.debug(TAG, "received DataRetrieveMonitoredRegionRequestEvent");
    // The lookup key alone reaches the use case; the enabled flag stays on the presenter side.
    retrieveMonitoredRegionUseCase.execute(new DataHolderObserver<StatusDataEvent>() {
      @Override
      public void onNext(StatusDataEvent checkableEvent) {
        EventBase.bindRequest(event, checkableEvent);
        // The request's enabled value is copied onto the response as its done flag before posting.
        // The failure path below does the same, so subscribers see the value they asked with even
        // when the lookup failed.
        checkableEvent.setDone(event.getEnabled());
        EventBus.post(checkableEvent);
      }

      @Override
      public void onError(Throwable e) {
        Logger.warn(getTag(), "RetrieveMonitoredRegionUC::onError: " + e.getMessage());
        StatusDataEvent errorEvent = createErrorEvent(e, StatusDataEvent.class);
        EventBase.bindRequest(event, errorEvent);
        errorEvent.setDone(event.getEnabled());
        EventBus.post(errorEvent);
      }
    }, MonitoredRegionUseCase.createBundle(event.getKey()));
  }

  /**
   * Supplies the tag for the observers' warning lines, so they share the same tag value as the
   * debug lines that use TAG.
   */
  static String getTag() {
    return TAG;
  }
}
