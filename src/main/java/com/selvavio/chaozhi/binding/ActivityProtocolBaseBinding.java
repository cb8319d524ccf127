package com.selvavio.chaozhi.binding;

import android.view.View;

/**
 * Binding type of activity_protocol as ProtocolActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class ActivityProtocolBaseBinding extends RootOnlyBinding {

    protected ActivityProtocolBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
