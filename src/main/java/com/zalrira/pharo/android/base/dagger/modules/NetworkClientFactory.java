/*
 * Adapts NetworkModule's client method to a Dagger Factory. A static helper calls the module and
 * throws NullPointerException on null. Each get() here makes a new client;
 * ApplicationComponentImpl's DoubleCheck wrapper is what keeps a single one.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.network.PharoRxApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkClientFactory implements Factory<PharoRxApi> {
  private final NetworkModule module;

  public NetworkClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public PharoRxApi get() {
    return provideNetworkClient(module);
  }

  public static NetworkClientFactory create(NetworkModule module) {
    return new NetworkClientFactory(module);
  }

  public static PharoRxApi provideNetworkClient(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideNetworkClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
