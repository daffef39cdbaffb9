/*
 * Dagger factory that hands out CopyAssetsFileOrDirUseCase instances through one shared factory
 * object. That object is created when the nested holder class is first used. get and newInstance
 * each build a fresh use case, because its constructor takes no arguments.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class CopyAssetsFileOrDirUseCaseFactory implements Factory<CopyAssetsFileOrDirUseCase> {
    public static CopyAssetsFileOrDirUseCaseFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public CopyAssetsFileOrDirUseCase get() {
        return newInstance();
    }

    public static CopyAssetsFileOrDirUseCase newInstance() {
        return new CopyAssetsFileOrDirUseCase();
    }

    private static final class SingletonHolder {
        private static final CopyAssetsFileOrDirUseCaseFactory INSTANCE = new CopyAssetsFileOrDirUseCaseFactory();

        static CopyAssetsFileOrDirUseCaseFactory getInstance() {
            return INSTANCE;
        }
    }
}
