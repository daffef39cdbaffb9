/*
 * Implements PresenterComponent by filling an AppEventPresenter with eight use cases taken from
 * ApplicationUseCaseModule. At construction, initialize wraps each module factory in
 * DoubleCheck.provider once. injectPresenter then hands each provider's instance to the matching
 * AppEventPresenterInjector setter. Because the providers memoize, every presenter injected
 * through one component instance shares the same use-case objects, while each create or build call
 * makes a new component with fresh ones. The Builder supplies a default ApplicationUseCaseModule
 * when none is given.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalrira.pharo.android.base.dagger.modules.ApplicationUseCaseModule;
import com.zalrira.pharo.android.base.dagger.modules.CopyAssetsFileOrDirUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.CalculateContentLengthUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.CheckUpdateUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.ChangeLabelsLanguageUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SessionUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.LoadAppLanguageUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.AppDataUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.FeatureUpdateCheckUseCaseFactory;
import com.zalrira.pharo.android.base.presenter.AppEventPresenter;
import com.zalrira.pharo.android.base.presenter.AppEventPresenterInjector;
import com.zalrira.pharo.android.base.usecase.AppDataUseCase;
import com.zalrira.pharo.android.base.usecase.CalculateContentLengthUseCase;
import com.zalrira.pharo.android.base.usecase.ChangeLabelsLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.CheckUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.CopyAssetsFileOrDirUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.LoadAppLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.SyncLabelsUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterComponentImpl implements PresenterComponent {

  /**
   * Providers A to H are assigned only in initialize and read only in injectMembers; each yields
   * one memoized instance per component.
   */
  private Provider<CheckUpdateUseCase> useCaseProviderA;

  private Provider<SyncLabelsUseCase> useCaseProviderB;

  private Provider<ChangeLabelsLanguageUseCase> useCaseProviderC;

  private Provider<FeatureUpdateCheckUseCase> useCaseProviderD;

  private Provider<AppDataUseCase> useCaseProviderE;

  private Provider<LoadAppLanguageUseCase> useCaseProviderF;

  private Provider<CalculateContentLengthUseCase> useCaseProviderG;

  private Provider<CopyAssetsFileOrDirUseCase> useCaseProviderH;

  /**
   * Private, so instances come only from the Builder; every provider is ready before the
   * constructor returns.
   */
  private PresenterComponentImpl(ApplicationUseCaseModule applicationUseCaseModuleParam) {

    initialize(applicationUseCaseModuleParam);

  }

  private void initialize(final ApplicationUseCaseModule applicationUseCaseModuleParam) {

      // DoubleCheck.provider caches the first object the factory returns and gives that same
      // object to later get calls, using double-checked locking.
      this.useCaseProviderA = DoubleCheck.provider(CheckUpdateUseCaseFactory.create(applicationUseCaseModuleParam));

      // The SessionUseCaseFactory provider is typed as SyncLabelsUseCase and feeds
      // injectSyncLabelsUseCase.
      this.useCaseProviderB = DoubleCheck.provider(SessionUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderC = DoubleCheck.provider(ChangeLabelsLanguageUseCaseFactory.create(applicationUseCaseModuleParam));

      // The FeatureUpdateCheckUseCase provider feeds injectResetUseCase.
      this.useCaseProviderD = DoubleCheck.provider(FeatureUpdateCheckUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderE = DoubleCheck.provider(AppDataUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderF = DoubleCheck.provider(LoadAppLanguageUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderG = DoubleCheck.provider(CalculateContentLengthUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderH = DoubleCheck.provider(CopyAssetsFileOrDirUseCaseFactory.create(applicationUseCaseModuleParam));

  }

  /**
   * Calls get on each provider in order A to H, so the first injection creates the use cases and
   * later injections reuse them. It returns the same presenter it received, which injectPresenter
   * ignores.
   */
  @CanIgnoreReturnValue
  private AppEventPresenter injectMembers(final AppEventPresenter appEventPresenter) {
    AppEventPresenterInjector.injectCheckUpdateUseCase(appEventPresenter, this.useCaseProviderA.get());
    AppEventPresenterInjector.injectSyncLabelsUseCase(appEventPresenter, this.useCaseProviderB.get());
    AppEventPresenterInjector.injectChangeLanguageUseCase(appEventPresenter, this.useCaseProviderC.get());
    AppEventPresenterInjector.injectResetUseCase(appEventPresenter, this.useCaseProviderD.get());
    AppEventPresenterInjector.injectRetrieveAppDataUseCase(appEventPresenter, this.useCaseProviderE.get());
    AppEventPresenterInjector.injectRetrieveLanguageDataUseCase(appEventPresenter, this.useCaseProviderF.get());
    AppEventPresenterInjector.injectCalculateContentLengthUseCase(appEventPresenter, this.useCaseProviderG.get());
    AppEventPresenterInjector.injectCopyAssetsUseCase(appEventPresenter, this.useCaseProviderH.get());
    return appEventPresenter;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as a Builder with no module set, so build supplies a new default
   * ApplicationUseCaseModule.
   */
  public static PresenterComponent create() {
    return new Builder().build();
  }

  @Override
  public void injectPresenter(final AppEventPresenter appEventPresenter) {
    injectMembers(appEventPresenter);
  }

  public static final class Builder {
    private ApplicationUseCaseModule applicationUseCaseModule;

    private Builder() {
    }


    public PresenterComponent build() {
      // A missing module is replaced by a default-constructed ApplicationUseCaseModule, so build
      // works without calling module first.
      if(this.applicationUseCaseModule == null) {
        this.applicationUseCaseModule = new ApplicationUseCaseModule();
      }
      return new PresenterComponentImpl(applicationUseCaseModule);
    }


    public Builder module(ApplicationUseCaseModule applicationUseCaseModule) {
      // Preconditions.checkNotNull throws NullPointerException for null, so an explicit null fails
      // here instead of falling back to the default in build.
      this.applicationUseCaseModule = Preconditions.checkNotNull(applicationUseCaseModule);
      return this;
    }
  }
}
