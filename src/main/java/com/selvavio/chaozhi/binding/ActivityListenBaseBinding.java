package com.selvavio.chaozhi.binding;

import android.view.View;

/**
 * Binding type of activity_listen as ListenActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class ActivityListenBaseBinding extends RootOnlyBinding {

    protected ActivityListenBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
