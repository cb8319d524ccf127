package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF view's OnErrorListener: told why a file could not be read. */
public interface OnErrorListener {
    void onError(Throwable t);
}
