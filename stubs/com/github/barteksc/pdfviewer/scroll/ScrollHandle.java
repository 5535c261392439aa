/*
 * Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle of android-pdf-viewer
 * (com.github.barteksc), which no registry serves. Only the type of PDFView.Configurator's
 * scrollHandle(...) argument; the app passes null (no scroll handle).
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
