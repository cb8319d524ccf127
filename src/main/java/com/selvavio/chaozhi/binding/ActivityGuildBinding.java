package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of activity_guild as GuildActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class ActivityGuildBinding extends ViewDataBinding {

    protected ActivityGuildBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
