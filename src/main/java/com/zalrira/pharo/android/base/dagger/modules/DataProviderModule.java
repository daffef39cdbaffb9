/*
 * Builds the LanguageCache from the application context. @Singleton lets the component reuse the
 * first cache it creates.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import javax.inject.Singleton;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import dagger.Module;
import dagger.Provides;

@Module
public class DataProviderModule {
  @Provides
  @Singleton
  LanguageCache provideDataProvider() {
    return new LanguageCache(ItCBaseApplication.getAppContext());
  }
}
