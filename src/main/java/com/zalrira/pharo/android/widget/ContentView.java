/*
 * Contract for views that bind a ResourceEntity, take a placeholder drawable and can expand, plus
 * integer mode constants.
 */
package com.zalrira.pharo.android.widget;

import androidx.annotation.DrawableRes;

import com.zalrira.pharo.android.base.model.db.ResourceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ContentView {
    @Retention(RetentionPolicy.SOURCE)
    @interface Flag {
    }

    int MODE_DEFAULT = 0;

    int MODE_ACTIVE = 1;

    /**
     * MODE_ACTIVE and MODE_SELECTED use separate bits (1 and 2), so both together give 3.
     * MODE_DEFAULT and MODE_NONE both mean no bits set.
     */
    int MODE_SELECTED = 1 << 1;

    int MODE_NONE = 0;

    void bind(ResourceEntity entity);

    void setPlaceHolder(@DrawableRes int placeHolderRes);

    void setExpanded(boolean expanded);
}
