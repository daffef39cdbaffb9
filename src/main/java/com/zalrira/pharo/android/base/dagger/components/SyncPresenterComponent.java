/*
 * Declares a singleton-scoped Dagger component, built from PresenterUseCaseModule, whose single
 * method injects fields into a SyncPresenter.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.zalrira.pharo.android.base.dagger.modules.PresenterUseCaseModule;
import com.zalrira.pharo.android.base.presenter.SyncPresenter;
import dagger.Component;
import javax.inject.Singleton;

@Component(
    modules = {
        PresenterUseCaseModule.class
    }
)
@Singleton
public interface SyncPresenterComponent {
  void inject(SyncPresenter presenter);
}
