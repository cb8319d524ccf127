package com.selvavio.chaozhi.binding;

import android.view.View;

/**
 * Binding type of activity_main as HomeBaseActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class ActivityMainBaseBinding extends RootOnlyBinding {

    protected ActivityMainBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
