package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF view's OnPageChangeListener: page is zero-based. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
