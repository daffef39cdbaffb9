/*
 * Mutable bag of database model objects, with plain getters and setters and the status inherited
 * from BaseHolder. Several field names differ from their declared types: account is a Content,
 * contact is a Visit and order is a MonitoredRegion. Callers should therefore go by the declared
 * type rather than the name. Nothing is copied or checked, and each field is null until it is set.
 */
package com.zalrira.pharo.android.base.dataprovider.holder;

import com.zalrira.pharo.android.base.model.db.ContentItem;
import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.base.model.db.Visit;

import java.util.List;

public class DbHolder extends BaseHolder {
    /**
     * The three error codes are negative and the twelve kinds run from 1 to 12, so no error code
     * equals a kind or the inherited STATUS_NONE of 0.
     */
    public static final int ERROR_CODE_1 = -1;
    public static final int ERROR_CODE_2 = -2;
    public static final int ERROR_CODE_3 = -3;

    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;
    public static final int KIND_10 = 10;
    public static final int KIND_11 = 11;
    public static final int KIND_12 = 12;

    /**
     * Where a model has both a single and a list field, the two are independent: setting account
     * does not touch accounts, and setting order does not touch orders.
     */
    private ContentDetail entity;

    /**
     * account holds a Content; its list counterpart accounts holds Content values as well.
     */
    private Content account;
    private List<ResourceEntity> locations;
    private List<DetailedEvent> tags;

    private List<Content> accounts;
    /**
     * contact is typed Visit, and categories is a list of ContentItem.
     */
    private Visit contact;
    private List<ContentItem> categories;

    /**
     * order and orders both use MonitoredRegion, so one region and a list of regions can be held
     * at the same time without affecting each other.
     */
    private MonitoredRegion order;
    private List<MonitoredRegion> orders;

    public Content getAccount() {
        return account;
    }

    public Visit getContact() {
        return contact;
    }

    public List<ResourceEntity> getLocations() {
        return locations;
    }

    public List<Content> getAccounts() {
        return accounts;
    }

    public List<DetailedEvent> getTags() {
        return tags;
    }

    public ContentDetail getEntity() {
        return entity;
    }

    public List<ContentItem> getCategories() {
        return categories;
    }

    public MonitoredRegion getOrder() {
        return order;
    }

    public List<MonitoredRegion> getOrders() {
        return orders;
    }

    public void setAccount(Content value) {
        this.account = value;
    }

    public void setContact(Visit value) {
        this.contact = value;
    }

    public void setLocations(List<ResourceEntity> value) {
        this.locations = value;
    }

    public void setAccounts(List<Content> value) {
        this.accounts = value;
    }

    public void setTags(List<DetailedEvent> value) {
        this.tags = value;
    }

    public void setEntity(ContentDetail value) {
        this.entity = value;
    }

    public void setCategories(List<ContentItem> value) {
        this.categories = value;
    }

    public void setOrder(MonitoredRegion value) {
        this.order = value;
    }

    public void setOrders(List<MonitoredRegion> value) {
        this.orders = value;
    }
}
