/*
 * Gives an RxJava Observer an empty onCompleted and an onError that only logs a warning, so
 * subclasses implement just onNext.
 */
package observers;

import android.util.Log;

import rx.Observer;

/**
 * Observer of a data holder or of a use case result: only onNext is required.
 */
public abstract class DataHolderObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("DataHolderObserver", "error: " + e);
    }
}
