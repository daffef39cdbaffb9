package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.holder.SessionHolder;
import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.zalrira.pharo.android.base.model.network.response.InstallationsResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;

import app.sync.events.ItemListEvent;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>Class that retrieves the installations list from the network</p>
 */
public class RetrieveInstallationsListUseCase extends UseCase<ItemListEvent> {

    private static final String TAG = Logger.tagOf(RetrieveInstallationsListUseCase.class);

    // Params
    private static final String BUNDLE_LANGUAGE_CODE = "RetrieveInstallationsListUC.Bundle.LanguageCode";

    // DataProviders
    protected DataProvider<SessionHolder> userDataProvider;

    // Observers
    private DataHolderObserver<SessionHolder> userObserver;
    /**
     * Set once from the constructor; every installations request goes through it.
     */
    private PharoRxApi apiClient;

    /**
     * @param apiClient the client used to request the installations
     */
    @Inject
    public RetrieveInstallationsListUseCase(PharoRxApi apiClient) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.apiClient = apiClient;
    }

    /**
     * A missing provider or bad bundle ends as an error, while a server failure response becomes a
     * failure event rather than an error.
     */
    @Override
    protected Observable<ItemListEvent> buildUseCaseObservable(Bundle b) {
        // The DataProvider must be available
        if (userDataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }
        // Check the input data to the UseCase, if some parameter is missing or malformed then notify it
        if (!isValidBundle(b)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        // Get language from action bundle
        String language = b.getString(BUNDLE_LANGUAGE_CODE);
        // Get the token from the user data
        String token = userDataProvider.get(null).getToken();

        // The token is captured when the observable is built, so a later session change is not
        // seen by this observable. A null token is passed on unchanged.
        Observable<ItemListEvent> responseObservable = apiClient.getInstallation(language, token)
                .map(response -> toEvent(response));

        // Apply multithreading logic
        return RxUtils.applySchedulers(responseObservable, this);
    }

    /**
     * Return a {@link Bundle} with the {@link #BUNDLE_LANGUAGE_CODE} key defined to the given <code>language</code> value
     *
     * @param language the non null or empty language code.
     * @return {@link Bundle}
     */
    public static Bundle createBundle(String language) {
        Bundle b = new Bundle(1);
        b.putString(BUNDLE_LANGUAGE_CODE, language);
        return b;
    }

    /**
     * Success copies the installations into the event. Any other response goes through
     * createFromResponse, while errors raised before a response exists still pass through map as
     * errors.
     */
    private static ItemListEvent toEvent(InstallationsResponse response) {
        if (response.isOk()) {
            // Create event to send to PresentationLayer
            ItemListEvent resultEvent = EventBase.obtainSuccess(ItemListEvent.class);
            resultEvent.setItems(response.getInstallations());
            return resultEvent;
        } else {
            return BaseResponseEvent.createFromResponse(ItemListEvent.class, response);
        }
    }

    /**
     * Slot 4 is the SessionHolder provider, shared with ResetUserDataUseCase; release() frees the
     * same index.
     */
    @Override
    protected void initDataProviders() {
        // Prepare the DataProviders
        this.userDataProvider = (DataProvider<SessionHolder>) acquireDataProvider(4);
        // Start observe the DataProviders
        if (userDataProvider != null) {
            userDataProvider.addObserver(userObserver);
        }
    }

    @Override
    public void release() {
        super.release();
        if (userDataProvider != null) {
            userDataProvider.removeObserver(userObserver);
        }
        releaseDataProvider(4);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Only null is rejected here; an empty language code passes.
     */
    private boolean isValidBundle(Bundle b) {
        return b != null &&
                b.get(BUNDLE_LANGUAGE_CODE) != null;
    }

    @Override
    protected void createObservers() {
        userObserver = new DataHolderObserver<SessionHolder>() {

            @Override
            public void onNext(SessionHolder current) {
                Logger.info(TAG, "UserDataHolder has changed");
            }
        };
    }
}
