package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.Language;
import com.zalrira.pharo.android.base.model.db.SupportedLanguage;
import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.zalrira.pharo.android.base.model.network.response.InstallationResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.ResponseFilterEvent;

import javax.inject.Inject;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * Fetches the installation from the REST api. The enabled flag reports whether the content or
 * labels of the requested language are newer online than in the local database.
 */
public class CheckInstallationUpdateUseCase extends UseCase<ResponseFilterEvent> {

  public static final String KEY_LANGUAGE_CODE = "CheckInstallationUpdateUC.LanguageCode";
  public static final String KEY_INSTALLATION_ID = "CheckInstallationUpdateUC.InstallationId";

  private static final String TAG = Logger.tagOf(CheckInstallationUpdateUseCase.class);

  /**
   * Rest api service
   */
  private PharoRxApi apiService;

  @Inject
  public CheckInstallationUpdateUseCase(PharoRxApi apiService) {
    super(Schedulers.io(), AndroidSchedulers.mainThread());
    this.apiService = apiService;
  }

  /**
   * Helper method that returns a new {@link Bundle} containing the different parameter needed to
   * call this UseCase.
   *
   * @param languageCode the language to check
   * @param installationId the installation to check
   * @return the arguments Bundle
   */
  public static Bundle newArguments(String languageCode, String installationId) {
    Bundle bundle = new Bundle(2);
    bundle.putString(KEY_LANGUAGE_CODE, languageCode);
    bundle.putString(KEY_INSTALLATION_ID, installationId);
    return bundle;
  }

  /**
   * Build the ResponseFilterEvent given the {@link InstallationResponse}. This event will contain
   * the {@link com.zalrira.pharo.android.base.model.network.Contract} present in the response,
   * along side the enabled flag.
   *
   * @param languageCode the language to check
   * @param response the response got on the Installation fetch
   * @return the ResponseFilterEvent
   */
  private static ResponseFilterEvent buildUpdateEvent(String languageCode, InstallationResponse response) {
    // A response that is not ok yields a failed event rather than an observable error, so
    // subscribers must check the event state.
    if (!response.isOk()) {
      Logger.warn(TAG, response.getTechnicalMessage());
      return EventBase.obtainFailed(ResponseFilterEvent.class);
    } else {
      // 0) In the InstallationResponse from the server, extract the supportedLanguages
      List<Configuration2.SupportedLanguage> supportedLanguages = null;
      Contract contract = null;
      // A missing installation leaves both the contract and the language list null, which ends in
      // the empty-list failure below.
      if(response.getInstallation() != null) {
        contract = response.getInstallation().getContract();
        supportedLanguages = response.getInstallation().getSupportedLanguages();
      }
      if (supportedLanguages == null || supportedLanguages.isEmpty()) {
        Logger.warn(TAG, "SupportedLanguage list is empty or null.");
        return EventBase.obtainFailed(ResponseFilterEvent.class);
      }
      // 1) In the InstallationResponse from the server, extract the supportedLanguage
      int size = supportedLanguages.size();
      for (int i = 0; i < size; i++) {
        Configuration2.SupportedLanguage _supportedLanguage = supportedLanguages.get(i);
        String languageCodeOnline = null;
        if(_supportedLanguage.getLanguage() != null) {
          languageCodeOnline =  _supportedLanguage.getLanguage().getLocale();
        }
        // languageCode was validated as non-empty, so calling equals on it is null-safe even when
        // the online language has no code.
        if (languageCode.equals(languageCodeOnline)) {
          // 2) From the existing SupportedLanguage in the db, extract the one with the same language-code
          //    present in the InstallationResponse.
          SupportedLanguage _dbSupportedLanguage =
              DbQueries.findSupportedLanguage(response.getInstallation().getConfigurationId(), languageCodeOnline);
          // The content check is skipped when there is no local SupportedLanguage row, and only
          // labels are compared. Example: local content version 3 against online 4 enables the
          // update; 4 against 4 does not.
          if (_dbSupportedLanguage != null) {
            // Compare the offline content version to the online one
            if (_dbSupportedLanguage.getOnlineVersion() < _supportedLanguage.getOnlineVersion()) {
              ResponseFilterEvent event = EventBase.obtain(ResponseFilterEvent.class);
              event.setEnabled(true);
              event.setResponse(contract);
              event.setPayload(_supportedLanguage);
              return event;
            }
          }
          // 3) Compare the offline labels version to the online one
          Language _dbContentValue = DbQueries.findContentValueByKey(languageCodeOnline);
          if (_dbContentValue != null) {
            // getLanguage() is not null here: languageCodeOnline can only equal the non-empty code
            // when it was read from that language.
            if (_dbContentValue.getLabelsVersion() < _supportedLanguage.getLanguage().getLabelsVersion()) {
              ResponseFilterEvent event = EventBase.obtain(ResponseFilterEvent.class);
              event.setEnabled(true);
              event.setResponse(contract);
              event.setPayload(_supportedLanguage);
              return event;
            }
          }
        }
      }
      // No newer version found ... no need for update
      ResponseFilterEvent event = EventBase.obtain(ResponseFilterEvent.class);
      // The first matching language with a newer version wins. With no match or nothing newer,
      // enabled is false but the contract is still attached.
      event.setEnabled(false);
      event.setResponse(contract);
      return event;
    }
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
    String languageCode = args.getString(KEY_LANGUAGE_CODE, null);
    // isEmpty rejects both null and empty strings, stricter than the presence checks of the other
    // use cases.
    if (TextUtils.isEmpty(languageCode)) {
      return false;
    }
    String installationId = args.getString(KEY_INSTALLATION_ID, null);
    if (TextUtils.isEmpty(installationId)) {
      return false;
    }
    return true;
  }

  /**
   * Retrieve the InstallationResponse from rest service and evaluate the versions of the
   * requested language.
   *
   * @param args the input parameters
   * @return the event containing the appropriate data needed to perform the next action
   */
  @Override
  protected Observable<ResponseFilterEvent> buildUseCaseObservable(Bundle args) {
    // Check the arguments
    if (!hasRequiredArguments(args)) {
      return Observable.error(new IllegalArgumentException(
          "Error during buildUseCaseObservable Bundle data. There are " + "missing or incorrect" + " parameters!"));
    }
    // Extract the input parameters
    final String languageCode = args.getString(KEY_LANGUAGE_CODE);
    final String installationId = args.getString(KEY_INSTALLATION_ID);

    // The network check comes before the mode shortcut, so without a connection even mode 1 ends
    // in an error.
    if (DeviceUtils.isNetworkConnected(ItCBaseApplication.getInstance())) {
      // Mode 1 skips the request and always reports an update
      if (AppConfig.mode == 1) {
        // This event carries neither contract nor payload, so consumers cannot rely on them being
        // set.
        ResponseFilterEvent event = EventBase.obtain(ResponseFilterEvent.class);
        event.setEnabled(true);
        return Observable.just(event);
      }
      // Perform the network request to retrieve the installation
      Observable<InstallationResponse> call = apiService.getInstallationVersion(languageCode, installationId);
      // Versions are compared only when the response is emitted. Errors of the request itself pass
      // through map to the subscriber.
      return RxUtils.applySchedulers(call.map(response -> buildUpdateEvent(languageCode, response)), this);
    } else {
      // A missing connection is reported with the same exception type as bad arguments.
      return Observable.error(new IllegalArgumentException(
          "Error during request the installation version. Network connection not available."));
    }
  }
}
