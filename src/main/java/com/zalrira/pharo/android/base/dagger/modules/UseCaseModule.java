/*
 * Declares fourteen Dagger providers for installation, monitored-region and content use cases,
 * each marked @Singleton. Every method constructs a new object when it runs; the annotation asks
 * Dagger to reuse one result within a singleton-scoped component. Only provideCacheUseCase() takes
 * an outside dependency, the network client from the application instance; the rest call
 * no-argument constructors.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.usecase.AddContentToMonitoredRegionUseCase;
import com.zalrira.pharo.android.base.usecase.InstallationContentRemoveUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentBeaconUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentsUseCase2;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationEventsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationHomeContentsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationMapsUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveInstallationsListUseCase;
import com.zalrira.pharo.android.base.usecase.MonitoredRegionUseCase;
import com.zalrira.pharo.android.base.usecase.InstallationDataUseCase;
import com.zalrira.pharo.android.base.usecase.SaveInstallationSelectionUseCase;
import com.zalrira.pharo.android.base.usecase.SyncInstallationUseCase;
import dagger.Module;
import dagger.Provides;

/**
 * Use cases modules
 */
@Module
public class UseCaseModule {

    /****** USE CASES *******/
    @javax.inject.Singleton
    @Provides
    AddContentToMonitoredRegionUseCase provideHomeUseCase() {
        // Provider method names here do not follow the returned types, and the factories call them
        // by these exact names (HomeUseCaseFactory calls provideHomeUseCase(), for example), so
        // renaming one means updating its factory too.
        return new AddContentToMonitoredRegionUseCase();
    }

    @javax.inject.Singleton
    @Provides
    InstallationContentRemoveUseCase provideNotificationUseCase() {
        return new InstallationContentRemoveUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationContentBeaconUseCase provideLoginUseCase() {
        return new RetrieveInstallationContentBeaconUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationContentsUseCase providePaymentUseCase() {
        return new RetrieveInstallationContentsUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationContentsUseCase2 provideShippingUseCase() {
        // RetrieveInstallationContentsUseCase2 is a separate type from the one returned by
        // providePaymentUseCase(), so Dagger keeps two distinct bindings without conflict.
        return new RetrieveInstallationContentsUseCase2();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationEventsUseCase provideCouponUseCase() {
        return new RetrieveInstallationEventsUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationHomeContentsUseCase provideWishlistUseCase() {
        // Returns RetrieveInstallationHomeContentsUseCase; WishlistUseCaseFactory reaches it
        // through this method name.
        return new RetrieveInstallationHomeContentsUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationMapsUseCase provideReviewUseCase() {
        return new RetrieveInstallationMapsUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationUseCase provideRatingUseCase() {
        return new RetrieveInstallationUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveInstallationsListUseCase provideCacheUseCase() {
        // The network client is fetched from the application's shared instance at call time, so
        // that instance must be reachable when Dagger first asks for this use case.
        return new RetrieveInstallationsListUseCase(ItCBaseApplication.Companion.getInstance().getNetworkClient());
    }

    @javax.inject.Singleton
    @Provides
    MonitoredRegionUseCase provideContactUseCase() {
        return new MonitoredRegionUseCase();
    }

    @javax.inject.Singleton
    @Provides
    InstallationDataUseCase provideProfileUseCase() {
        return new InstallationDataUseCase();
    }

    @javax.inject.Singleton
    @Provides
    SaveInstallationSelectionUseCase provideSettingsUseCase() {
        return new SaveInstallationSelectionUseCase();
    }

    @javax.inject.Singleton
    @Provides
    SyncInstallationUseCase provideAnalyticsUseCase() {
        return new SyncInstallationUseCase();
    }
}
