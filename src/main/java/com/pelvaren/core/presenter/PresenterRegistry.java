/*
 * Reference-counts presenters per integer id. bind maps an id to a class, and retain creates and
 * registers the presenter when it is absent and adds one user. release removes one user and, at
 * zero, drops and releases the presenter. All public methods share the class lock, so counts and
 * presenters change together.
 */
package com.pelvaren.core.presenter;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Keeps the presenters by id while screens or views need them. The application binds each id to
 * its presenter class; {@link #retain} creates the presenter on first use, {@link #release}
 * disposes of it when its last user is gone.
 */
public final class PresenterRegistry {

    private static final SparseArray<Class<? extends BasePresenter>> classes = new SparseArray<>();
    private static final SparseArray<BasePresenter> presenters = new SparseArray<>();
    /**
     * Users per id; an absent id reads as 0.
     */
    private static final SparseIntArray users = new SparseIntArray();

    private PresenterRegistry() {
    }

    public static synchronized void bind(int id, Class<? extends BasePresenter> presenterClass) {
        classes.put(id, presenterClass);
    }

    private static BasePresenter create(int id) {
        Class<? extends BasePresenter> presenterClass = classes.get(id);
        if (presenterClass == null) {
            return null;
        }
        try {
            BasePresenter presenter = presenterClass.newInstance();
            presenter.create();
            presenters.put(id, presenter);
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create presenter " + presenterClass.getName(), e);
        }
    }

    /**
     * Returns false when no presenter is bound to the id.
     */
    public static synchronized boolean retain(int id) {
        // An id that already holds a presenter only gains a user; an unbound id returns false
        // without changing the count.
        if (presenters.get(id) == null && create(id) == null) {
            return false;
        }
        users.put(id, users.get(id) + 1);
        return true;
    }

    public static synchronized void release(int id) {
        // Example: two retain calls on id 3 give a count of 2. One release leaves 1, and the next
        // reaches 0 and releases the presenter. Releasing an id that was never retained gives -1
        // and takes the same branch, finding no presenter.
        int count = users.get(id) - 1;
        if (count > 0) {
            users.put(id, count);
        } else {
            users.delete(id);
            BasePresenter presenter = presenters.get(id);
            presenters.remove(id);
            if (presenter != null) {
                presenter.release();
            }
        }
    }

    /**
     * Replaces the presenter of the id with a new one, if it is in use.
     */
    public static synchronized void clear(int id) {
        BasePresenter presenter = presenters.get(id);
        if (presenter != null) {
            presenters.remove(id);
            presenter.release();
            // The user count is kept, so the current users hold the new presenter.
            create(id);
        }
    }

    /**
     * Bindings survive, so a later retain creates fresh presenters.
     */
    public static synchronized void clear() {
        for (int i = 0; i < presenters.size(); i++) {
            presenters.valueAt(i).release();
        }
        presenters.clear();
        users.clear();
    }
}
