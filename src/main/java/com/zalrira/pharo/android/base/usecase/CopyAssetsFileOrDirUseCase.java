/*
 * Copies an asset file or directory tree, named by a path string in a Bundle, and reports the
 * outcome as a single MarkerDataEvent. createBundle builds the Bundle that buildUseCaseObservable
 * reads back under the same key. The copy itself runs inside buildUseCaseObservable. The
 * constructor gives the base UseCase the io scheduler and the Android main thread scheduler.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import appcontext.AppContextHolder;

import com.zalrira.pharo.android.base.events.data.MarkerDataEvent;
import com.zalrira.pharo.android.util.AssetCopier;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CopyAssetsFileOrDirUseCase extends UseCase<MarkerDataEvent> {
    public final static String ASSETS_FILE_OR_DIR_KEY = "CopyAssetsFileOrDirUC.Bundle.AssetsFileOrDir";
    private final static String TAG = Logger.tagOf(CopyAssetsFileOrDirUseCase.class);

    /**
     * Stores the asset path under ASSETS_FILE_OR_DIR_KEY, which is the only key
     * buildUseCaseObservable reads.
     */
    public static Bundle createBundle(String assetsFileOrDir) {
        Bundle bundle = new Bundle(1);
        bundle.putString(ASSETS_FILE_OR_DIR_KEY, assetsFileOrDir);
        return bundle;
    }

    @Override
    protected Observable<MarkerDataEvent> buildUseCaseObservable(Bundle bundle) {
        String assetsFileOrDir = bundle.getString(ASSETS_FILE_OR_DIR_KEY, null);
        // A missing or empty path skips the copy and emits an empty event rather than an error, so
        // subscribers still receive exactly one item.
        if (!TextUtils.isEmpty(assetsFileOrDir)) {
            AssetCopier.copyAssetTree(AppContextHolder.getContext(), assetsFileOrDir);
            MarkerDataEvent markerDataEvent = EventBase.create(MarkerDataEvent.class);
            return Observable.just(markerDataEvent);
        } else {
            return Observable.just(EventBase.createEmpty(MarkerDataEvent.class));
        }
    }

    @Inject
    public CopyAssetsFileOrDirUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
