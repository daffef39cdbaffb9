package com.zalrira.pharo.android.util;

/**
 * Each section carries the ContentType constant it maps to, and getSectionIndex returns that
 * constant, not the ordinal.
 */
public enum ExplorerSection {
    MAPS(ContentType.explorerMapSectionIndex),
    CATEGORIES(ContentType.explorerCategorySectionIndex),
    CONTENT_TYPE(ContentType.explorerContentTypeSectionIndex)
    ;
    private final ContentType sectionIndex;

    ExplorerSection(ContentType sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public final ContentType getSectionIndex() {
        return sectionIndex;
    }
}
