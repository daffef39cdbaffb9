// Stand-in for BottomBar (com.roughike.bottombar), which no registry here serves. Written from its
// caller (MainActivity): a horizontal bar of BottomBarTab children (declared in the layout) sharing
// its width; tapping a tab or selecting it by position selects it and tells the OnTabSelectListener
// its id.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private OnTabSelectListener onTabSelectListener;
    private int currentTabPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Tabs here are the bar's own child views. The library instead builds its tabs from the XML
     * resource named by bb_tabXmlResource.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof BottomBarTab) {
            params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            child.setOnClickListener(v -> selectTab((BottomBarTab) v));
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<BottomBarTab> tabs = getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == currentTabPosition);
        }
    }

    /** Sets the listener; when fireInitially is set, it is told at once of the selected tab. */
    public void setOnTabSelectListener(OnTabSelectListener listener, boolean fireInitially) {
        onTabSelectListener = listener;
        List<BottomBarTab> tabs = getTabs();
        if (fireInitially && listener != null && currentTabPosition < tabs.size()) {
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
        }
    }

    /** Selects the tab at a position among the tabs that are not GONE. */
    public void selectTabAtPosition(int position, boolean animate) {
        // The animate argument is ignored here, whereas the library animates the tab change when
        // it is true.
        List<BottomBarTab> tabs = new ArrayList<>();
        for (BottomBarTab tab : getTabs()) {
            if (tab.getVisibility() != GONE) {
                tabs.add(tab);
            }
        }
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has " + tabs.size() + " tabs.");
        }
        selectTab(tabs.get(position));
    }

    public BottomBarTab getTabWithId(int tabId) {
        return findViewById(tabId);
    }

    private void selectTab(BottomBarTab tab) {
        List<BottomBarTab> tabs = getTabs();
        int position = tabs.indexOf(tab);
        if (position < 0) {
            return;
        }
        boolean changed = position != currentTabPosition;
        currentTabPosition = position;
        for (BottomBarTab t : tabs) {
            t.setSelected(t == tab);
        }
        if (changed && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }

    private List<BottomBarTab> getTabs() {
        List<BottomBarTab> tabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarTab) {
                tabs.add((BottomBarTab) getChildAt(i));
            }
        }
        return tabs;
    }
}
