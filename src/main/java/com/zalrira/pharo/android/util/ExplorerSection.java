package com.zalrira.pharo.android.util;

/**
 * Each section carries the Feature constant it maps to, and getSectionIndex returns that
 * constant, not the ordinal.
 */
public enum ExplorerSection {
    MAPS(Feature.explorerMapSectionIndex),
    CATEGORIES(Feature.explorerCategorySectionIndex),
    CONTENT_TYPE(Feature.explorerContentTypeSectionIndex)
    ;
    private final Feature sectionIndex;

    ExplorerSection(Feature sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public final Feature getSectionIndex() {
        return sectionIndex;
    }
}
