/*
 * Gives a SyncPresenter eight use cases. Seven come from PresenterUseCaseModule through factories
 * wrapped in per-component caching providers; the eighth is constructed directly at injection
 * time. The builder defaults the module, and initialize sets up the seven providers once. Then
 * inject pushes their cached results, plus the new object, into the presenter through the members
 * injector. Two presenters injected by the same component therefore share seven instances but each
 * gets its own eighth.
 */
package com.zalrira.pharo.android.base.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalrira.pharo.android.base.dagger.modules.PresenterFeatureUpdateCheckUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.OrderUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.PresenterUseCaseModule;
import com.zalrira.pharo.android.base.dagger.modules.ProductUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.ReminderUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.SearchUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.PresenterCheckInstallationUpdateUseCaseFactory;
import com.zalrira.pharo.android.base.dagger.modules.PresenterGetInstallationVersionUseCaseFactory;
import com.zalrira.pharo.android.base.usecase.CheckInstallationUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.GetInstallationVersionUseCase;
import com.zalrira.pharo.android.base.usecase.ResetDataUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveSyncMediaInfoUseCase;
import com.zalrira.pharo.android.base.usecase.StartDownloadMediaUseCase;
import com.zalrira.pharo.android.base.usecase.SyncInstallationUseCase;
import com.zalrira.pharo.android.base.usecase.SyncMediaUseCase;
import com.zalrira.pharo.android.base.presenter.SyncPresenter;
import com.zalrira.pharo.android.base.presenter.SyncPresenterMembersInjector;
import javax.inject.Provider;

public final class SyncPresenterComponentImpl implements SyncPresenterComponent {
  private Provider<GetInstallationVersionUseCase> getInstallationVersionUseCaseProvider;

  private Provider<CheckInstallationUpdateUseCase> checkInstallationUpdateUseCaseProvider;

  private Provider<FeatureUpdateCheckUseCase> featureUpdateCheckUseCaseProvider;

  private Provider<RetrieveSyncMediaInfoUseCase> retrieveSyncMediaInfoUseCaseProvider;

  private Provider<SyncMediaUseCase> syncMediaUseCaseProvider;

  private Provider<ResetDataUseCase> resetDataUseCaseProvider;

  private Provider<StartDownloadMediaUseCase> startDownloadMediaUseCaseProvider;

  private SyncPresenterComponentImpl(PresenterUseCaseModule moduleParam) {

    initialize(moduleParam);

  }

  /**
   * Wrapping each factory in DoubleCheck means the module method runs only on the first get() for
   * that field. The three Presenter-prefixed factories call module methods that read the network
   * client from the application instance, and that read happens at that first get(), not during
   * initialize.
   */
  private void initialize(final PresenterUseCaseModule moduleParam) {
    this.getInstallationVersionUseCaseProvider =
        dagger.internal.DoubleCheck.provider(PresenterGetInstallationVersionUseCaseFactory.create(moduleParam));
    this.checkInstallationUpdateUseCaseProvider =
        dagger.internal.DoubleCheck.provider(PresenterCheckInstallationUpdateUseCaseFactory.create(moduleParam));
    this.featureUpdateCheckUseCaseProvider =
        dagger.internal.DoubleCheck.provider(PresenterFeatureUpdateCheckUseCaseFactory.create(moduleParam));
    // The four fields that follow are filled from OrderUseCaseFactory, SearchUseCaseFactory,
    // ReminderUseCaseFactory and ProductUseCaseFactory, in that order. To trace a presenter slot
    // back to its source, follow these factory names.
    this.retrieveSyncMediaInfoUseCaseProvider =
        dagger.internal.DoubleCheck.provider(OrderUseCaseFactory.create(moduleParam));
    this.syncMediaUseCaseProvider =
        dagger.internal.DoubleCheck.provider(SearchUseCaseFactory.create(moduleParam));
    this.resetDataUseCaseProvider =
        dagger.internal.DoubleCheck.provider(ReminderUseCaseFactory.create(moduleParam));
    this.startDownloadMediaUseCaseProvider =
        dagger.internal.DoubleCheck.provider(ProductUseCaseFactory.create(moduleParam));
  }

  /**
   * This is where the seven cached use cases are actually constructed, on the first injection.
   * Later injections, for example a second presenter, receive the very same objects.
   */
  @CanIgnoreReturnValue
  private SyncPresenter injectPresenter(SyncPresenter instance) {
    SyncPresenterMembersInjector.setInstallationVersionUC(instance, getInstallationVersionUseCaseProvider.get());
    SyncPresenterMembersInjector.setCheckInstallationUpdateUC(instance, checkInstallationUpdateUseCaseProvider.get());
    SyncPresenterMembersInjector.setCheckFeatureUpdateUC(instance, featureUpdateCheckUseCaseProvider.get());
    SyncPresenterMembersInjector.setRetrieveSyncMediaInfoUC(instance, retrieveSyncMediaInfoUseCaseProvider.get());
    SyncPresenterMembersInjector.setSyncMediaUC(instance, syncMediaUseCaseProvider.get());
    // The pause slot is filled from the ResetDataUseCase provider.
    SyncPresenterMembersInjector.setPauseSyncMediaUC(instance, resetDataUseCaseProvider.get());
    SyncPresenterMembersInjector.setStartDownloadMediaUC(instance, startDownloadMediaUseCaseProvider.get());
    // Not cached: every inject call makes a new SyncInstallationUseCase, so each presenter owns a
    // separate instance.
    SyncPresenterMembersInjector.setSyncInstallationUC(instance, new SyncInstallationUseCase());
    return instance;
  }

  public static SyncPresenterComponentBuilder builder() {
    return new SyncPresenterComponentBuilder();
  }

  /**
   * Equivalent to builder().build(). The module can be defaulted because it has no constructor
   * arguments.
   */
  public static SyncPresenterComponent create() {
    return new SyncPresenterComponentBuilder().build();
  }

  @Override
  public void inject(SyncPresenter presenter) {
    injectPresenter(presenter);
  }

  public static final class SyncPresenterComponentBuilder {
    private PresenterUseCaseModule moduleParam;

    private SyncPresenterComponentBuilder() {
    }

    public SyncPresenterComponent build() {
      // This fallback lets create() work without an explicit module.
      if (moduleParam == null) {
        this.moduleParam = new PresenterUseCaseModule();
      }
      return new SyncPresenterComponentImpl(moduleParam);
    }

    public SyncPresenterComponentBuilder setModule(PresenterUseCaseModule moduleParam) {
      // Null is rejected here with NullPointerException rather than reaching the default in
      // build().
      this.moduleParam = dagger.internal.Preconditions.checkNotNull(moduleParam);
      return this;
    }
  }
}
