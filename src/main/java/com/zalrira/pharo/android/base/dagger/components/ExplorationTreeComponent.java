package com.zalrira.pharo.android.base.dagger.components;

import appscope.ApplicationScope;
import com.zalrira.pharo.android.base.dagger.modules.UserModule;
import com.zalrira.pharo.android.base.presenter.ExplorationTreePresenter;
import di.Component;

/**
 * Takes bindings only from UserModule and carries the application scope annotation.
 */
@Component(
    modules = {
        UserModule.class
    }
)
@ApplicationScope
public interface ExplorationTreeComponent {
  void injectPresenter(ExplorationTreePresenter presenter);
}
