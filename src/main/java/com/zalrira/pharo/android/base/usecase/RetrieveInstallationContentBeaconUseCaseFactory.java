/*
 * Dagger factory that makes a new RetrieveInstallationContentBeaconUseCase through its no-argument
 * constructor on each get, while getInstance hands out one shared factory.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveInstallationContentBeaconUseCaseFactory
    implements Factory<RetrieveInstallationContentBeaconUseCase> {

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized by a getInstance call, and returned
     * on every later call.
     */
    private static final RetrieveInstallationContentBeaconUseCaseFactory INSTANCE =
        new RetrieveInstallationContentBeaconUseCaseFactory();

    static RetrieveInstallationContentBeaconUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }

  public static RetrieveInstallationContentBeaconUseCaseFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  @Override
  public RetrieveInstallationContentBeaconUseCase get() {
    return newInstance();
  }

  public static RetrieveInstallationContentBeaconUseCase newInstance() {
    return new RetrieveInstallationContentBeaconUseCase();
  }
}
