/*
 * Dagger factory that returns a new InstallationDataUseCase, built with no arguments, on every get
 * call; the factory itself is one shared instance reached through getInstance.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class ExplorationHolderFactory implements Factory<InstallationDataUseCase> {

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded by a getInstance call.
     */
    private static final ExplorationHolderFactory INSTANCE = new ExplorationHolderFactory();

    static ExplorationHolderFactory getInstance() {
      return INSTANCE;
    }
  }

  public static ExplorationHolderFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  @Override
  public InstallationDataUseCase get() {
    return newInstance();
  }

  public static InstallationDataUseCase newInstance() {
    return new InstallationDataUseCase();
  }
}
