package com.selvavio.chaozhi.binding;

import android.view.View;

/**
 * Binding type of activity_my_data_library as MyDataLibraryActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class MyDataLibraryBinding extends RootOnlyBinding {

    protected MyDataLibraryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
