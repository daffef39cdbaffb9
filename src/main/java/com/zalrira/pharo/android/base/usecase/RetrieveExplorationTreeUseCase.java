package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.ExplorationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.ContentHolder;
import com.zalrira.pharo.android.base.events.data.WrapperListEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the exploration tree of one installation from the data provider acquired under id 3 and
 * wraps its parts in a single WrapperListEvent.
 */
public class RetrieveExplorationTreeUseCase extends UseCase<WrapperListEvent> {

  private static final String KEY_INSTALLATION_ID =
      "RetrieveExplorationTreeUC.Bundle.InstallationId";

  private static final String TAG = Logger.tagOf(RetrieveExplorationTreeUseCase.class);

  /**
   * The DataProvider that will provide the model data
   */
  protected DataProvider<ContentHolder> dataProvider;

  /**
   * The DataProvider observer
   */
  private DataHolderObserver<ContentHolder> observer;

  /**
   * Helper method that returns a new {@link Bundle} containing the different parameter needed to
   * call this UseCase.
   *
   * @param installationId the installation whose exploration tree is read
   * @return the arguments Bundle
   */
  public static Bundle newArguments(String installationId) {
    Bundle arguments = new Bundle(1);
    arguments.putString(KEY_INSTALLATION_ID, installationId);
    return arguments;
  }

  /**
   * @param args the input parameters
   * @return the observable emitting the exploration tree event
   */
  @Override
  protected Observable<WrapperListEvent> buildUseCaseObservable(Bundle args) {
    // The provider is set only by initDataProviders. A missing provider or installation id is
    // emitted as an observable error rather than thrown.
    if (dataProvider == null) {
      return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
    } else if (!hasRequiredArguments(args)) {
      return Observable.error(new IllegalArgumentException(
          "Error during buildUseCaseObservable Bundle data. There are missing or incorrect"
              + " parameters!"));
    }

    /** Build the argument Bundle from the appropriate DataProvider to retrieve the model data */
    final String installationId = args.getString(KEY_INSTALLATION_ID);
    // The database read runs while the observable is being built, not when it is subscribed,
    // because the event is wrapped with Observable.just.
    Bundle dbArgs = ExplorationDataProvider.buildArguments(1, installationId);
    ContentHolder contentHolder = dataProvider.get(dbArgs);

    /** Build the response event. */
    WrapperListEvent event = EventBase.obtain(WrapperListEvent.class);
    // The holder is used without a null check, so get must return a ContentHolder for these
    // arguments.
    event.setPrimaryWrappers(contentHolder.getItems());
    event.setSecondaryWrappers(contentHolder.getExtras());
    event.setPrimaryWrapper(contentHolder.getPrimary());
    event.setSecondaryWrapper(contentHolder.getSecondary());
    event.setDbRecord(contentHolder.getEntity());
    return Observable.just(event);
  }

  @Override
  protected void initDataProviders() {
    // Id 3 must stay in step with releaseDataProvider(3) in release(). The observer is registered
    // only when a provider was acquired.
    dataProvider = acquireDataProvider(3);
    if (dataProvider != null) {
      dataProvider.addObserver(observer);
    }
  }

  @Override
  public void release() {
    // Unregistering is guarded against a missing provider, but releaseDataProvider(3) is called
    // even when acquisition returned null.
    super.release();
    if (dataProvider != null) {
      dataProvider.removeObserver(observer);
    }
    releaseDataProvider(3);
  }

  @Inject
  public RetrieveExplorationTreeUseCase() {
    super(Schedulers.io(), AndroidSchedulers.mainThread());
  }

  static String getTag() {
    return TAG;
  }

  /**
   * Helper method for parameters validation
   *
   * @param args the input parameters
   * @return true when every needed parameters are present otherwise false
   */
  private boolean hasRequiredArguments(Bundle args) {
    // Checks only that a value is present under the key, so an empty installation id passes.
    return !(args == null || args.get(KEY_INSTALLATION_ID) == null);
  }

  @Override
  protected void createObservers() {
    // The observer only logs. A change in the data does not rebuild or re-emit the event.
    observer = new DataHolderObserver<ContentHolder>() {
      @Override
      public void onNext(ContentHolder contentHolder) {
        Logger.info(RetrieveExplorationTreeUseCase.getTag(), "ExplorationViewHolder has changed");
      }
    };
  }
}
