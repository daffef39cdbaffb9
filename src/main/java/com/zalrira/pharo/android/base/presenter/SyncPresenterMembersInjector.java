/*
 * Fills the eight use case fields of a SyncPresenter from providers held since construction. The
 * constructor and the static create factory take the providers in the order the presenter declares
 * its fields. injectMembers pulls one value from each provider through get() and writes it with a
 * static setter. The setters are declared alphabetically rather than in injection order, so their
 * position says nothing about when they run.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.usecase.CheckInstallationUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.GetInstallationVersionUseCase;
import com.zalrira.pharo.android.base.usecase.ResetDataUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveSyncMediaInfoUseCase;
import com.zalrira.pharo.android.base.usecase.StartDownloadMediaUseCase;
import com.zalrira.pharo.android.base.usecase.SyncInstallationUseCase;
import com.zalrira.pharo.android.base.usecase.SyncMediaUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SyncPresenterMembersInjector implements MembersInjector<SyncPresenter> {
  /**
   * One provider per presenter field, named after the field it fills. For example,
   * pauseSyncMediaUCProvider supplies the ResetDataUseCase.
   */
  private final Provider<GetInstallationVersionUseCase> installationVersionUCProvider;

  private final Provider<CheckInstallationUpdateUseCase> checkInstallationUpdateUCProvider;

  private final Provider<FeatureUpdateCheckUseCase> checkFeatureUpdateUCProvider;

  private final Provider<RetrieveSyncMediaInfoUseCase> retrieveSyncMediaInfoUCProvider;

  private final Provider<SyncMediaUseCase> syncMediaUCProvider;

  private final Provider<ResetDataUseCase> pauseSyncMediaUCProvider;

  private final Provider<StartDownloadMediaUseCase> startDownloadMediaUCProvider;

  private final Provider<SyncInstallationUseCase> syncInstallationUCProvider;

  /**
   * All eight Provider parameters have distinct type arguments, and generic types are invariant,
   * so passing two providers in swapped positions fails to compile.
   */
  public SyncPresenterMembersInjector(
      Provider<GetInstallationVersionUseCase> installationVersionUCProvider,
      Provider<CheckInstallationUpdateUseCase> checkInstallationUpdateUCProvider,
      Provider<FeatureUpdateCheckUseCase> checkFeatureUpdateUCProvider,
      Provider<RetrieveSyncMediaInfoUseCase> retrieveSyncMediaInfoUCProvider,
      Provider<SyncMediaUseCase> syncMediaUCProvider,
      Provider<ResetDataUseCase> pauseSyncMediaUCProvider,
      Provider<StartDownloadMediaUseCase> startDownloadMediaUCProvider,
      Provider<SyncInstallationUseCase> syncInstallationUCProvider) {
    // Stored without null checks; a null provider fails only when injectMembers calls get() on it.
    this.installationVersionUCProvider = installationVersionUCProvider;
    this.checkInstallationUpdateUCProvider = checkInstallationUpdateUCProvider;
    this.checkFeatureUpdateUCProvider = checkFeatureUpdateUCProvider;
    this.retrieveSyncMediaInfoUCProvider = retrieveSyncMediaInfoUCProvider;
    this.syncMediaUCProvider = syncMediaUCProvider;
    this.pauseSyncMediaUCProvider = pauseSyncMediaUCProvider;
    this.startDownloadMediaUCProvider = startDownloadMediaUCProvider;
    this.syncInstallationUCProvider = syncInstallationUCProvider;
  }

  @Override
  public void injectMembers(SyncPresenter instance) {
    // get() is called once per field on each injectMembers call. Whether the presenter shares
    // instances with other consumers depends on what each provider returns.
    setInstallationVersionUC(instance, installationVersionUCProvider.get());
    setCheckInstallationUpdateUC(instance, checkInstallationUpdateUCProvider.get());
    setCheckFeatureUpdateUC(instance, checkFeatureUpdateUCProvider.get());
    setRetrieveSyncMediaInfoUC(instance, retrieveSyncMediaInfoUCProvider.get());
    setSyncMediaUC(instance, syncMediaUCProvider.get());
    setPauseSyncMediaUC(instance, pauseSyncMediaUCProvider.get());
    setStartDownloadMediaUC(instance, startDownloadMediaUCProvider.get());
    setSyncInstallationUC(instance, syncInstallationUCProvider.get());
  }

  public static MembersInjector<SyncPresenter> create(
      Provider<GetInstallationVersionUseCase> installationVersionUCProvider,
      Provider<CheckInstallationUpdateUseCase> checkInstallationUpdateUCProvider,
      Provider<FeatureUpdateCheckUseCase> checkFeatureUpdateUCProvider,
      Provider<RetrieveSyncMediaInfoUseCase> retrieveSyncMediaInfoUCProvider,
      Provider<SyncMediaUseCase> syncMediaUCProvider,
      Provider<ResetDataUseCase> pauseSyncMediaUCProvider,
      Provider<StartDownloadMediaUseCase> startDownloadMediaUCProvider,
      Provider<SyncInstallationUseCase> syncInstallationUCProvider) {
    // Static factory with the constructor's parameters in the same order, returning the instance
    // typed as the MembersInjector interface.
    return new SyncPresenterMembersInjector(installationVersionUCProvider,
        checkInstallationUpdateUCProvider, checkFeatureUpdateUCProvider,
        retrieveSyncMediaInfoUCProvider, syncMediaUCProvider, pauseSyncMediaUCProvider,
        startDownloadMediaUCProvider, syncInstallationUCProvider);
  }

  /**
   * Each setter writes a package-private presenter field directly, so this class must stay in the
   * presenter's package. A setter can be called alone to set one field without touching the
   * others.
   */
  public static void setCheckFeatureUpdateUC(SyncPresenter instance,
      FeatureUpdateCheckUseCase checkFeatureUpdateUC) {
    instance.checkFeatureUpdateUC = checkFeatureUpdateUC;
  }

  public static void setCheckInstallationUpdateUC(SyncPresenter instance,
      CheckInstallationUpdateUseCase checkInstallationUpdateUC) {
    instance.checkInstallationUpdateUC = checkInstallationUpdateUC;
  }

  public static void setInstallationVersionUC(SyncPresenter instance,
      GetInstallationVersionUseCase installationVersionUC) {
    instance.installationVersionUC = installationVersionUC;
  }

  /**
   * The setter and field names use pauseSyncMediaUC, although the value's type is
   * ResetDataUseCase.
   */
  public static void setPauseSyncMediaUC(SyncPresenter instance, ResetDataUseCase pauseSyncMediaUC) {
    instance.pauseSyncMediaUC = pauseSyncMediaUC;
  }

  public static void setRetrieveSyncMediaInfoUC(SyncPresenter instance,
      RetrieveSyncMediaInfoUseCase retrieveSyncMediaInfoUC) {
    instance.retrieveSyncMediaInfoUC = retrieveSyncMediaInfoUC;
  }

  public static void setStartDownloadMediaUC(SyncPresenter instance,
      StartDownloadMediaUseCase startDownloadMediaUC) {
    instance.startDownloadMediaUC = startDownloadMediaUC;
  }

  public static void setSyncMediaUC(SyncPresenter instance, SyncMediaUseCase syncMediaUC) {
    instance.syncMediaUC = syncMediaUC;
  }

  public static void setSyncInstallationUC(SyncPresenter instance,
      SyncInstallationUseCase syncInstallationUC) {
    instance.syncInstallationUC = syncInstallationUC;
  }
}
