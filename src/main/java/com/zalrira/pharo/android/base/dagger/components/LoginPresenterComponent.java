/*
 * Declares a singleton-scoped Dagger component, built from DataModule, whose single method injects
 * fields into a LoginPresenter.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.zalrira.pharo.android.base.dagger.modules.DataModule;
import com.zalrira.pharo.android.base.presenter.LoginPresenter;
import dagger.Component;
import javax.inject.Singleton;

@Component(
    modules = {
        DataModule.class
    }
)
@Singleton
public interface LoginPresenterComponent {
  void inject(LoginPresenter presenter);
}
