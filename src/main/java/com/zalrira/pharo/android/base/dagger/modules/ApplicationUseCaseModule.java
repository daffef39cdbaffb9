/*
 * Declares how eight application-level use cases are built for Dagger. Each method returns a new
 * object, and @Singleton tells the component using this module to keep the first one. Four methods
 * fetch the network client through the application instance when they run, so they depend on that
 * instance being reachable when a use case is first requested. The other four take no arguments.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import javax.inject.Singleton;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.usecase.AppDataUseCase;
import com.zalrira.pharo.android.base.usecase.CalculateContentLengthUseCase;
import com.zalrira.pharo.android.base.usecase.ChangeLabelsLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.CheckUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.CopyAssetsFileOrDirUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.LoadAppLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.SyncLabelsUseCase;
import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationUseCaseModule {
  @Provides
  @Singleton
  CalculateContentLengthUseCase provideCalculateContentLengthUseCase() {
    // The client is looked up when the method runs rather than passed in as a parameter, so this
    // method declares no Dagger dependency on PharoRxApi.
    return new CalculateContentLengthUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @Singleton
  ChangeLabelsLanguageUseCase provideChangeLabelsLanguageUseCase() {
    return new ChangeLabelsLanguageUseCase();
  }

  @Provides
  @Singleton
  FeatureUpdateCheckUseCase provideFeatureUpdateCheckUseCase() {
    return new FeatureUpdateCheckUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @Singleton
  CheckUpdateUseCase provideCheckUpdateUseCase() {
    return new CheckUpdateUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @Singleton
  CopyAssetsFileOrDirUseCase provideCopyAssetsFileOrDirUseCase() {
    return new CopyAssetsFileOrDirUseCase();
  }

  @Provides
  @Singleton
  AppDataUseCase provideAppDataUseCase() {
    return new AppDataUseCase();
  }

  @Provides
  @Singleton
  LoadAppLanguageUseCase provideLoadAppLanguageUseCase() {
    return new LoadAppLanguageUseCase();
  }

  @Provides
  @Singleton
  SyncLabelsUseCase provideSyncLabelsUseCase() {
    // Besides the client, it passes the language file pattern from RemoteConfig's defaults.
    return new SyncLabelsUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient(), com.zalrira.pharo.android.RemoteConfig.Defaults.LANGUAGE_FILE_PATTERN);
  }
}
