/*
 * Abstract base for a dialog layout binding whose constructor receives two buttons and two text
 * views and forwards only the binding component, root and field count to ViewDataBinding.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button agree, Button cancel, TextView third, TextView titleDes) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
