/*
 * Keeps the connection settings passed to its constructor and turns them into a Retrofit-based
 * PharoRxApi client when a component first asks for one.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import javax.inject.Singleton;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import dagger.Module;
import dagger.Provides;
import network.RetrofitApiClient;

@Module
public class NetworkModule {
  /**
   * The four settings are fixed at construction and passed unchanged, in this order, to the client
   * constructor.
   */
  private String serverUrl;

  private String username;

  private String password;

  private String apiVersion;

  public NetworkModule(String serverUrl, String username, String password, String apiVersion) {
    this.serverUrl = serverUrl;
    this.username = username;
    this.password = password;
    this.apiVersion = apiVersion;
  }

  @Provides
  @Singleton
  PharoRxApi provideNetworkClient() {
    return new RetrofitApiClient(serverUrl, username, password, apiVersion);
  }
}
