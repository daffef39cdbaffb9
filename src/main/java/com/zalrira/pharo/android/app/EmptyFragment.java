/*
 * Supplies a fragment whose view is just the inflated fragment_empty layout, created through a
 * static factory that returns it typed as BaseFragment.
 */
package com.zalrira.pharo.android.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.fragment.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // The superclass result is discarded, and attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_empty, container, false);
    }

    public static BaseFragment newInstance() {

        return new EmptyFragment();
    }
}
