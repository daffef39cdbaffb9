package com.zalrira.pharo.android.app;

import com.google.android.material.tabs.TabLayout;

/**
 * Provides a {@link TabLayout} and selects its tabs.
 */
public interface TabLayoutProvider {

    TabLayout getTabLayout();

    void selectTab(final TabLayout.Tab tab);
}
