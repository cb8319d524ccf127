package com.selvavio.chaozhi.binding;

import android.view.View;

/**
 * Binding type of activity_show_data_library as ShowDataLibraryActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class ShowDataLibraryBinding extends RootOnlyBinding {

    protected ShowDataLibraryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
