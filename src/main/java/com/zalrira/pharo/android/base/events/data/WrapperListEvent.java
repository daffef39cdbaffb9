/*
 * Data event carrying category selections: a primary and a secondary list of CategoryWrapper, a
 * single primary and a single secondary CategoryWrapper, and one ContentDetail record. Each field
 * is independent and starts null, and each setter stores the reference as given, so a consumer
 * must handle any of them being absent.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.base.model.wrapper.CategoryWrapper;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

@Event(type = Event.Type.DATA)
public class WrapperListEvent extends EventBase
{
    /**
     * The primary and secondary lists are kept apart, and nothing ties primaryWrapper to an
     * element of primaryWrappers.
     */
    private List<CategoryWrapper> primaryWrappers;
    private List<CategoryWrapper> secondaryWrappers;
    private CategoryWrapper primaryWrapper;
    private CategoryWrapper secondaryWrapper;
    /**
     * Single ContentDetail record sent alongside the wrappers; null unless setDbRecord was called.
     */
    private ContentDetail dbRecord;

    public List<CategoryWrapper> getSecondaryWrappers()
    {
        return secondaryWrappers;
    }

    public CategoryWrapper getPrimaryWrapper()
    {
        return primaryWrapper;
    }

    public ContentDetail getDbRecord()
    {
        return dbRecord;
    }

    public List<CategoryWrapper> getPrimaryWrappers()
    {
        return primaryWrappers;
    }

    public CategoryWrapper getSecondaryWrapper()
    {
        return secondaryWrapper;
    }

    public void setSecondaryWrappers(List<CategoryWrapper> secondaryWrappers)
    {
        this.secondaryWrappers = secondaryWrappers;
    }

    public void setPrimaryWrapper(CategoryWrapper primaryWrapper)
    {
        this.primaryWrapper = primaryWrapper;
    }

    public void setDbRecord(ContentDetail dbRecord)
    {
        this.dbRecord = dbRecord;
    }

    public void setPrimaryWrappers(List<CategoryWrapper> primaryWrappers)
    {
        this.primaryWrappers = primaryWrappers;
    }

    public void setSecondaryWrapper(CategoryWrapper secondaryWrapper)
    {
        this.secondaryWrapper = secondaryWrapper;
    }
}
