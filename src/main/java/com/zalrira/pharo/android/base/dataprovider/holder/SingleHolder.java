/*
 * Holds one Language value, named visit, next to the inherited status.
 */
package com.zalrira.pharo.android.base.dataprovider.holder;

import com.zalrira.pharo.android.base.model.db.Language;

public class SingleHolder extends BaseHolder {
    /**
     * Negative values stand for failure and cancel and 1 for done; none of them equals STATUS_NONE
     * (0).
     */
    public static final int STATE_FAILED = -1;
    public static final int STATE_CANCELLED = -2;
    public static final int STATE_DONE = 1;

    private Language visit;

    public Language getVisit() {
        return visit;
    }

    public void setVisit(Language value) {
        this.visit = value;
    }
}
