package com.zalrira.pharo.android.base.dagger.components;

import appscope.ApplicationScope;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.base.dagger.modules.DataProviderModule;
import com.zalrira.pharo.android.base.dagger.modules.NetworkModule;
import di.Component;

/**
 * NetworkModule must come from the builder because it takes constructor arguments.
 * DataProviderModule can be created by default.
 */
@Component(
    modules = {
        NetworkModule.class, DataProviderModule.class
    }
)
@ApplicationScope
public interface ApplicationComponent {
  void inject(ItCBaseApplication application);

  PharoRxApi getNetworkClient();

  LanguageCache getLanguageClient();
}
