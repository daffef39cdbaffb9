/*
 * Singleton Dagger component, built from ApplicationUseCaseModule, whose single method injects use
 * cases into an AppEventPresenter.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.zalrira.pharo.android.base.dagger.modules.ApplicationUseCaseModule;
import com.zalrira.pharo.android.base.presenter.AppEventPresenter;

@javax.inject.Singleton
@dagger.Component(modules = {ApplicationUseCaseModule.class})
public interface PresenterComponent {
    void injectPresenter(AppEventPresenter presenter);
}
