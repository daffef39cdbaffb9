/*
 * Supplies a LoginPresenter with four use cases made by DataModule's factories; each is created
 * once per component and then reused. The builder supplies a default DataModule, and initialize
 * wraps each factory in a caching provider. Then inject copies the cached objects into the
 * presenter through the members injector, so every presenter injected by one component shares the
 * same four instances. Separately built components hold separate instances.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalrira.pharo.android.base.dagger.modules.ConfigUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.DataModule;
import com.zalrira.pharo.android.base.dagger.modules.LogoutUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.StorageUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SyncUseCaseFactory;
import com.zalrira.pharo.android.base.usecase.LoginUserUseCase;
import com.zalrira.pharo.android.base.usecase.LoginUserUseCase2;
import com.zalrira.pharo.android.base.usecase.ResetUserDataUseCase;
import com.zalrira.pharo.android.base.usecase.UserDataUseCase;
import com.zalrira.pharo.android.base.presenter.LoginPresenter;
import com.zalrira.pharo.android.base.presenter.LoginPresenterMembersInjector;
import javax.inject.Provider;

public final class LoginPresenterComponentImpl implements LoginPresenterComponent {
  private Provider<LoginUserUseCase> loginUserUseCaseProvider;

  private Provider<ResetUserDataUseCase> resetUserDataUseCaseProvider;

  private Provider<UserDataUseCase> retrieveLastCredentialsUseCaseProvider;

  private Provider<LoginUserUseCase2> userDataUseCaseProvider;

  private LoginPresenterComponentImpl(DataModule moduleParam) {

    initialize(moduleParam);

  }

  /**
   * Each field is filled from the factory named on its line. Login comes from
   * StorageUseCaseFactory, reset from ConfigUseCaseFactory, last credentials from
   * LogoutUseCaseFactory, and the LoginUserUseCase2 provider from SyncUseCaseFactory.
   */
  private void initialize(final DataModule moduleParam) {
    this.loginUserUseCaseProvider = dagger.internal.DoubleCheck.provider(StorageUseCaseFactory.create(moduleParam));
    this.resetUserDataUseCaseProvider = dagger.internal.DoubleCheck.provider(ConfigUseCaseFactory.create(moduleParam));
    this.retrieveLastCredentialsUseCaseProvider = dagger.internal.DoubleCheck.provider(LogoutUseCaseFactory.create(moduleParam));
    this.userDataUseCaseProvider = dagger.internal.DoubleCheck.provider(SyncUseCaseFactory.create(moduleParam));
  }

  /**
   * The first injection triggers construction of all four use cases. setLogoutUC receives the
   * ResetUserDataUseCase and setPasswordRecoveryUC receives the LoginUserUseCase2, so swapping a
   * provider changes what that presenter slot holds.
   */
  @CanIgnoreReturnValue
  private LoginPresenter injectPresenter(LoginPresenter instance) {
    LoginPresenterMembersInjector.setLoginUC(instance, loginUserUseCaseProvider.get());
    LoginPresenterMembersInjector.setLogoutUC(instance, resetUserDataUseCaseProvider.get());
    LoginPresenterMembersInjector.setRetrieveLastCredentialsUC(instance, retrieveLastCredentialsUseCaseProvider.get());
    LoginPresenterMembersInjector.setPasswordRecoveryUC(instance, userDataUseCaseProvider.get());
    return instance;
  }

  public static LoginPresenterComponentBuilder builder() {
    return new LoginPresenterComponentBuilder();
  }

  /**
   * A shortcut for builder().build() with the default DataModule. It works because that module
   * needs no constructor arguments.
   */
  public static LoginPresenterComponent create() {
    return new LoginPresenterComponentBuilder().build();
  }

  @Override
  public void inject(LoginPresenter presenter) {
    injectPresenter(presenter);
  }

  public static final class LoginPresenterComponentBuilder {
    private DataModule moduleParam;

    private LoginPresenterComponentBuilder() {
    }

    public LoginPresenterComponent build() {
      // A missing module is replaced by a new default, so create() and builder().build() produce
      // equivalent components.
      if (moduleParam == null) {
        this.moduleParam = new DataModule();
      }
      return new LoginPresenterComponentImpl(moduleParam);
    }

    public LoginPresenterComponentBuilder setModule(DataModule moduleParam) {
      // Null is rejected at once with NullPointerException instead of falling back to the default
      // in build().
      this.moduleParam = dagger.internal.Preconditions.checkNotNull(moduleParam);
      return this;
    }
  }
}
