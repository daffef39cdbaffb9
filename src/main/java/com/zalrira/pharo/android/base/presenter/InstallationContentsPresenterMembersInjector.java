/*
 * Fills the thirteen use-case fields of InstallationContentsPresenter from thirteen javax.inject
 * providers, as a Dagger MembersInjector. The providers are fixed at construction, either directly
 * or through create. injectMembers pulls one instance from each provider and passes it to a static
 * inject method that writes the matching package-private field. The static inject methods can also
 * be called on their own to set a single field, which works because this class shares the
 * presenter's package.
 */
package com.zalrira.pharo.android.base.presenter;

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
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Apart from the providers it holds no state, so one injector can inject any number of presenters,
 * asking the providers again on each call.
 */
public final class InstallationContentsPresenterMembersInjector implements MembersInjector<InstallationContentsPresenter> {
  /**
   * There is one provider per presenter field, and the names copy the presenter's field names,
   * including the ones that do not match their types, such as
   * retrieveInstallationContentUseCaseProvider supplying RetrieveInstallationContentsUseCase.
   */
  private final Provider<RetrieveInstallationUseCase> retrieveInstallationUseCaseProvider;
  private final Provider<RetrieveInstallationContentsUseCase> retrieveInstallationContentUseCaseProvider;
  private final Provider<RetrieveInstallationContentBeaconUseCase> retrieveInstallationContentBeaconUseCaseProvider;
  /**
   * This provider supplies RetrieveInstallationContentsUseCase2, the use case behind the
   * presenter's FlaggedEvent handler.
   */
  private final Provider<RetrieveInstallationContentsUseCase2> retrieveInstallationContentsUseCaseProvider;
  private final Provider<RetrieveInstallationHomeContentsUseCase> retrieveInstallationHomeContentsUseCaseProvider;
  private final Provider<RetrieveInstallationMapsUseCase> retrieveInstallationMapsUseCaseProvider;
  private final Provider<RetrieveInstallationsListUseCase> retrieveInstallationsListUseCaseProvider;
  private final Provider<SaveInstallationSelectionUseCase> saveInstallationSelectionUseCaseProvider;
  private final Provider<RetrieveInstallationEventsUseCase> retrieveInstallationEventsUseCaseProvider;
  private final Provider<AddContentToMonitoredRegionUseCase> addContentToMonitoredRegionUseCaseProvider;
  /**
   * This provider yields InstallationContentRemoveUseCase; the two below yield
   * InstallationDataUseCase and MonitoredRegionUseCase for the regions-list and single-region
   * handlers.
   */
  private final Provider<InstallationContentRemoveUseCase> removeContentFromMonitoredRegionUseCaseProvider;
  private final Provider<InstallationDataUseCase> retrieveMonitoredRegionsUseCaseProvider;
  private final Provider<MonitoredRegionUseCase> retrieveMonitoredRegionUseCaseProvider;

  /**
   * Stores the providers as given, without null checks; a null provider only surfaces as a
   * NullPointerException when injectMembers calls get on it.
   */
  public InstallationContentsPresenterMembersInjector(
      Provider<RetrieveInstallationUseCase> retrieveInstallationUseCaseProvider,
      Provider<RetrieveInstallationContentsUseCase> retrieveInstallationContentUseCaseProvider,
      Provider<RetrieveInstallationContentBeaconUseCase> retrieveInstallationContentBeaconUseCaseProvider,
      Provider<RetrieveInstallationContentsUseCase2> retrieveInstallationContentsUseCaseProvider,
      Provider<RetrieveInstallationHomeContentsUseCase> retrieveInstallationHomeContentsUseCaseProvider,
      Provider<RetrieveInstallationMapsUseCase> retrieveInstallationMapsUseCaseProvider,
      Provider<RetrieveInstallationsListUseCase> retrieveInstallationsListUseCaseProvider,
      Provider<SaveInstallationSelectionUseCase> saveInstallationSelectionUseCaseProvider,
      Provider<RetrieveInstallationEventsUseCase> retrieveInstallationEventsUseCaseProvider,
      Provider<AddContentToMonitoredRegionUseCase> addContentToMonitoredRegionUseCaseProvider,
      Provider<InstallationContentRemoveUseCase> removeContentFromMonitoredRegionUseCaseProvider,
      Provider<InstallationDataUseCase> retrieveMonitoredRegionsUseCaseProvider,
      Provider<MonitoredRegionUseCase> retrieveMonitoredRegionUseCaseProvider) {
    // These are plain assignments and nothing is resolved here, so building the injector never
    // creates a use case.
    this.retrieveInstallationUseCaseProvider = retrieveInstallationUseCaseProvider;
    this.retrieveInstallationContentUseCaseProvider = retrieveInstallationContentUseCaseProvider;
    this.retrieveInstallationContentBeaconUseCaseProvider = retrieveInstallationContentBeaconUseCaseProvider;
    this.retrieveInstallationContentsUseCaseProvider = retrieveInstallationContentsUseCaseProvider;
    this.retrieveInstallationHomeContentsUseCaseProvider = retrieveInstallationHomeContentsUseCaseProvider;
    this.retrieveInstallationMapsUseCaseProvider = retrieveInstallationMapsUseCaseProvider;
    this.retrieveInstallationsListUseCaseProvider = retrieveInstallationsListUseCaseProvider;
    this.saveInstallationSelectionUseCaseProvider = saveInstallationSelectionUseCaseProvider;
    this.retrieveInstallationEventsUseCaseProvider = retrieveInstallationEventsUseCaseProvider;
    this.addContentToMonitoredRegionUseCaseProvider = addContentToMonitoredRegionUseCaseProvider;
    this.removeContentFromMonitoredRegionUseCaseProvider = removeContentFromMonitoredRegionUseCaseProvider;
    this.retrieveMonitoredRegionsUseCaseProvider = retrieveMonitoredRegionsUseCaseProvider;
    this.retrieveMonitoredRegionUseCaseProvider = retrieveMonitoredRegionUseCaseProvider;
  }

  /**
   * Calls get on each provider exactly once per injection, in field declaration order, and writes
   * the result straight into the instance; whether each value is new or shared depends on how its
   * provider is bound.
   */
  @Override
  public void injectMembers(InstallationContentsPresenter instance) {
    // A null from any provider is written as it is, and the presenter then fails in release or in
    // the handler that uses that field.
    injectRetrieveInstallationUseCase(instance, retrieveInstallationUseCaseProvider.get());
    injectRetrieveInstallationContentUseCase(instance, retrieveInstallationContentUseCaseProvider.get());
    injectRetrieveInstallationContentBeaconUseCase(instance, retrieveInstallationContentBeaconUseCaseProvider.get());
    injectRetrieveInstallationContentsUseCase(instance, retrieveInstallationContentsUseCaseProvider.get());
    injectRetrieveInstallationHomeContentsUseCase(instance, retrieveInstallationHomeContentsUseCaseProvider.get());
    injectRetrieveInstallationMapsUseCase(instance, retrieveInstallationMapsUseCaseProvider.get());
    injectRetrieveInstallationsListUseCase(instance, retrieveInstallationsListUseCaseProvider.get());
    injectSaveInstallationSelectionUseCase(instance, saveInstallationSelectionUseCaseProvider.get());
    injectRetrieveInstallationEventsUseCase(instance, retrieveInstallationEventsUseCaseProvider.get());
    injectAddContentToMonitoredRegionUseCase(instance, addContentToMonitoredRegionUseCaseProvider.get());
    injectRemoveContentFromMonitoredRegionUseCase(instance, removeContentFromMonitoredRegionUseCaseProvider.get());
    injectRetrieveMonitoredRegionsUseCase(instance, retrieveMonitoredRegionsUseCaseProvider.get());
    injectRetrieveMonitoredRegionUseCase(instance, retrieveMonitoredRegionUseCaseProvider.get());
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor; since every parameter
   * has a distinct type, a reordered call does not compile instead of silently swapping use cases.
   */
  public static MembersInjector<InstallationContentsPresenter> create(
      Provider<RetrieveInstallationUseCase> retrieveInstallationUseCaseProvider,
      Provider<RetrieveInstallationContentsUseCase> retrieveInstallationContentUseCaseProvider,
      Provider<RetrieveInstallationContentBeaconUseCase> retrieveInstallationContentBeaconUseCaseProvider,
      Provider<RetrieveInstallationContentsUseCase2> retrieveInstallationContentsUseCaseProvider,
      Provider<RetrieveInstallationHomeContentsUseCase> retrieveInstallationHomeContentsUseCaseProvider,
      Provider<RetrieveInstallationMapsUseCase> retrieveInstallationMapsUseCaseProvider,
      Provider<RetrieveInstallationsListUseCase> retrieveInstallationsListUseCaseProvider,
      Provider<SaveInstallationSelectionUseCase> saveInstallationSelectionUseCaseProvider,
      Provider<RetrieveInstallationEventsUseCase> retrieveInstallationEventsUseCaseProvider,
      Provider<AddContentToMonitoredRegionUseCase> addContentToMonitoredRegionUseCaseProvider,
      Provider<InstallationContentRemoveUseCase> removeContentFromMonitoredRegionUseCaseProvider,
      Provider<InstallationDataUseCase> retrieveMonitoredRegionsUseCaseProvider,
      Provider<MonitoredRegionUseCase> retrieveMonitoredRegionUseCaseProvider) {
    // Delegates straight to the constructor with no caching, so each create call returns a
    // separate injector.
    return new InstallationContentsPresenterMembersInjector(retrieveInstallationUseCaseProvider, retrieveInstallationContentUseCaseProvider, retrieveInstallationContentBeaconUseCaseProvider, retrieveInstallationContentsUseCaseProvider, retrieveInstallationHomeContentsUseCaseProvider, retrieveInstallationMapsUseCaseProvider, retrieveInstallationsListUseCaseProvider, saveInstallationSelectionUseCaseProvider, retrieveInstallationEventsUseCaseProvider, addContentToMonitoredRegionUseCaseProvider, removeContentFromMonitoredRegionUseCaseProvider, retrieveMonitoredRegionsUseCaseProvider, retrieveMonitoredRegionUseCaseProvider);
  }

  /**
   * Each static inject method writes one field directly, with no check, so a single use case such
   * as a test double can be replaced without touching the rest, and the presenter's release then
   * releases that replacement.
   */
  public static void injectRetrieveInstallationUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationUseCase retrieveInstallationUseCase) {
    instance.retrieveInstallationUseCase = retrieveInstallationUseCase;
  }

  /**
   * Takes RetrieveInstallationContentsUseCase although its name says Content, matching the
   * presenter field it writes, which serves PairEvent.
   */
  public static void injectRetrieveInstallationContentUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationContentsUseCase retrieveInstallationContentUseCase) {
    instance.retrieveInstallationContentUseCase = retrieveInstallationContentUseCase;
  }

  /**
   * Writes the use case behind the ConfigEvent handler.
   */
  public static void injectRetrieveInstallationContentBeaconUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationContentBeaconUseCase retrieveInstallationContentBeaconUseCase) {
    instance.retrieveInstallationContentBeaconUseCase = retrieveInstallationContentBeaconUseCase;
  }

  /**
   * Takes RetrieveInstallationContentsUseCase2 and writes retrieveInstallationContentsUseCase, the
   * FlaggedEvent handler's use case.
   */
  public static void injectRetrieveInstallationContentsUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationContentsUseCase2 retrieveInstallationContentsUseCase) {
    instance.retrieveInstallationContentsUseCase = retrieveInstallationContentsUseCase;
  }

  /**
   * Writes the use case behind the TitledEvent handler.
   */
  public static void injectRetrieveInstallationHomeContentsUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationHomeContentsUseCase retrieveInstallationHomeContentsUseCase) {
    instance.retrieveInstallationHomeContentsUseCase = retrieveInstallationHomeContentsUseCase;
  }

  /**
   * Writes the use case behind the NamedDataEvent handler, whose answer is a
   * CategoryListDataEvent.
   */
  public static void injectRetrieveInstallationMapsUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationMapsUseCase retrieveInstallationMapsUseCase) {
    instance.retrieveInstallationMapsUseCase = retrieveInstallationMapsUseCase;
  }

  /**
   * Writes the use case behind the NamedEvent handler.
   */
  public static void injectRetrieveInstallationsListUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationsListUseCase retrieveInstallationsListUseCase) {
    instance.retrieveInstallationsListUseCase = retrieveInstallationsListUseCase;
  }

  /**
   * Writes the use case the presenter calls for NetworkModelEvent requests.
   */
  public static void injectSaveInstallationSelectionUseCase(
      InstallationContentsPresenter instance, SaveInstallationSelectionUseCase saveInstallationSelectionUseCase) {
    instance.saveInstallationSelectionUseCase = saveInstallationSelectionUseCase;
  }

  /**
   * Writes the use case behind the ValueEvent handler.
   */
  public static void injectRetrieveInstallationEventsUseCase(
      InstallationContentsPresenter instance, RetrieveInstallationEventsUseCase retrieveInstallationEventsUseCase) {
    instance.retrieveInstallationEventsUseCase = retrieveInstallationEventsUseCase;
  }

  /**
   * Writes the use case behind the AccountDataEvent handler.
   */
  public static void injectAddContentToMonitoredRegionUseCase(
      InstallationContentsPresenter instance, AddContentToMonitoredRegionUseCase addContentToMonitoredRegionUseCase) {
    instance.addContentToMonitoredRegionUseCase = addContentToMonitoredRegionUseCase;
  }

  /**
   * Writes an InstallationContentRemoveUseCase into the field that the SelectedAccountDataEvent
   * handler uses.
   */
  public static void injectRemoveContentFromMonitoredRegionUseCase(
      InstallationContentsPresenter instance, InstallationContentRemoveUseCase removeContentFromMonitoredRegionUseCase) {
    instance.removeContentFromMonitoredRegionUseCase = removeContentFromMonitoredRegionUseCase;
  }

  /**
   * Writes the InstallationDataUseCase that the TypedDataEvent handler runs without arguments.
   */
  public static void injectRetrieveMonitoredRegionsUseCase(
      InstallationContentsPresenter instance, InstallationDataUseCase retrieveMonitoredRegionsUseCase) {
    instance.retrieveMonitoredRegionsUseCase = retrieveMonitoredRegionsUseCase;
  }

  /**
   * Writes the MonitoredRegionUseCase behind the FlaggedDataEvent handler.
   */
  public static void injectRetrieveMonitoredRegionUseCase(
      InstallationContentsPresenter instance, MonitoredRegionUseCase retrieveMonitoredRegionUseCase) {
    instance.retrieveMonitoredRegionUseCase = retrieveMonitoredRegionUseCase;
  }
}
