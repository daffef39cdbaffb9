package com.zalrira.pharo.android.base.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalrira.pharo.android.base.dagger.modules.CacheUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.ContactUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.CouponUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.HomeUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.LoginUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.NotificationUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.PaymentUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.ProfileUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.RatingUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.ReviewUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SettingsUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.ShippingUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.UseCaseModule;
import com.zalrira.pharo.android.base.dagger.modules.WishlistUseCaseFactory;
import com.zalrira.pharo.android.base.presenter.InstallationContentsPresenter;
import com.zalrira.pharo.android.base.presenter.InstallationContentsPresenterMembersInjector;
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
import dagger.internal.f_2;
import dagger.internal.o_2;
import h4.c_2;

/**
 * Builds thirteen installation use case providers from one UseCaseModule and injects all of them
 * into InstallationContentsPresenter.
 */
public final class TertiaryPresenterComponentImpl implements ScreenBComponent {

  private c_2<RetrieveInstallationUseCase> retrieveInstallationUseCaseProvider;

  private c_2<RetrieveInstallationContentsUseCase> retrieveInstallationContentsUseCaseProvider;

  private c_2<RetrieveInstallationContentBeaconUseCase> retrieveInstallationContentBeaconUseCaseProvider;

  private c_2<RetrieveInstallationContentsUseCase2> retrieveInstallationContentsUseCase2Provider;

  private c_2<RetrieveInstallationHomeContentsUseCase> retrieveInstallationHomeContentsUseCaseProvider;

  private c_2<RetrieveInstallationMapsUseCase> retrieveInstallationMapsUseCaseProvider;

  private c_2<RetrieveInstallationsListUseCase> retrieveInstallationsListUseCaseProvider;

  private c_2<SaveInstallationSelectionUseCase> saveInstallationSelectionUseCaseProvider;

  private c_2<RetrieveInstallationEventsUseCase> retrieveInstallationEventsUseCaseProvider;

  private c_2<AddContentToMonitoredRegionUseCase> addContentToMonitoredRegionUseCaseProvider;

  private c_2<InstallationContentRemoveUseCase> removeContentFromMonitoredRegionUseCaseProvider;

  private c_2<InstallationDataUseCase> installationDataUseCaseProvider;

  private c_2<MonitoredRegionUseCase> retrieveMonitoredRegionUseCaseProvider;

  private TertiaryPresenterComponentImpl(UseCaseModule useCaseModuleParam) {

    initialize(useCaseModuleParam);

  }

  private void initialize(final UseCaseModule useCaseModuleParam) {

      // Factory names do not follow their products; RatingUseCaseFactory, for instance, yields
      // RetrieveInstallationUseCase. The field's type parameter decides which factory goes where,
      // so move each factory only together with its field.
      this.retrieveInstallationUseCaseProvider = f_2.b(RatingUseCaseFactory.create(useCaseModuleParam));

      this.retrieveInstallationContentsUseCaseProvider = f_2.b(PaymentUseCaseFactory.create(useCaseModuleParam));

      this.retrieveInstallationContentBeaconUseCaseProvider = f_2.b(LoginUseCaseFactory.create(useCaseModuleParam));

      this.retrieveInstallationContentsUseCase2Provider = f_2.b(ShippingUseCaseFactory.create(useCaseModuleParam));

      this.retrieveInstallationHomeContentsUseCaseProvider = f_2.b(WishlistUseCaseFactory.create(useCaseModuleParam));

      this.retrieveInstallationMapsUseCaseProvider = f_2.b(ReviewUseCaseFactory.create(useCaseModuleParam));

      this.retrieveInstallationsListUseCaseProvider = f_2.b(CacheUseCaseFactory.create(useCaseModuleParam));

      this.saveInstallationSelectionUseCaseProvider = f_2.b(SettingsUseCaseFactory.create(useCaseModuleParam));

      this.retrieveInstallationEventsUseCaseProvider = f_2.b(CouponUseCaseFactory.create(useCaseModuleParam));

      this.addContentToMonitoredRegionUseCaseProvider = f_2.b(HomeUseCaseFactory.create(useCaseModuleParam));

      this.removeContentFromMonitoredRegionUseCaseProvider = f_2.b(NotificationUseCaseFactory.create(useCaseModuleParam));

      this.installationDataUseCaseProvider = f_2.b(ProfileUseCaseFactory.create(useCaseModuleParam));

      this.retrieveMonitoredRegionUseCaseProvider = f_2.b(ContactUseCaseFactory.create(useCaseModuleParam));

  }

  /**
   * Returns the same presenter it was given, so the result may be ignored.
   */
  @CanIgnoreReturnValue
  private InstallationContentsPresenter injectMembers(final InstallationContentsPresenter installationContentsPresenter) {
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationUseCase(installationContentsPresenter, this.retrieveInstallationUseCaseProvider.get());
    // Two similar use cases go to similarly named slots. The plain contents use case feeds the
    // singular "Content" slot, and the "2" variant feeds the plural "Contents" slot.
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationContentUseCase(installationContentsPresenter, this.retrieveInstallationContentsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationContentBeaconUseCase(installationContentsPresenter, this.retrieveInstallationContentBeaconUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationContentsUseCase(installationContentsPresenter, this.retrieveInstallationContentsUseCase2Provider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationHomeContentsUseCase(installationContentsPresenter, this.retrieveInstallationHomeContentsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationMapsUseCase(installationContentsPresenter, this.retrieveInstallationMapsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationsListUseCase(installationContentsPresenter, this.retrieveInstallationsListUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectSaveInstallationSelectionUseCase(installationContentsPresenter, this.saveInstallationSelectionUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationEventsUseCase(installationContentsPresenter, this.retrieveInstallationEventsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectAddContentToMonitoredRegionUseCase(installationContentsPresenter, this.addContentToMonitoredRegionUseCaseProvider.get());
    // The remove-from-region slot takes an InstallationContentRemoveUseCase.
    InstallationContentsPresenterMembersInjector.injectRemoveContentFromMonitoredRegionUseCase(installationContentsPresenter, this.removeContentFromMonitoredRegionUseCaseProvider.get());
    // The plural monitored-regions slot takes InstallationDataUseCase. The singular slot below
    // takes MonitoredRegionUseCase. Swapping them changes what the presenter receives.
    InstallationContentsPresenterMembersInjector.injectRetrieveMonitoredRegionsUseCase(installationContentsPresenter, this.installationDataUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveMonitoredRegionUseCase(installationContentsPresenter, this.retrieveMonitoredRegionUseCaseProvider.get());
    return installationContentsPresenter;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), with a default module.
   */
  public static ScreenBComponent create() {
    return new Builder().build();
  }

  @Override
  public void injectPresenter(final InstallationContentsPresenter installationContentsPresenter) {
    injectMembers(installationContentsPresenter);
  }

  public static final class Builder {
    private UseCaseModule useCaseModule;

    private Builder() {
    }


    /**
     * Without a call to module(...), a module built by its no-argument constructor is used.
     */
    public ScreenBComponent build() {
      if(this.useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      return new TertiaryPresenterComponentImpl(useCaseModule);
    }


    /**
     * A later call replaces any module set earlier.
     */
    public Builder module(UseCaseModule useCaseModule) {
      this.useCaseModule = o_2.b(useCaseModule);
      return this;
    }
  }
}
