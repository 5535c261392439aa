/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener of android-pdf-viewer
 * (com.github.barteksc), which no registry serves. Told when the document cannot be opened.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
