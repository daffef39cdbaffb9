/*
 * Collects media URIs for an installation into a TrackList and returns it in a ModelEvent.
 * buildUseCaseObservable reads two DbHolders from the same provider. The first holds the
 * installation's resources in the saved language, and the template sort order 2, 3 or 4 of each
 * one routes its URL into one of three MediaSource buckets. The second holds the categories, whose
 * second URL always goes to the first bucket. Only buckets that received at least one URI are
 * added to the list, and the provider is acquired in initDataProviders and released in release.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.ModelEvent;
import com.zalrira.pharo.android.base.model.TrackList;
import com.zalrira.pharo.android.base.model.db.ApplicationConfig;
import com.zalrira.pharo.android.base.model.db.ContentItem;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.FilePathUtils;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.URI;
import java.util.List;

public class RetrieveSyncMediaInfoUseCase extends UseCase<ModelEvent> {

  private static final String KEY_INSTALLATION_ID =
      "RetrieveSyncMediaInfoUC.Bundle.InstallationId";

  private static final String TAG = Logger.tagOf(RetrieveSyncMediaInfoUseCase.class);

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
   * @param installationId the installation whose media are collected
   * @return the arguments Bundle
   */
  public static Bundle newArguments(String installationId) {
    Bundle arguments = new Bundle(1);
    arguments.putString(KEY_INSTALLATION_ID, installationId);
    return arguments;
  }

  @Override
  protected Observable<ModelEvent> buildUseCaseObservable(Bundle args) {
    if (dataProvider == null) {
      return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
    } else if (!hasRequiredArguments(args)) {
      return Observable.error(new IllegalArgumentException(
          "Error during buildUseCaseObservable Bundle data. There are missing or incorrect"
              + " parameters!"));
    }

    // Buckets are added to trackList in the order ms1, ms2, ms3, whatever order their URIs were
    // found in.
    TrackList trackList = new TrackList();
    TrackList.MediaSource ms1 = new TrackList.MediaSource(2);
    TrackList.MediaSource ms2 = new TrackList.MediaSource(3);
    TrackList.MediaSource ms3 = new TrackList.MediaSource(4);

    final String installationId = args.getString(KEY_INSTALLATION_ID);
    // The language comes from LocaleUtils.getSavedLanguage at call time, not from the arguments.
    Bundle dbArgs = InstallationDataProvider.createLocaleBundle(6, installationId, LocaleUtils.getSavedLanguage());
    DbHolder dbHolder = dataProvider.get(dbArgs);
    // The holder and its location list are read without null checks, so the provider must return
    // both for these arguments.
    List<ResourceEntity> locations = dbHolder.getLocations();
    int size = locations.size();
    for (int i = 0; i < size; i++) {
      ResourceEntity itemInfo = locations.get(i);
      ApplicationConfig templateEntity = itemInfo.getTemplateEntity();
      if (templateEntity != null) {
        int _templateId = templateEntity.getSortOrder();
        // Entities with no template, or with a sort order other than 2, 3 or 4, are skipped, and
        // empty or null URLs are skipped in every branch.
        if(2 == _templateId) {
          String urlString4 = itemInfo.getUrlString();
          if (!TextUtils.isEmpty(urlString4)) {
            // A sort order 2 entry adds three URIs: the URL itself plus its small and medium
            // suffixed forms. URI.create throws IllegalArgumentException for a malformed string,
            // and that exception escapes this method rather than becoming an Observable error.
            ms1.addUri(URI.create(urlString4));
            ms1.addUri(URI.create(FilePathUtils.addSmallSuffix(urlString4)));
            ms1.addUri(URI.create(FilePathUtils.addMediumSuffix(urlString4)));
          }
        } else if(3 == _templateId) {
          String urlString4 = itemInfo.getUrlString();
          if (!TextUtils.isEmpty(urlString4)) {
            ms2.addUri(URI.create(urlString4));
          }
        } else if(4 == _templateId) {
          String urlString4 = itemInfo.getUrlString();
          if (!TextUtils.isEmpty(urlString4)) {
            ms3.addUri(URI.create(urlString4));
          }
        }
      }
    }
    // A second read that reuses dbArgs and dbHolder for the installation-wide query; category URLs
    // join the sort order 2 bucket.
    dbArgs = InstallationDataProvider.createInstallationBundle(5, installationId);
    dbHolder = dataProvider.get(dbArgs);
    List<ContentItem> categories = dbHolder.getCategories();
    size = categories.size();
    for (int i = 0; i < size; i++) {
      ContentItem itemInfo = categories.get(i);
      if (itemInfo != null) {
        String urlString2 = itemInfo.getUrlString2();
        if (!TextUtils.isEmpty(urlString2)) {
          ms1.addUri(URI.create(urlString2));
        }
      }
    }
    // Example: one sort order 2 resource with URL a, one sort order 4 resource with an empty URL
    // and one category with URL b give ms1 = a, small(a), medium(a), b, while ms2 and ms3 stay
    // empty, so trackList holds only ms1.
    if(ms1.hasUris()) {
      trackList.add(ms1);
    }
    if(ms2.hasUris()) {
      trackList.add(ms2);
    }
    if(ms3.hasUris()) {
      trackList.add(ms3);
    }
    /** Build the response event. */
    ModelEvent event = EventBase.obtain(ModelEvent.class);
    event.setModel(trackList);
    return Observable.just(event);
  }

  @Override
  protected void initDataProviders() {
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
  public RetrieveSyncMediaInfoUseCase() {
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
    return !(args == null || args.get(KEY_INSTALLATION_ID) == null);
  }

  @Override
  protected void createObservers() {
    observer = new DataHolderObserver<DbHolder>() {
      @Override
      public void onNext(DbHolder dbHolder) {
        Logger.info(RetrieveSyncMediaInfoUseCase.getTag(), "InstallationDataHolder has changed");
      }
    };
  }
}
