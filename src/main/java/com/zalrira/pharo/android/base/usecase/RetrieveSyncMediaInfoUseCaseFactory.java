/*
 * Dagger factory returning a new RetrieveSyncMediaInfoUseCase, built without arguments, from each
 * get; getInstance gives out one shared factory instance.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveSyncMediaInfoUseCaseFactory
    implements Factory<RetrieveSyncMediaInfoUseCase> {

  private static final class InstanceHolder {
    /**
     * Made when InstanceHolder is first initialized, on the first getInstance call, and reused
     * after that.
     */
    private static final RetrieveSyncMediaInfoUseCaseFactory INSTANCE =
        new RetrieveSyncMediaInfoUseCaseFactory();

    static RetrieveSyncMediaInfoUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }

  public static RetrieveSyncMediaInfoUseCaseFactory getInstance() {
    return RetrieveSyncMediaInfoUseCaseFactory.InstanceHolder.getInstance();
  }

  @Override
  public RetrieveSyncMediaInfoUseCase get() {
    return newInstance();
  }

  public static RetrieveSyncMediaInfoUseCase newInstance() {
    return new RetrieveSyncMediaInfoUseCase();
  }
}
