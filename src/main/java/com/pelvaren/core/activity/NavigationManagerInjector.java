/*
 * Dagger members injector that fills a BaseActivity's mNavigationManager field with a value taken
 * from a provider on each injection.
 */
package com.pelvaren.core.activity;

import dagger.MembersInjector;

import com.pelvaren.core.navigation.NavigationManager;

import javax.inject.Provider;

public final class NavigationManagerInjector implements MembersInjector<BaseActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public NavigationManagerInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new NavigationManagerInjector(navigationManagerProvider);
  }

  /**
   * Assigns the field directly, so mNavigationManager must stay non-private and visible from this
   * package.
   */
  public static void injectMNavigationManager(
      BaseActivity instance, NavigationManager mNavigationManager) {
    instance.mNavigationManager = mNavigationManager;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() runs on every injection, so whether activities share one NavigationManager depends on
    // the provider's binding.
    injectMNavigationManager(instance, navigationManagerProvider.get());
  }
}
