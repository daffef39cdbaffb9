/*
 * Looks up the Visit tied to a content beacon of an installation and returns it in a DbItemEvent.
 * Callers build the arguments with newArguments, which selects one of two lookups: by content
 * identifier, or by udid plus major and minor. buildUseCaseObservable checks that a data provider
 * was acquired and that the arguments fit the chosen lookup, then reads the matching DbHolder and
 * wraps its contact. initDataProviders attaches the observer made in createObservers, and release
 * detaches it and hands the provider back.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.DbItemEvent;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrieveInstallationContentBeaconUseCase extends UseCase<DbItemEvent> {

  private static final String KEY_INSTALLATION_ID =
      "RetrieveInstallationContentBeaconUC.Bundle.InstallationId";
  private static final String KEY_BEACON_IDENTIFIER =
      "RetrieveInstallationContentBeaconUC.Bundle.Installation.ContentBEACON.Identifier";
  private static final String KEY_BEACON_UDID =
      "RetrieveInstallationContentBeaconUC.Bundle.Installation.ContentBEACON.Udid";
  private static final String KEY_BEACON_MAJOR =
      "RetrieveInstallationContentBeaconUC.Bundle.Installation.ContentBEACON.Major";
  private static final String KEY_BEACON_MINOR =
      "RetrieveInstallationContentBeaconUC.Bundle.Installation.ContentBEACON.Minor";
  private static final String KEY_BEACON_FIND_BY_ID =
      "RetrieveInstallationContentBeaconUC.Bundle.Installation.ContentBEACON.FindById";

  private static final String TAG = Logger.tagOf(RetrieveInstallationContentBeaconUseCase.class);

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
   * @param installationId the installation the beacon belongs to
   * @param identifier the content beacon identifier
   * @param udid the beacon udid
   * @param major the beacon major
   * @param minor the beacon minor
   * @param findById when true the beacon is looked up by identifier, otherwise by udid, major and
   * minor
   * @return the arguments Bundle
   */
  public static Bundle newArguments(String installationId, String identifier, String udid,
      int major, int minor, boolean findById) {
    Bundle arguments = new Bundle(6);
    arguments.putString(KEY_INSTALLATION_ID, installationId);
    arguments.putString(KEY_BEACON_IDENTIFIER, identifier);
    arguments.putString(KEY_BEACON_UDID, udid);
    arguments.putInt(KEY_BEACON_MAJOR, major);
    arguments.putInt(KEY_BEACON_MINOR, minor);
    arguments.putBoolean(KEY_BEACON_FIND_BY_ID, findById);
    return arguments;
  }

  /**
   * Helper method for parameters validation.
   *
   * @param args the input parameters
   * @return true when every needed parameters are present otherwise false
   */
  private boolean hasRequiredArguments(Bundle args) {
    if (args == null) {
      return false;
    }
    // Only absence is checked here, so an empty installation id passes, unlike
    // CheckInstallationUpdateUseCase, which rejects empty ids with TextUtils.isEmpty.
    if (args.get(KEY_INSTALLATION_ID) == null) {
      return false;
    }
    // getBoolean returns false when the flag is missing, so a Bundle without it is validated, and
    // later read, as a udid lookup. For example, newArguments("i", null, "u", 1, 2, false) passes:
    // the identifier is ignored and udid, major and minor are all present.
    if (args.getBoolean(KEY_BEACON_FIND_BY_ID)) {
      if (args.getString(KEY_BEACON_IDENTIFIER) == null) {
        return false;
      }
    } else if (args.getString(KEY_BEACON_UDID) == null || args.get(KEY_BEACON_MAJOR) == null
        || args.get(KEY_BEACON_MINOR) == null) {
      // Major and minor were stored with putInt, so get sees boxed Integers and fails only on an
      // absent key; for Bundles built by newArguments, only a null udid fails here.
      return false;
    }
    return true;
  }

  @Override
  protected Observable<DbItemEvent> buildUseCaseObservable(Bundle args) {
    if (dataProvider == null) {
      return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
    } else if (!hasRequiredArguments(args)) {
      return Observable.error(new IllegalArgumentException(
          "Error during buildUseCaseObservable Bundle data. There are missing or incorrect"
              + " parameters!"));
    }

    final String installationId = args.getString(KEY_INSTALLATION_ID);
    Visit visit;
    // Uses the same false default as the validation, so the branch taken always matches the fields
    // that were checked.
    if (args.getBoolean(KEY_BEACON_FIND_BY_ID, false)) {
      final String contentIdentifier = args.getString(KEY_BEACON_IDENTIFIER);
      Bundle dbArgs = InstallationDataProvider.createBeaconIdentifierBundle(
          7, installationId, contentIdentifier);
      // The read runs now, while the Observable is being built, and dbHolder is used without a
      // null check, so get must return a holder for these arguments.
      DbHolder dbHolder = dataProvider.get(dbArgs);
      visit = dbHolder.getContact();
    } else {
      final String udid = args.getString(KEY_BEACON_UDID);
      final int major = args.getInt(KEY_BEACON_MAJOR);
      final int minor = args.getInt(KEY_BEACON_MINOR);
      Bundle dbArgs = InstallationDataProvider.createBeaconBundle(
          8, installationId, udid, major, minor);
      DbHolder dbHolder = dataProvider.get(dbArgs);
      visit = dbHolder.getContact();
    }
    /** Build the response event. */
    DbItemEvent event = EventBase.obtain(DbItemEvent.class);
    event.setDbItem(visit);
    // Observable.just only wraps the event that is already built, so subscribing repeats none of
    // the database work.
    return Observable.just(event);
  }

  @Override
  protected void initDataProviders() {
    // The observer passed below is the one built in createObservers, which must run before this
    // for a non-null observer to be registered.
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
    // Runs even when no provider was acquired; the number must match the one passed to
    // acquireDataProvider.
    releaseDataProvider(2);
  }

  @Inject
  public RetrieveInstallationContentBeaconUseCase() {
    super(Schedulers.io(), AndroidSchedulers.mainThread());
  }

  static String getTag() {
    return TAG;
  }

  @Override
  protected void createObservers() {
    // The observer only logs when the provider's holder changes; it doesn't re-run the query or
    // emit a new event.
    observer = new DataHolderObserver<DbHolder>() {
      @Override
      public void onNext(DbHolder dbHolder) {
        Logger.info(RetrieveInstallationContentBeaconUseCase.getTag(), "InstallationDataHolder has changed");
      }
    };
  }
}
