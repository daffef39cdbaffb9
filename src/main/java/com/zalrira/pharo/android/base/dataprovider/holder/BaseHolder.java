/*
 * Base for data holders: carries one integer status, starting at STATUS_NONE (0), with plain
 * accessors.
 */
package com.zalrira.pharo.android.base.dataprovider.holder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseHolder {
    /**
     * SOURCE retention means the compiler drops this marker, so it cannot be seen at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {};

    public static final int STATUS_NONE = 0;

    private int status = STATUS_NONE;

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        this.status = value;
    }
}
