/*
 * Holds an identifier together with a region and a detailing content, and defines equality and
 * hashing over those three so instances can work as keys in hash-based collections. rowId is
 * stored but left out of both equals and hashCode, and this class gives it a getter but no setter.
 */
package com.zalrira.pharo.android.base.model.db;

public final class CompositeKey extends com.raizlabs.android.dbflow.structure.b_2 {

    String identifier;

    DetailedTag region;

    Content detailingContent;

    long rowId;

    /**
     * Requires the exact same class. region, detailingContent and identifier must be non-null on
     * this instance, or a NullPointerException is thrown. region is compared first, then
     * detailingContent, then identifier.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        CompositeKey that = (CompositeKey) o;

        if(!region.equals(that.region))
            return false;

        if(!detailingContent.equals(that.detailingContent))
            return false;

        return identifier.equals(that.identifier);
    }

    /**
     * Combines the same three fields as equals with multiplier 31, so equal keys hash alike and
     * rowId never changes the hash; the fields must be non-null here too.
     */
    @Override
    public int hashCode() {
        int result = region.hashCode();
        result = 31 * result + detailingContent.hashCode();
        result = 31 * result + identifier.hashCode();
        return result;
    }

    public final Content getDetailingContent() {
        return detailingContent;
    }

    public final long getRowId() {
        return rowId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public final DetailedTag getRegion() {
        return region;
    }

    public final void setDetailingContent(Content detailingContent) {
        this.detailingContent = detailingContent;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setRegion(DetailedTag region) {
        this.region = region;
    }
}
