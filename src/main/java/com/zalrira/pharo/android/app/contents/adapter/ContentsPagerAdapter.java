/*
 * Supplies the fragments of a pager of up to two pages, contents first and favorites second. It
 * drops to the contents page alone when favorites are not enabled for the given content detail.
 * Pages have empty titles. A nested parcelable UI event carries a pager position and offset.
 */
package com.zalrira.pharo.android.app.contents.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalrira.pharo.android.app.contents.fragment.ContentsFragment;
import com.zalrira.pharo.android.app.contents.fragment.FavoritesFragment;
import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.pelvaren.core.events.Event;

/**
 * Pager adapter for contents.
 */
public class ContentsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Public and mutable; the constructor lowers it to 1 when favorites are off, so the pager
     * never asks for position 1 then.
     */
    public int pageCount = 2;
    /**
     * Constructor.
     */
    public ContentsPagerAdapter(@NonNull FragmentManager fm, int behavior, ContentDetail contentDetail) {
        super(fm, behavior);
        if(!FeatureChecker.INSTANCE.isFavoritesEnabled(contentDetail)){
            pageCount = 1;
        }
    }

    @Override
    public @NonNull Fragment getItem(int position) {
        // Each call builds a new fragment; FragmentPagerAdapter keeps created fragments in the
        // FragmentManager and calls this only for positions it has not yet made. Any position
        // beyond 1 falls back to the contents page.
        switch (position){
            case 0: return ContentsFragment.newInstance();
            case 1: return FavoritesFragment.newInstance();
            default: return ContentsFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Event(type = Event.Type.UI)
    public static class PagerPosition implements Parcelable {

        private int position;
        private int offset;

        /**
         * Constructor.
         */
        public PagerPosition(int position, int offset) {
            this.position = position;
            this.offset = offset;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the reading constructor: position, then offset.
            dest.writeInt(position);
            dest.writeInt(offset);
        }

        protected PagerPosition(Parcel in) {
            position = in.readInt();
            offset = in.readInt();
        }

        public static final Parcelable.Creator<PagerPosition> CREATOR = new Parcelable.Creator<PagerPosition>() {

            @Override
            public PagerPosition createFromParcel(Parcel source) {
                return new PagerPosition(source);
            }

            @Override
            public PagerPosition[] newArray(int size) {
                return new PagerPosition[size];
            }
        };
    }
}
