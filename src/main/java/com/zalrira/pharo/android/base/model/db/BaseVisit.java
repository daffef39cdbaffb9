/*
 * Abstract visit model that adds priority, count, code and label to LocatedModel and carries them
 * through Parcel serialization.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;

public abstract class BaseVisit extends LocatedModel {

    int priority;
    int count;
    String code;
    String label;

    public BaseVisit() {
    }

    public String getLabel() {
        return label;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Writes the parent's fields first, then priority, count, code and label; the parcel
     * constructor reads them back in this exact order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(priority);
        dest.writeInt(count);
        dest.writeString(code);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Counterpart to writeToParcel; reading out of order would shift every later value.
     */
    protected BaseVisit(Parcel in) {
        super(in);
        priority = in.readInt();
        count = in.readInt();
        code = in.readString();
        label = in.readString();
    }

    public int getPriority() {
        return priority;
    }

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }
}
