package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/** Stand-in for the PDF view's DefaultScrollHandle: a plain view; the stand-in PDFView does not scroll pages. */
public class DefaultScrollHandle extends View {
    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
