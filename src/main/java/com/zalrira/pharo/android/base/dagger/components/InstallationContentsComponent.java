package com.zalrira.pharo.android.base.dagger.components;

import appscope.ApplicationScope;
import com.zalrira.pharo.android.base.dagger.modules.UseCaseModule;
import com.zalrira.pharo.android.base.presenter.InstallationContentsPresenter;
import di.Component;

/**
 * Takes bindings only from UseCaseModule and carries the application scope annotation.
 */
@Component(
    modules = {
        UseCaseModule.class
    }
)
@ApplicationScope
public interface InstallationContentsComponent {
  void injectPresenter(InstallationContentsPresenter presenter);
}
