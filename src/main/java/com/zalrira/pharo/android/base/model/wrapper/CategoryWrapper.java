package com.zalrira.pharo.android.base.model.wrapper;

import android.os.Parcel;

import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a category entity together with the {@link CollectionWrapper} members that belong
 * to it and a default member.
 *
 * @see WrapperBase
 */
public class CategoryWrapper extends WrapperBase {
    private List<CollectionWrapper> members;

    private List<CollectionWrapper> secondaryMembers;

    private CollectionWrapper defaultMember;

    /**
     * Both member lists are always created here, so add methods never see null. defaultMember is
     * resolved lazily.
     */
    public CategoryWrapper(BaseEntity source) {
        super(source);
        members = new ArrayList<>();
        secondaryMembers = new ArrayList<>();
    }

    public CategoryWrapper() {
        this(WrapperBase.EMPTY_CALLBACK);
    }

    public void addMember(CollectionWrapper wrapper) {
        members.add(wrapper);
    }

    public void addSecondaryMember(CollectionWrapper wrapper) {
        secondaryMembers.add(wrapper);
    }

    public List<CollectionWrapper> getMembers() {
        return members;
    }

    public List<CollectionWrapper> getSecondaryMembers() {
        return secondaryMembers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.members);
        dest.writeTypedList(this.secondaryMembers);
        // Written after the base fields as members, then secondaryMembers, then defaultMember,
        // matching the reads below. When defaultMember is also in secondaryMembers, it is written
        // twice and comes back as a separate, unshared object.
        dest.writeParcelable(this.defaultMember, flags);
    }

    protected CategoryWrapper(Parcel in) {
        super(in);
        this.members = in.createTypedArrayList(CollectionWrapper.CREATOR);
        this.secondaryMembers = in.createTypedArrayList(CollectionWrapper.CREATOR);
        this.defaultMember = in.readParcelable(CollectionWrapper.class.getClassLoader());
    }

    public static final Creator<CategoryWrapper> CREATOR = new Creator<CategoryWrapper>() {
        @Override
        public CategoryWrapper createFromParcel(Parcel source) {
            return new CategoryWrapper(source);
        }

        @Override
        public CategoryWrapper[] newArray(int size) {
            return new CategoryWrapper[size];
        }
    };

    /**
     * Gets the default collection of this category: the first of the secondary members or,
     * when there is none, a new empty {@link CollectionWrapper} that is added to the
     * secondary members.
     */
    public CollectionWrapper getDefaultMember() {
        // Once resolved, the value is kept. Members added to secondaryMembers later do not change
        // it. When none exist, this getter adds an empty collection to secondaryMembers, so
        // calling it changes the list.
        if (defaultMember == null) {
            if (secondaryMembers != null && secondaryMembers.size() > 0) {
                defaultMember = secondaryMembers.get(0);
            }
            if (defaultMember == null) {
                defaultMember = new CollectionWrapper();
                secondaryMembers.add(defaultMember);
            }
        }
        return defaultMember;
    }

    /**
     * Returns true when both the members and the secondary members are empty.
     */
    public boolean hasMembers() {
        return CollectionUtils.isNullOrEmpty(members) && CollectionUtils.isNullOrEmpty(secondaryMembers);
    }
}
