/*
 * Implements InstallationContentsComponent by filling an InstallationContentsPresenter with
 * thirteen use cases built from one UseCaseModule. At construction, initialize pairs each module
 * factory with a DoubleCheck provider. injectPresenter then passes each provider's memoized
 * instance to one InstallationContentsPresenterMembersInjector setter. The provider field types,
 * not the factory class names, tell which use case each factory yields. Instances are shared by
 * all presenters injected through the same component, and each create or build call starts with
 * fresh ones.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TertiaryPresenterComponentImpl implements InstallationContentsComponent {

  /**
   * Thirteen providers, one per presenter setter; they are assigned only in initialize and read
   * only in injectMembers.
   */
  private Provider<RetrieveInstallationUseCase> retrieveInstallationUseCaseProvider;

  private Provider<RetrieveInstallationContentsUseCase> retrieveInstallationContentsUseCaseProvider;

  private Provider<RetrieveInstallationContentBeaconUseCase> retrieveInstallationContentBeaconUseCaseProvider;

  private Provider<RetrieveInstallationContentsUseCase2> retrieveInstallationContentsUseCase2Provider;

  private Provider<RetrieveInstallationHomeContentsUseCase> retrieveInstallationHomeContentsUseCaseProvider;

  private Provider<RetrieveInstallationMapsUseCase> retrieveInstallationMapsUseCaseProvider;

  private Provider<RetrieveInstallationsListUseCase> retrieveInstallationsListUseCaseProvider;

  private Provider<SaveInstallationSelectionUseCase> saveInstallationSelectionUseCaseProvider;

  private Provider<RetrieveInstallationEventsUseCase> retrieveInstallationEventsUseCaseProvider;

  private Provider<AddContentToMonitoredRegionUseCase> addContentToMonitoredRegionUseCaseProvider;

  private Provider<InstallationContentRemoveUseCase> removeContentFromMonitoredRegionUseCaseProvider;

  private Provider<InstallationDataUseCase> installationDataUseCaseProvider;

  private Provider<MonitoredRegionUseCase> retrieveMonitoredRegionUseCaseProvider;

  /**
   * Private, so instances come only from the Builder, with every provider set before the
   * constructor returns.
   */
  private TertiaryPresenterComponentImpl(UseCaseModule useCaseModuleParam) {

    initialize(useCaseModuleParam);

  }

  private void initialize(final UseCaseModule useCaseModuleParam) {

      // Each DoubleCheck wrapper calls its factory at most once and returns the cached object
      // afterwards; RatingUseCaseFactory here yields the RetrieveInstallationUseCase.
      this.retrieveInstallationUseCaseProvider = DoubleCheck.provider(RatingUseCaseFactory.create(useCaseModuleParam));

      // PaymentUseCaseFactory yields the RetrieveInstallationContentsUseCase, which is injected
      // through injectRetrieveInstallationContentUseCase.
      this.retrieveInstallationContentsUseCaseProvider = DoubleCheck.provider(PaymentUseCaseFactory.create(useCaseModuleParam));

      // LoginUseCaseFactory yields the RetrieveInstallationContentBeaconUseCase.
      this.retrieveInstallationContentBeaconUseCaseProvider = DoubleCheck.provider(LoginUseCaseFactory.create(useCaseModuleParam));

      // ShippingUseCaseFactory yields the RetrieveInstallationContentsUseCase2, which is injected
      // through injectRetrieveInstallationContentsUseCase.
      this.retrieveInstallationContentsUseCase2Provider = DoubleCheck.provider(ShippingUseCaseFactory.create(useCaseModuleParam));

      // WishlistUseCaseFactory yields the RetrieveInstallationHomeContentsUseCase.
      this.retrieveInstallationHomeContentsUseCaseProvider = DoubleCheck.provider(WishlistUseCaseFactory.create(useCaseModuleParam));

      // ReviewUseCaseFactory yields the RetrieveInstallationMapsUseCase.
      this.retrieveInstallationMapsUseCaseProvider = DoubleCheck.provider(ReviewUseCaseFactory.create(useCaseModuleParam));

      // CacheUseCaseFactory yields the RetrieveInstallationsListUseCase.
      this.retrieveInstallationsListUseCaseProvider = DoubleCheck.provider(CacheUseCaseFactory.create(useCaseModuleParam));

      // SettingsUseCaseFactory yields the SaveInstallationSelectionUseCase.
      this.saveInstallationSelectionUseCaseProvider = DoubleCheck.provider(SettingsUseCaseFactory.create(useCaseModuleParam));

      // CouponUseCaseFactory yields the RetrieveInstallationEventsUseCase.
      this.retrieveInstallationEventsUseCaseProvider = DoubleCheck.provider(CouponUseCaseFactory.create(useCaseModuleParam));

      // HomeUseCaseFactory yields the AddContentToMonitoredRegionUseCase.
      this.addContentToMonitoredRegionUseCaseProvider = DoubleCheck.provider(HomeUseCaseFactory.create(useCaseModuleParam));

      // NotificationUseCaseFactory yields an InstallationContentRemoveUseCase, stored in the
      // remove-from-monitored-region provider.
      this.removeContentFromMonitoredRegionUseCaseProvider = DoubleCheck.provider(NotificationUseCaseFactory.create(useCaseModuleParam));

      // ProfileUseCaseFactory yields the InstallationDataUseCase, which is injected through
      // injectRetrieveMonitoredRegionsUseCase.
      this.installationDataUseCaseProvider = DoubleCheck.provider(ProfileUseCaseFactory.create(useCaseModuleParam));

      // ContactUseCaseFactory yields the MonitoredRegionUseCase, which is injected through
      // injectRetrieveMonitoredRegionUseCase.
      this.retrieveMonitoredRegionUseCaseProvider = DoubleCheck.provider(ContactUseCaseFactory.create(useCaseModuleParam));

  }

  /**
   * The first call of each get creates the use case, and later calls return the cached one. The
   * setters run in the same order as the provider fields, and the method returns the presenter it
   * was given, which injectPresenter discards.
   */
  @CanIgnoreReturnValue
  private InstallationContentsPresenter injectMembers(final InstallationContentsPresenter installationContentsPresenter) {
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationUseCase(installationContentsPresenter, this.retrieveInstallationUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationContentUseCase(installationContentsPresenter, this.retrieveInstallationContentsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationContentBeaconUseCase(installationContentsPresenter, this.retrieveInstallationContentBeaconUseCaseProvider.get());
    // The two contents use cases go to setters whose names differ by one letter: the plain one
    // went to injectRetrieveInstallationContentUseCase above, and the numbered one goes here.
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationContentsUseCase(installationContentsPresenter, this.retrieveInstallationContentsUseCase2Provider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationHomeContentsUseCase(installationContentsPresenter, this.retrieveInstallationHomeContentsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationMapsUseCase(installationContentsPresenter, this.retrieveInstallationMapsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationsListUseCase(installationContentsPresenter, this.retrieveInstallationsListUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectSaveInstallationSelectionUseCase(installationContentsPresenter, this.saveInstallationSelectionUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveInstallationEventsUseCase(installationContentsPresenter, this.retrieveInstallationEventsUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectAddContentToMonitoredRegionUseCase(installationContentsPresenter, this.addContentToMonitoredRegionUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRemoveContentFromMonitoredRegionUseCase(installationContentsPresenter, this.removeContentFromMonitoredRegionUseCaseProvider.get());
    // The InstallationDataUseCase goes to the plural monitored-regions setter, and the
    // MonitoredRegionUseCase goes to the singular one on the next line.
    InstallationContentsPresenterMembersInjector.injectRetrieveMonitoredRegionsUseCase(installationContentsPresenter, this.installationDataUseCaseProvider.get());
    InstallationContentsPresenterMembersInjector.injectRetrieveMonitoredRegionUseCase(installationContentsPresenter, this.retrieveMonitoredRegionUseCaseProvider.get());
    return installationContentsPresenter;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as a Builder with no module set, so build supplies a new default UseCaseModule and a
   * fresh set of providers.
   */
  public static InstallationContentsComponent create() {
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


    public InstallationContentsComponent build() {
      // A missing module is replaced by a default-constructed UseCaseModule, so build works
      // without calling module first.
      if(this.useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      return new TertiaryPresenterComponentImpl(useCaseModule);
    }


    public Builder module(UseCaseModule useCaseModule) {
      // Preconditions.checkNotNull throws NullPointerException for null, so an explicit null fails
      // here instead of falling back to the default in build.
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }
  }
}
