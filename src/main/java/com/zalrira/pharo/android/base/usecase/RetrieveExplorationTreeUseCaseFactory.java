/*
 * Dagger factory that builds a new RetrieveExplorationTreeUseCase with no arguments on every get
 * call, and is itself shared as one lazily created instance.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveExplorationTreeUseCaseFactory
    implements Factory<RetrieveExplorationTreeUseCase> {

  private static final class InstanceHolder {
    /**
     * Built on the first getInstance call, when the JVM initializes InstanceHolder, and reused on
     * every later call.
     */
    private static final RetrieveExplorationTreeUseCaseFactory INSTANCE =
        new RetrieveExplorationTreeUseCaseFactory();

    static RetrieveExplorationTreeUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }

  public static RetrieveExplorationTreeUseCaseFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  @Override
  public RetrieveExplorationTreeUseCase get() {
    return newInstance();
  }

  public static RetrieveExplorationTreeUseCase newInstance() {
    return new RetrieveExplorationTreeUseCase();
  }
}
