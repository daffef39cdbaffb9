/*
 * Reads stored credentials from the user data provider and returns them as a PairDataEvent.
 * initDataProviders acquires provider index 4 with the logging observer from createObservers, and
 * release frees both. buildUseCaseObservable returns an error when the provider is null.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.util.Pair;

import com.zalrira.pharo.android.base.dataprovider.UserDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.SessionHolder;
import com.zalrira.pharo.android.base.events.data.PairDataEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDataUseCase extends UseCase<PairDataEvent> {

    private final static String logTag = Logger.tagOf(UserDataUseCase.class);

    protected DataProvider<SessionHolder> dataProvider;

    private DataHolderObserver<SessionHolder> dataObserver;

    @Inject
    public UserDataUseCase() {

        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    /**
     * Specify how build Use case Observable.
     */
    @Override
    protected Observable<PairDataEvent> buildUseCaseObservable(Bundle data) {

        // Check the DataProvider
        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        // Make an action on DataProvider to retrieve data
        Bundle dataBundle = UserDataProvider.createActionBundle(1);
        // The read happens synchronously while the Observable is built, and the returned holder is
        // used directly.
        SessionHolder data2 = dataProvider.get(dataBundle);
        // The pair's first value becomes the event's first field and its second value the event's
        // second field.
        Pair<String, String> credentials = data2.getCredentials();

        // Prepare Use case Result Event
        PairDataEvent resultEvent = EventBase.obtain(PairDataEvent.class);
        // When no credentials are stored, the event is still emitted with first and second left
        // unset, rather than as a failure. For example, a pair (a, b) yields first = a and second
        // = b.
        if (credentials != null) {
            resultEvent.setFirst(credentials.first);
            resultEvent.setSecond(credentials.second);
        }

        // Return Use case Result
        return Observable.just(resultEvent);
    }

    /**
     * Index 4 here must match the index released in release.
     */
    @Override
    protected void initDataProviders() {

        // Request the DataProvider
        dataProvider = acquireDataProvider(4);

        // Observe the DataProvider changes
        if (dataProvider != null) {
            dataProvider.addObserver(dataObserver);
        }
    }

    /**
     * The base release runs before the observer is removed and index 4 is freed.
     */
    @Override
    public void release() {
        super.release();

        // Unobserve the DataProvider changes
        if (dataProvider != null) {

            dataProvider.removeObserver(dataObserver);
        }

        // Release the DataProvider content
        releaseDataProvider(4);
    }

    @Override protected void createObservers() {

        dataObserver = new DataHolderObserver<SessionHolder>() {
            @Override
            public void onNext(SessionHolder object) {

                Logger.info(logTag, "UserDataHolder has changed");
            }
        };
    }

}
