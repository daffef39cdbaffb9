package com.zalrira.pharo.android.base.dagger.modules;

import appscope.ApplicationScope;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import di.Module;
import di.Provides;

@Module
public class DataProviderModule {
  @Provides
  @ApplicationScope
  LanguageCache provideDataProvider() {
    // The application context must already be available when this provider first runs.
    return new LanguageCache(ItCBaseApplication.getAppContext());
  }
}
