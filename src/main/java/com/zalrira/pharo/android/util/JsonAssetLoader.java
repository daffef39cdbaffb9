/*
 * Reads a text asset as UTF-8 through the application context and turns it into a model object
 * with Gson, either directly or as an RxJava Observable. Both paths share readAssetText, so a
 * missing or unreadable asset gives null text, which Gson turns into a null result.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalrira.pharo.android.ItCBaseApplication;

import java.io.IOException;
import java.io.InputStream;

public class JsonAssetLoader {

	private static final String TAG = Logger.tagOf(JsonAssetLoader.class);
	
	private static void emitJson(String assetPath, Class jsonModelClass, rx.Subscriber subscriber) {
		final String json = readAssetText(assetPath);
		final Gson gson = new GsonBuilder().create();

		subscriber.onNext(gson.fromJson(json, jsonModelClass));
		subscriber.onCompleted();		
	}
	
	public static <T> rx.Observable<T> loadJsonObservable(final String assetPath, final Class<T> jsonModelClass) {
		// Nothing is read until subscription. Each subscriber triggers a fresh read and then
		// receives one value followed by completion.
		return rx.Observable.create(subscriber -> emitJson(assetPath,jsonModelClass,subscriber));
	}

    @Nullable
    public static String readAssetText(@NonNull final String assetPath) {
        try {
            final Context appContext = ItCBaseApplication.instance.getContext();
            final InputStream assetIS = appContext.getAssets().open(assetPath);
            // The whole asset goes into one buffer sized by available() and filled by a single
            // read call.
            int size = assetIS.available();
            byte[] buffer = new byte[size];
            assetIS.read(buffer);
            assetIS.close();
            return new String(buffer, "UTF-8");
        }
        catch (IOException ex) {
            Logger.warn(TAG,ex.getMessage());
            return null;
        }
    }

    @Nullable
	public static <T> T readAssetJson(@NonNull final String assetPath, @NonNull final Class<T> jsonModelClass) {
		final String json = readAssetText(assetPath);
		final Gson gson = new GsonBuilder().create();
		return gson.fromJson(json, jsonModelClass);
	}

	private JsonAssetLoader() {}
	
}
