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
    @usecasescope.UseCaseScope
    @Provides
    AddContentToMonitoredRegionUseCase provideHomeUseCase() {
        // Each provider is package-private, so only code in this package, such as the factories
        // here, can call it. Every call builds a new instance; sharing one depends on the
        // component honouring UseCaseScope.
        return new AddContentToMonitoredRegionUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    InstallationContentRemoveUseCase provideNotificationUseCase() {
        return new InstallationContentRemoveUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationContentBeaconUseCase provideLoginUseCase() {
        return new RetrieveInstallationContentBeaconUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationContentsUseCase providePaymentUseCase() {
        // Dagger binds by return type, not method name; renaming a provider still requires
        // updating the factory that calls it.
        return new RetrieveInstallationContentsUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationContentsUseCase2 provideShippingUseCase() {
        // RetrieveInstallationContentsUseCase and RetrieveInstallationContentsUseCase2 are
        // distinct types, so both bindings coexist without a qualifier.
        return new RetrieveInstallationContentsUseCase2();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationEventsUseCase provideCouponUseCase() {
        return new RetrieveInstallationEventsUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationHomeContentsUseCase provideWishlistUseCase() {
        return new RetrieveInstallationHomeContentsUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationMapsUseCase provideReviewUseCase() {
        return new RetrieveInstallationMapsUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationUseCase provideRatingUseCase() {
        return new RetrieveInstallationUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    RetrieveInstallationsListUseCase provideCacheUseCase() {
        // Unlike the other providers, this one depends on the application: it fetches the network
        // client from the application singleton on every call, so the application must be set up
        // before this binding is requested.
        return new RetrieveInstallationsListUseCase(ItCBaseApplication.Companion.getInstance().getNetworkClient());
    }

    @usecasescope.UseCaseScope
    @Provides
    MonitoredRegionUseCase provideContactUseCase() {
        return new MonitoredRegionUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    InstallationDataUseCase provideProfileUseCase() {
        return new InstallationDataUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    SaveInstallationSelectionUseCase provideSettingsUseCase() {
        return new SaveInstallationSelectionUseCase();
    }

    @usecasescope.UseCaseScope
    @Provides
    SyncInstallationUseCase provideAnalyticsUseCase() {
        return new SyncInstallationUseCase();
    }
}
