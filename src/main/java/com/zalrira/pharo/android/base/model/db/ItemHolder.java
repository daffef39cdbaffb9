/*
 * Contract for objects that expose an id, a title, a first Localization and a settable
 * Localization list.
 */
package com.zalrira.pharo.android.base.model.db;

import java.util.List;

public interface ItemHolder {
    String getId();

    String getTitle();

    Localization getFirstItem();

    List<Localization> getItems();

    void setItems(List<Localization> items);
}
