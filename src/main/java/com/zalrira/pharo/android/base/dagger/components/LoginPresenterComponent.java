package com.zalrira.pharo.android.base.dagger.components;

import com.zalrira.pharo.android.base.dagger.modules.DataModule;
import com.zalrira.pharo.android.base.presenter.LoginPresenter;
import di.Component;
import presenterscope.UserScope;

/**
 * User-scoped. Its bindings come only from DataModule, which the builder creates if none is given.
 */
@Component(
    modules = {
        DataModule.class
    }
)
@UserScope
public interface LoginPresenterComponent {
  void inject(LoginPresenter presenter);
}
