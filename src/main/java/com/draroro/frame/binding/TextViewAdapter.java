package com.draroro.frame.binding;

import android.widget.TextView;

/** Binding adapters for TextView. */
public class TextViewAdapter {
    /** Draws the text bold when flag is true. */
    public static void setTextFlag(TextView view, boolean flag) {
        view.getPaint().setFakeBoldText(flag);
        view.invalidate();
    }
}
