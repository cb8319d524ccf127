/*
 * Binds the consultation home layout, which has no bound variables or observables. The public
 * constructor walks the inflated tree once with mapBindings into a 22-slot array, finding most
 * views by the ids in sViewsWithIds. The private constructor then casts those slots into the base
 * class's parameters. After that the binding only tracks a pending-refresh bit: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvavio.xinli.R;

public class ConsultationHomeBinding extends ConsultationHomeBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slots 0 and 1 are absent because the
     * root and content layouts are found by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.load_more_ing, 2);
        sViewsWithIds.put(R.id.load_more_complete, 3);
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.searchBtn, 7);
        sViewsWithIds.put(R.id.menuLayout, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.recycler_category, 11);
        sViewsWithIds.put(R.id.tipLayout, 12);
        sViewsWithIds.put(R.id.tips, 13);
        sViewsWithIds.put(R.id.recycler_advisory, 14);
        sViewsWithIds.put(R.id.layout_teacher, 15);
        sViewsWithIds.put(R.id.more, 16);
        sViewsWithIds.put(R.id.filter, 17);
        sViewsWithIds.put(R.id.area, 18);
        sViewsWithIds.put(R.id.year, 19);
        sViewsWithIds.put(R.id.price, 20);
        sViewsWithIds.put(R.id.recycler_teacher, 21);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 1. Here only zero
     * versus non-zero matters.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    public ConsultationHomeBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 22 is the slot count: the root, the content layout and the twenty id-mapped views in
        // slots 2 to 21.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 22, sIncludes, sViewsWithIds));
    }

    private ConsultationHomeBinding(DataBindingComponent _bindingComponent, View _root,
                                    Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so each index
        // must agree with sViewsWithIds. For example, slot 18 is R.id.area and goes first, and
        // slot 4 is R.id.empty. Zero local fields are declared because nothing is observed.
        super(_bindingComponent, _root, 0, (TextView) bindings[18], (View) bindings[4], (LinearLayout) bindings[17], (LinearLayout) bindings[15], (View) bindings[3], (View) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[16], (TextView) bindings[20], (RecyclerView) bindings[14], (RecyclerView) bindings[11], (RecyclerView) bindings[21], (SwipeRefreshLayout) bindings[9], (NestedScrollView) bindings[10], (TextView) bindings[6], (Button) bindings[7], (LinearLayout) bindings[12], (TextView) bindings[13], (FrameLayout) bindings[5], (TextView) bindings[19]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used to find the view, freeing the view's tag.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and ignores the value, so every variable is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the pending state is cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
