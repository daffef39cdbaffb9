/*
 * Fills the four use case fields of a LoginPresenter from providers held since construction.
 * injectMembers calls get() on each provider once per call and writes the value through a static
 * setter. It goes in the order login, logout, last credentials, password recovery. Whether
 * repeated calls hand out the same instances depends on the providers.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.usecase.LoginUserUseCase;
import com.zalrira.pharo.android.base.usecase.LoginUserUseCase2;
import com.zalrira.pharo.android.base.usecase.ResetUserDataUseCase;
import com.zalrira.pharo.android.base.usecase.UserDataUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unused")
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LoginUserUseCase> loginUCProvider;

  private final Provider<ResetUserDataUseCase> logoutUCProvider;

  private final Provider<UserDataUseCase> retrieveLastCredentialsUCProvider;

  private final Provider<LoginUserUseCase2> passwordRecoveryUCProvider;

  public LoginPresenterMembersInjector(Provider<LoginUserUseCase> loginUCProvider,
      Provider<ResetUserDataUseCase> logoutUCProvider,
      Provider<UserDataUseCase> retrieveLastCredentialsUCProvider,
      Provider<LoginUserUseCase2> passwordRecoveryUCProvider) {
    // Providers are stored without checks; a null one fails with NullPointerException only when
    // injectMembers calls get() on it.
    this.loginUCProvider = loginUCProvider;
    this.logoutUCProvider = logoutUCProvider;
    this.retrieveLastCredentialsUCProvider = retrieveLastCredentialsUCProvider;
    this.passwordRecoveryUCProvider = passwordRecoveryUCProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Every injectMembers call asks each provider again, so injecting the same presenter twice
    // replaces all four fields.
    setLoginUC(instance, loginUCProvider.get());
    setLogoutUC(instance, logoutUCProvider.get());
    setRetrieveLastCredentialsUC(instance, retrieveLastCredentialsUCProvider.get());
    setPasswordRecoveryUC(instance, passwordRecoveryUCProvider.get());
  }

  /**
   * Static factory with the same parameters as the constructor, returning the instance typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<LoginPresenter> create(Provider<LoginUserUseCase> loginUCProvider,
      Provider<ResetUserDataUseCase> logoutUCProvider,
      Provider<UserDataUseCase> retrieveLastCredentialsUCProvider,
      Provider<LoginUserUseCase2> passwordRecoveryUCProvider) {
    return new LoginPresenterMembersInjector(loginUCProvider, logoutUCProvider, retrieveLastCredentialsUCProvider, passwordRecoveryUCProvider);
  }

  /**
   * The setters assign the presenter's package-private fields directly, which compiles only
   * because this class shares the presenter's package. Each can also be called alone to set one
   * field.
   */
  public static void setLoginUC(LoginPresenter instance, LoginUserUseCase loginUC) {
    instance.loginUC = loginUC;
  }

  public static void setLogoutUC(LoginPresenter instance, ResetUserDataUseCase logoutUC) {
    instance.logoutUC = logoutUC;
  }

  public static void setRetrieveLastCredentialsUC(LoginPresenter instance,
      UserDataUseCase retrieveLastCredentialsUC) {
    instance.retrieveLastCredentialsUC = retrieveLastCredentialsUC;
  }

  public static void setPasswordRecoveryUC(LoginPresenter instance,
      LoginUserUseCase2 passwordRecoveryUC) {
    instance.passwordRecoveryUC = passwordRecoveryUC;
  }
}
