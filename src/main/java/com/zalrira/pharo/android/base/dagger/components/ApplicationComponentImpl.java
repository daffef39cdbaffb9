/*
 * Builds the application-wide network client and language cache, creates each one lazily, and
 * keeps it for reuse by this component. The builder collects the two modules. The constructor runs
 * initialize, which turns each module's factory into a caching provider. Both inject and the two
 * getters read from those same providers, so the application fields and later getter calls receive
 * identical objects.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dagger.modules.DataProviderFactory;
import com.zalrira.pharo.android.base.dagger.modules.DataProviderModule;
import com.zalrira.pharo.android.base.dagger.modules.NetworkClientFactory;
import com.zalrira.pharo.android.base.dagger.modules.NetworkModule;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import com.zalrira.pharo.android.ApplicationMembersInjector;
import javax.inject.Provider;

public final class ApplicationComponentImpl implements ApplicationComponent {
  /**
   * Set once by initialize. Every read goes through get(), which builds the client on the first
   * call and returns that same object afterwards.
   */
  private Provider<PharoRxApi> networkClientProvider;

  private Provider<LanguageCache> dataProviderProvider;

  private ApplicationComponentImpl(NetworkModule networkModuleParam,
      DataProviderModule dataProviderModuleParam) {

    initialize(networkModuleParam, dataProviderModuleParam);

  }

  private void initialize(final NetworkModule networkModuleParam,
      final DataProviderModule dataProviderModuleParam) {
    this.networkClientProvider =
        dagger.internal.DoubleCheck.provider(NetworkClientFactory.create(networkModuleParam));
    this.dataProviderProvider =
        dagger.internal.DoubleCheck.provider(DataProviderFactory.create(dataProviderModuleParam));
  }

  /**
   * Sets both application fields from the cached providers. Injecting the same application twice
   * assigns the same two instances again, not new ones.
   */
  @CanIgnoreReturnValue
  private ItCBaseApplication injectApplication(ItCBaseApplication instance) {
    ApplicationMembersInjector.injectNetworkClient(instance, networkClientProvider.get());
    ApplicationMembersInjector.injectDataProvider(instance, dataProviderProvider.get());
    return instance;
  }

  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  @Override
  public void inject(ItCBaseApplication application) {
    injectApplication(application);
  }

  @Override
  public PharoRxApi getNetworkClient() {
    return networkClientProvider.get();
  }

  @Override
  public LanguageCache getLanguageClient() {
    return dataProviderProvider.get();
  }

  public static final class ApplicationComponentBuilder {
    private NetworkModule networkModuleParam;

    private DataProviderModule dataProviderModuleParam;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponent build() {
      // NetworkModule has no no-argument constructor, so it cannot be defaulted. Calling build()
      // without setNetworkModule throws IllegalStateException.
      dagger.internal.Preconditions.checkBuilderRequirement(networkModuleParam, NetworkModule.class);
      // DataProviderModule can be created without arguments, so a default is supplied when the
      // caller did not set one.
      if (dataProviderModuleParam == null) {
        this.dataProviderModuleParam = new DataProviderModule();
      }
      return new ApplicationComponentImpl(networkModuleParam, dataProviderModuleParam);
    }

    public ApplicationComponentBuilder setDataProviderModule(
        DataProviderModule dataProviderModuleParam) {
      // A null module is rejected here with NullPointerException, so null never reaches build().
      this.dataProviderModuleParam = dagger.internal.Preconditions.checkNotNull(dataProviderModuleParam);
      return this;
    }

    public ApplicationComponentBuilder setNetworkModule(NetworkModule networkModuleParam) {
      this.networkModuleParam = dagger.internal.Preconditions.checkNotNull(networkModuleParam);
      return this;
    }
  }
}
