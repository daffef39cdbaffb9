/*
 * Dagger members injector for AppEventPresenter: it holds one Provider per injected use case. On
 * injectMembers it asks each provider for an instance and assigns it to the matching
 * package-private field. The create factory builds it from the providers, and each static inject
 * method sets a single field from an instance that was already obtained. The constructor, create
 * and injectMembers all list the use cases in the same fixed order, so adding a use case means a
 * new parameter in both signatures, a new field and a new assignment.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.usecase.CalculateContentLengthUseCase;
import com.zalrira.pharo.android.base.usecase.ChangeLabelsLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.CheckUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.CopyAssetsFileOrDirUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.LoadAppLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.AppDataUseCase;
import com.zalrira.pharo.android.base.usecase.SyncLabelsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Must stay in the presenter's package, because it writes the presenter's package-private fields
 * directly.
 */
public final class AppEventPresenterInjector implements MembersInjector<AppEventPresenter> {
    /**
     * Providers are stored instead of instances, so no use case is obtained until injectMembers
     * runs.
     */
    private final Provider<CheckUpdateUseCase> checkUpdateUseCase;
    private final Provider<SyncLabelsUseCase> syncLabelsUseCase;
    private final Provider<ChangeLabelsLanguageUseCase> changeLanguageUseCase;
    private final Provider<FeatureUpdateCheckUseCase> resetUseCase;
    private final Provider<AppDataUseCase> retrieveAppDataUseCase;
    private final Provider<LoadAppLanguageUseCase> retrieveLanguageDataUseCase;
    private final Provider<CalculateContentLengthUseCase> calculateContentLengthUseCase;
    private final Provider<CopyAssetsFileOrDirUseCase> copyAssetsUseCase;

    /**
     * Stores the providers without null checks; a null provider only fails once injectMembers
     * calls get on it.
     */
    public AppEventPresenterInjector(Provider<CheckUpdateUseCase> checkUpdateUseCaseProvider, Provider<SyncLabelsUseCase> syncLabelsUseCaseProvider, Provider<ChangeLabelsLanguageUseCase> changeLanguageUseCaseProvider, Provider<FeatureUpdateCheckUseCase> resetUseCaseProvider, Provider<AppDataUseCase> retrieveAppDataUseCaseProvider, Provider<LoadAppLanguageUseCase> retrieveLanguageDataUseCaseProvider, Provider<CalculateContentLengthUseCase> calculateContentLengthUseCaseProvider, Provider<CopyAssetsFileOrDirUseCase> copyAssetsUseCaseProvider) {
        this.checkUpdateUseCase = checkUpdateUseCaseProvider;
        this.syncLabelsUseCase = syncLabelsUseCaseProvider;
        this.changeLanguageUseCase = changeLanguageUseCaseProvider;
        this.resetUseCase = resetUseCaseProvider;
        this.retrieveAppDataUseCase = retrieveAppDataUseCaseProvider;
        this.retrieveLanguageDataUseCase = retrieveLanguageDataUseCaseProvider;
        this.calculateContentLengthUseCase = calculateContentLengthUseCaseProvider;
        this.copyAssetsUseCase = copyAssetsUseCaseProvider;
    }

    @Override
    public void injectMembers(AppEventPresenter instance) {
        // Each injection calls get once per field, so injecting two presenters asks every provider
        // twice; whether they then share a use case depends on the provider's scope.
        instance.checkUpdateUseCase = checkUpdateUseCase.get();
        instance.syncLabelsUseCase = syncLabelsUseCase.get();
        instance.changeLanguageUseCase = changeLanguageUseCase.get();
        instance.resetUseCase = resetUseCase.get();
        instance.retrieveAppDataUseCase = retrieveAppDataUseCase.get();
        instance.retrieveLanguageDataUseCase = retrieveLanguageDataUseCase.get();
        instance.calculateContentLengthUseCase = calculateContentLengthUseCase.get();
        instance.copyAssetsUseCase = copyAssetsUseCase.get();
    }

    /**
     * Static factory that returns the interface type; it is equivalent to calling the constructor.
     */
    public static MembersInjector<AppEventPresenter> create(Provider<CheckUpdateUseCase> checkUpdateUseCaseProvider, Provider<SyncLabelsUseCase> syncLabelsUseCaseProvider, Provider<ChangeLabelsLanguageUseCase> changeLanguageUseCaseProvider, Provider<FeatureUpdateCheckUseCase> resetUseCaseProvider, Provider<AppDataUseCase> retrieveAppDataUseCaseProvider, Provider<LoadAppLanguageUseCase> retrieveLanguageDataUseCaseProvider, Provider<CalculateContentLengthUseCase> calculateContentLengthUseCaseProvider, Provider<CopyAssetsFileOrDirUseCase> copyAssetsUseCaseProvider) {
        return new AppEventPresenterInjector(checkUpdateUseCaseProvider, syncLabelsUseCaseProvider, changeLanguageUseCaseProvider, resetUseCaseProvider, retrieveAppDataUseCaseProvider, retrieveLanguageDataUseCaseProvider, calculateContentLengthUseCaseProvider, copyAssetsUseCaseProvider);
    }

    /**
     * Per-field setters that bypass the providers and overwrite whatever the field already holds;
     * they are useful when an instance already exists.
     */
    public static void injectCheckUpdateUseCase(AppEventPresenter instance, CheckUpdateUseCase checkUpdateUseCase) {
        instance.checkUpdateUseCase = checkUpdateUseCase;
    }

    public static void injectSyncLabelsUseCase(AppEventPresenter instance, SyncLabelsUseCase syncLabelsUseCase) {
        instance.syncLabelsUseCase = syncLabelsUseCase;
    }

    public static void injectChangeLanguageUseCase(AppEventPresenter instance, ChangeLabelsLanguageUseCase changeLanguageUseCase) {
        instance.changeLanguageUseCase = changeLanguageUseCase;
    }

    public static void injectResetUseCase(AppEventPresenter instance, FeatureUpdateCheckUseCase resetUseCase) {
        instance.resetUseCase = resetUseCase;
    }

    public static void injectRetrieveAppDataUseCase(AppEventPresenter instance, AppDataUseCase retrieveAppDataUseCase) {
        instance.retrieveAppDataUseCase = retrieveAppDataUseCase;
    }

    public static void injectRetrieveLanguageDataUseCase(AppEventPresenter instance, LoadAppLanguageUseCase retrieveLanguageDataUseCase) {
        instance.retrieveLanguageDataUseCase = retrieveLanguageDataUseCase;
    }

    public static void injectCalculateContentLengthUseCase(AppEventPresenter instance, CalculateContentLengthUseCase calculateContentLengthUseCase) {
        instance.calculateContentLengthUseCase = calculateContentLengthUseCase;
    }

    public static void injectCopyAssetsUseCase(AppEventPresenter instance, CopyAssetsFileOrDirUseCase copyAssetsUseCase) {
        instance.copyAssetsUseCase = copyAssetsUseCase;
    }
}
