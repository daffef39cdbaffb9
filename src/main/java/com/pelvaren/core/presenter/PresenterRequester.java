/*
 * Default methods route presenter requests to PresenterRegistry. Each requestPresenter that
 * returns true adds a user, to be matched by one releasePresenter; the lifecycle callbacks do
 * nothing unless overridden.
 */
package com.pelvaren.core.presenter;

/**
 * A screen or fragment that requests presenters while it is started (see {@link PresenterRegistry});
 * the onPresenterRequester* callbacks tell it when.
 */
public interface PresenterRequester {

    default boolean requestPresenter(int id) {
        return PresenterRegistry.retain(id);
    }

    default void releasePresenter(int id) {
        PresenterRegistry.release(id);
    }

    default void onPresenterRequesterCreated() {
    }

    default void onPresenterRequesterAttached() {
    }

    default void onPresenterRequesterResumed() {
    }

    default void onPresenterRequesterDetached() {
    }
}
