package com.pelvaren.core.navigation;

/**
 * Return false when the press was not consumed, so it can propagate.
 */
public interface BackPressListener {

	/**
     * @return true if the back press has been handled
     */
    boolean onBackPressed();

}
