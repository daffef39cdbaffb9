package com.zalrira.pharo.android.base.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalrira.pharo.android.base.dagger.modules.ApplicationUseCaseModule;
import com.zalrira.pharo.android.base.dagger.modules.FifthUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.FirstUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.FourthUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SecondUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SessionUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SeventhUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SixthUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.ThirdUseCaseFactory;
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
import dagger.internal.f_2;
import dagger.internal.o_2;
import h4.c_2;

/**
 * Builds eight use case providers from one ApplicationUseCaseModule and hands each result to
 * AppEventPresenter.
 */
public final class PresenterComponentImpl implements PresenterComponent {

  private c_2<CheckUpdateUseCase> useCaseProviderA;

  private c_2<SyncLabelsUseCase> useCaseProviderB;

  private c_2<ChangeLabelsLanguageUseCase> useCaseProviderC;

  private c_2<FeatureUpdateCheckUseCase> useCaseProviderD;

  private c_2<AppDataUseCase> useCaseProviderE;

  private c_2<LoadAppLanguageUseCase> useCaseProviderF;

  private c_2<CalculateContentLengthUseCase> useCaseProviderG;

  private c_2<CopyAssetsFileOrDirUseCase> useCaseProviderH;

  private PresenterComponentImpl(ApplicationUseCaseModule applicationUseCaseModuleParam) {

    initialize(applicationUseCaseModuleParam);

  }

  private void initialize(final ApplicationUseCaseModule applicationUseCaseModuleParam) {

      // Factory names do not follow the use case they produce. Each field's type parameter fixes
      // which factory belongs there, so keep those pairs together when reordering.
      this.useCaseProviderA = f_2.b(FourthUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderB = f_2.b(SessionUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderC = f_2.b(SecondUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderD = f_2.b(ThirdUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderE = f_2.b(SixthUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderF = f_2.b(SeventhUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderG = f_2.b(FirstUseCaseFactory.create(applicationUseCaseModuleParam));

      this.useCaseProviderH = f_2.b(FifthUseCaseFactory.create(applicationUseCaseModuleParam));

  }

  /**
   * Returns the same presenter it was given, so the result may be ignored.
   */
  @CanIgnoreReturnValue
  private AppEventPresenter injectMembers(final AppEventPresenter appEventPresenter) {
    // Inject slots are matched by type, not by name. For example, the reset slot takes a
    // FeatureUpdateCheckUseCase and the retrieve-language slot takes a LoadAppLanguageUseCase.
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
   * Same as builder().build(), with a default module.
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


    /**
     * Without a call to module(...), a module built by its no-argument constructor is used.
     */
    public PresenterComponent build() {
      if(this.applicationUseCaseModule == null) {
        this.applicationUseCaseModule = new ApplicationUseCaseModule();
      }
      return new PresenterComponentImpl(applicationUseCaseModule);
    }


    /**
     * A later call replaces any module set earlier.
     */
    public Builder module(ApplicationUseCaseModule applicationUseCaseModule) {
      this.applicationUseCaseModule = o_2.b(applicationUseCaseModule);
      return this;
    }
  }
}
