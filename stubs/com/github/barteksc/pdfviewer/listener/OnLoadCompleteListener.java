package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF view's OnLoadCompleteListener: told the number of pages once a file is read. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
