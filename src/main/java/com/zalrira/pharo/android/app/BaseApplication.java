/*
 * On application termination, clears the presenter and data provider registries and releases the
 * app context holder, calling the superclass's onTerminate last.
 */
package com.zalrira.pharo.android.app;

import androidx.multidex.MultiDexApplication;

import com.pelvaren.core.dataprovider.DataProviderRegistry;
import com.pelvaren.core.presenter.PresenterRegistry;

import appcontext.AppContextHolder;

public abstract class BaseApplication extends MultiDexApplication {

    @Override
    public void onTerminate() {

        PresenterRegistry.clear();

        DataProviderRegistry.clear();

        AppContextHolder.release();

        super.onTerminate();
    }
}
