package com.pelvaren.core.activity;

import c4.g_2;

import com.pelvaren.core.navigation.NavigationManager;

import h4.c_2;

/**
 * Injects a NavigationManager into BaseActivity.mNavigationManager, taking the instance from the
 * provider passed at construction.
 */
public final class NavigationManagerInjector implements g_2<BaseActivity> {
  private final c_2<NavigationManager> navigationManagerProvider;

  public NavigationManagerInjector(c_2<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static g_2<BaseActivity> create(
      c_2<NavigationManager> navigationManagerProvider) {
    return new NavigationManagerInjector(navigationManagerProvider);
  }

  public static void injectMNavigationManager(
      BaseActivity instance, NavigationManager mNavigationManager) {
    instance.mNavigationManager = mNavigationManager;
  }

  @Override
  public void a(BaseActivity instance) {
    // Asks the provider on every injection, so whether activities share one NavigationManager is
    // up to the provider.
    injectMNavigationManager(instance, navigationManagerProvider.get());
  }
}
