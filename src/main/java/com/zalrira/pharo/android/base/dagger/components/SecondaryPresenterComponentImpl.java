/*
 * Implements ExplorationTreeComponent by filling an ExplorationTreePresenter with two use cases
 * taken from a UserModule. Both providers are memoized with DoubleCheck at construction, so every
 * presenter injected through one component shares the same two instances. The Builder creates a
 * default UserModule when none is passed, and rejects an explicit null.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalrira.pharo.android.base.dagger.modules.AccountUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.CartUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.UserModule;
import com.zalrira.pharo.android.base.presenter.ExplorationTreePresenter;
import com.zalrira.pharo.android.base.presenter.ExplorationTreePresenterInjector;
import com.zalrira.pharo.android.base.usecase.ExplorationUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveExplorationTreeUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondaryPresenterComponentImpl implements ExplorationTreeComponent {

  private Provider<RetrieveExplorationTreeUseCase> useCaseProviderA;

  private Provider<ExplorationUseCase> useCaseProviderB;

  private SecondaryPresenterComponentImpl(UserModule userModuleParam) {

    initialize(userModuleParam);

  }

  private void initialize(final UserModule userModuleParam) {

      // CartUseCaseFactory supplies the RetrieveExplorationTreeUseCase that
      // injectRetrieveTreeUseCase receives.
      this.useCaseProviderA = DoubleCheck.provider(CartUseCaseFactory.create(userModuleParam));

      // AccountUseCaseFactory supplies the ExplorationUseCase that injectClearTreeUseCase
      // receives.
      this.useCaseProviderB = DoubleCheck.provider(AccountUseCaseFactory.create(userModuleParam));

  }

  @CanIgnoreReturnValue
  private ExplorationTreePresenter injectMembers(final ExplorationTreePresenter explorationTreePresenter) {
    // The first get creates and caches each use case; a later injection through the same component
    // gets the same objects.
    ExplorationTreePresenterInjector.injectRetrieveTreeUseCase(explorationTreePresenter, this.useCaseProviderA.get());
    ExplorationTreePresenterInjector.injectClearTreeUseCase(explorationTreePresenter, this.useCaseProviderB.get());
    return explorationTreePresenter;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ExplorationTreeComponent create() {
    return new Builder().build();
  }

  @Override
  public void injectPresenter(final ExplorationTreePresenter explorationTreePresenter) {
    injectMembers(explorationTreePresenter);
  }

  public static final class Builder {
    private UserModule userModule;

    private Builder() {
    }


    public ExplorationTreeComponent build() {
      // Without a prior module call, a default UserModule is built here; module throws
      // NullPointerException for null.
      if(this.userModule == null) {
        this.userModule = new UserModule();
      }
      return new SecondaryPresenterComponentImpl(userModule);
    }


    public Builder module(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }
}
