package com.selvavio.chaozhi.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding type of fragment_search_result as the search result list (SearchListFragment) holds it; the
 * mapper builds FragmentSearchResultBinding. The screen finds its views by id, so none is kept here.
 */
public abstract class SearchResultBinding extends RootOnlyBinding {
    protected SearchResultBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
