// Stand-in for material-intro (com.heinrichreimersoftware.materialintro), which no registry here
// serves: one page of an IntroActivity; a() is its fragment.
package com.heinrichreimersoftware.materialintro.slide;

import androidx.fragment.app.Fragment;

/**
 * This lacks the library's canGoForward and canGoBackward, so no slide can block paging.
 */
public interface Slide {

    Fragment a();

    /** Colour resource of the page background. */
    int getBackground();

    /** Colour resource of the status bar while the page shows. */
    int getBackgroundDark();
}
