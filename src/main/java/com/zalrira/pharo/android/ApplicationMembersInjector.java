/*
 * Member injector for the application. injectMembers takes one instance from each provider and
 * writes it into the package-private networkClient and dataProvider fields of ItCBaseApplication.
 * The static inject methods do the same single assignment and accept values obtained any other
 * way.
 */
package com.zalrira.pharo.android;

import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills ItCBaseApplication's network client and language cache from the providers.
 */
public final class ApplicationMembersInjector implements MembersInjector<ItCBaseApplication> {
  private final Provider<PharoRxApi> networkClientProvider;

  private final Provider<LanguageCache> dataProviderProvider;

  public ApplicationMembersInjector(Provider<PharoRxApi> networkClientProvider,
      Provider<LanguageCache> dataProviderProvider) {
    this.networkClientProvider = networkClientProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public void injectMembers(ItCBaseApplication instance) {
    // Each provider's get runs once per injection, the network client first and then the language
    // cache.
    injectNetworkClient(instance, networkClientProvider.get());
    injectDataProvider(instance, dataProviderProvider.get());
  }

  public static void injectNetworkClient(ItCBaseApplication instance, PharoRxApi networkClient) {
    instance.networkClient = networkClient;
  }

  public static void injectDataProvider(ItCBaseApplication instance, LanguageCache dataProvider) {
    instance.dataProvider = dataProvider;
  }
}
