/*
 * Unkeyed data event that carries a list of ContentItem. The setter stores the caller's own list,
 * so later edits to that list show through the getter.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.ContentItem;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

@Event(type = Event.Type.DATA)
public class CategoryListDataEvent extends EventBase {
    private List<ContentItem> categories;

    public List<ContentItem> getCategories() {
        return categories;
    }

    public void setCategories(List<ContentItem> value) {
        this.categories = value;
    }
}
