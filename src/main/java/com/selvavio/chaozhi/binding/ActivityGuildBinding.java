package com.selvavio.chaozhi.binding;

import android.view.View;

/**
 * Binding type of activity_guild as GuildActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class ActivityGuildBinding extends RootOnlyBinding {

    protected ActivityGuildBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
