/*
 * Declares a singleton-scoped Dagger component over UseCaseModule whose only operation injects
 * dependencies into an InstallationContentsPresenter.
 */
package com.zalrira.pharo.android.base.dagger.components;

import javax.inject.Singleton;
import com.zalrira.pharo.android.base.dagger.modules.UseCaseModule;
import com.zalrira.pharo.android.base.presenter.InstallationContentsPresenter;
import dagger.Component;

@Component(
    modules = {
        UseCaseModule.class
    }
)
@Singleton
public interface InstallationContentsComponent {
  void injectPresenter(InstallationContentsPresenter presenter);
}
