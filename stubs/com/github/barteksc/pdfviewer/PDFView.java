/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView of android-pdf-viewer (com.github.barteksc),
 * which no registry serves; the real view renders with the native pdfium library. This plain
 * replacement keeps the same fromFile(...)...load() chain and draws the document's pages with the
 * framework's android.graphics.pdf.PdfRenderer, one image per page at the view's width, in a
 * vertical scroll; while it scrolls, OnPageScrollListener hears the page in view. If the file
 * cannot be rendered (PdfRenderer missing or the file unreadable), it shows a placeholder line
 * with the file's name and tells OnErrorListener. Not done by this stand-in: zoom on double tap,
 * horizontal paging, passwords, annotation switching and the scroll handle.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {

    private final PageScrollView scrollView;
    private final LinearLayout pagesLayout;
    private final List<ImageView> pageViews = new ArrayList<>();
    private int pageCount;
    private OnPageScrollListener onPageScrollListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        scrollView = new PageScrollView(context);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts configuring the display of a PDF file; load() shows it. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Number of pages of the loaded document (0 before load or when it failed). */
    public int getPageCount() {
        return pageCount;
    }

    private void load(Configurator configurator) {
        pagesLayout.removeAllViews();
        pageViews.clear();
        pageCount = 0;
        onPageScrollListener = configurator.onPageScrollListener;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        try {
            descriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            List<Bitmap> pages = new ArrayList<>();
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int height = (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                pages.add(bitmap);
            }
            for (Bitmap bitmap : pages) {
                ImageView view = new ImageView(getContext());
                view.setAdjustViewBounds(true);
                view.setImageBitmap(bitmap);
                pagesLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                pageViews.add(view);
            }
            pageCount = pages.size();
        } catch (Throwable t) {
            TextView placeholder = new TextView(getContext());
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setPadding(0, 48, 0, 48);
            placeholder.setText("PDF: " + configurator.file.getName());
            pagesLayout.addView(placeholder);
            if (configurator.onErrorListener != null) {
                configurator.onErrorListener.onError(t);
            }
            return;
        } finally {
            try {
                if (renderer != null) {
                    renderer.close();
                } else if (descriptor != null) {
                    descriptor.close();
                }
            } catch (Throwable ignored) {
                // Nothing more to release.
            }
        }
        final int defaultPage = configurator.defaultPage;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (defaultPage > 0 && defaultPage < pageViews.size()) {
                    scrollView.scrollTo(0, pageViews.get(defaultPage).getTop());
                }
            }
        });
    }

    /** Tells the listener the page at the top of the view and the scrolled share of the document. */
    private void dispatchPageScroll(int scrollY) {
        if (onPageScrollListener == null || pageViews.isEmpty()) {
            return;
        }
        int page = 0;
        for (int i = 0; i < pageViews.size(); i++) {
            if (pageViews.get(i).getTop() <= scrollY) {
                page = i;
            }
        }
        int range = pagesLayout.getHeight() - scrollView.getHeight();
        float offset = range > 0 ? Math.min(1f, Math.max(0f, scrollY / (float) range)) : 0f;
        onPageScrollListener.onPageScrolled(page, offset);
    }

    private final class PageScrollView extends ScrollView {
        boolean swipeEnabled = true;

        PageScrollView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return swipeEnabled && super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            dispatchPageScroll(t);
        }
    }

    /** Options of one document display, as in the library; load() shows the document. */
    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private OnPageScrollListener onPageScrollListener;
        private OnErrorListener onErrorListener;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        /** false: the document cannot be scrolled by touch. */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** Only vertical scrolling is done by this stand-in. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        /** Zoom is not done by this stand-in. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** Zero-based page shown first. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /** PdfRenderer draws in display mode; this switch is not available there. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** Password-protected files are not opened by this stand-in (the app passes null). */
        public Configurator password(String password) {
            return this;
        }

        /** No scroll handle in this stand-in (the app passes null). */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            scrollView.swipeEnabled = enableSwipe;
            PDFView.this.load(this);
        }
    }
}
