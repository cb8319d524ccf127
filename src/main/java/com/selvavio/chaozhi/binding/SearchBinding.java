package com.selvavio.chaozhi.binding;

import android.view.View;

/**
 * Binding type of activity_search as SearchActivity holds it; the mapper builds its subclass. The screen finds its
 * views by id, so none are kept here.
 */
public abstract class SearchBinding extends RootOnlyBinding {

    protected SearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
