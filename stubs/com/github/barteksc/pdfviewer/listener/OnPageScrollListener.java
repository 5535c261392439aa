/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnPageScrollListener of android-pdf-viewer
 * (com.github.barteksc), which no registry serves. Told of the page in view while the document
 * scrolls.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {

    /**
     * @param page           zero-based page now in view
     * @param positionOffset how far the document is scrolled, 0 (top) to 1 (end)
     */
    void onPageScrolled(int page, float positionOffset);
}
