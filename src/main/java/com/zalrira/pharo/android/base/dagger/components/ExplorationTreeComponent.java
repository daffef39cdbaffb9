/*
 * Declares a singleton-scoped Dagger component over UserModule whose only operation injects
 * dependencies into an ExplorationTreePresenter.
 */
package com.zalrira.pharo.android.base.dagger.components;

import javax.inject.Singleton;
import com.zalrira.pharo.android.base.dagger.modules.UserModule;
import com.zalrira.pharo.android.base.presenter.ExplorationTreePresenter;
import dagger.Component;

@Component(
    modules = {
        UserModule.class
    }
)
@Singleton
public interface ExplorationTreeComponent {
  void injectPresenter(ExplorationTreePresenter presenter);
}
