/*
 * Exposes the row's one CheckBox as a final field. The constructor sets it once from the view a
 * subclass found.
 */
package com.zalrerex.cloudlive.core.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_evaluate, one tag of the rating dialog's grid.
 */
public abstract class ItemEvaluateBinding extends ViewDataBinding {
    public final CheckBox checkbox;

    protected ItemEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CheckBox checkbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
    }
}
