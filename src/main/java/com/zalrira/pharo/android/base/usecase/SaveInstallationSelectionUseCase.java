/*
 * Records a selected installation. The AppConfiguration passed through newArguments is read back,
 * its record id is written to Preferences as the selected installation, and the same object is
 * returned in a NetworkEvent. buildUseCaseObservable refuses to run before initDataProviders has
 * acquired a data provider, and release detaches the observer and hands the provider back.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.NetworkEvent;
import com.zalrira.pharo.android.base.model.network.AppConfiguration;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveInstallationSelectionUseCase extends UseCase<NetworkEvent> {

  private static final String KEY_INSTALLATION = "SaveInstallationSelectionUC.Bundle.Installation";

  private static final String TAG = Logger.tagOf(SaveInstallationSelectionUseCase.class);

  /**
   * The DataProvider that will provide the model data
   */
  protected DataProvider<DbHolder> dataProvider;

  /**
   * The DataProvider observer
   */
  private DataHolderObserver<DbHolder> observer;

  /**
   * Helper method that returns a new {@link Bundle} containing the different parameter needed to
   * call this UseCase.
   *
   * @param installation the selected installation
   * @return the arguments Bundle
   */
  public static Bundle newArguments(AppConfiguration installation) {
    Bundle arguments = new Bundle(1);
    // Stored with putParcelable, so AppConfiguration must implement Parcelable and is read back
    // with getParcelable.
    arguments.putParcelable(KEY_INSTALLATION, installation);
    return arguments;
  }

  @Override protected Observable<NetworkEvent> buildUseCaseObservable(Bundle args) {
    if (dataProvider == null) {
      return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
    } else if (!hasRequiredArguments(args)) {
      return Observable.error(new IllegalArgumentException(
          "Error during buildUseCaseObservable Bundle data. There are missing or incorrect"
              + " parameters!"));
    }

    AppConfiguration autoConfiguration = args.getParcelable(KEY_INSTALLATION);
    // The preference write happens while the Observable is being built, before anyone subscribes,
    // so it stands even if the event is never consumed; hasRequiredArguments has already ensured
    // the Parcelable is non-null.
    Preferences.setSelectedInstallationId(autoConfiguration.getRecordId());

    NetworkEvent event = EventBase.obtain(NetworkEvent.class);
    // The event carries the same configuration that was passed in, so observers get the full
    // selection, not just the id.
    event.setNetwork(autoConfiguration);

    return Observable.just(event);
  }

  @Override
  protected void initDataProviders() {
    // Uses provider number 2, which release must match when it hands the provider back.
    dataProvider = acquireDataProvider(2);
    if (dataProvider != null) {
      dataProvider.addObserver(observer);
    }
  }

  @Override
  public void release() {
    super.release();
    if (dataProvider != null) {
      dataProvider.removeObserver(observer);
    }
    releaseDataProvider(2);
  }

  @Inject
  public SaveInstallationSelectionUseCase() {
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
    return !(args == null || args.get(KEY_INSTALLATION) == null);
  }

  @Override
  protected void createObservers() {
    observer = new DataHolderObserver<DbHolder>() {
      @Override
      public void onNext(DbHolder dbHolder) {
        // Only logs; a change in the provider's holder doesn't trigger a new selection.
        Logger.info(SaveInstallationSelectionUseCase.getTag(), "InstallationDataHolder has changed");
      }
    };
  }
}
