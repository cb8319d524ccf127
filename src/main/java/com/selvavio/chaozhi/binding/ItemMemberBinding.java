/*
 * Abstract base for the item_member binding that exposes the container layout as a public field,
 * supplied by the subclass from its mapped views.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding type of item_member as MyFragment holds it; the mapper builds ItemMemberBindingImpl.
 */
public abstract class ItemMemberBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    /**
     * localFieldCount is the number of observable slots the subclass watches.
     */
    protected ItemMemberBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
