/*
 * Binding for a listing screen with a refresh layout, scroll view, banner, list and load-more
 * footer. It has no variables and no observable slots, so it only locates views and hands them to
 * the base class. mapBindings fills fifteen slots: indices 0 and 1 come from binding tags, and 2
 * to 14 come from the ids in sViewsWithIds.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvavio.xinli.R;
import com.youth.banner.Banner;

public class ListenBinding extends ListenBindingBase  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mRootLayout;
    private final LinearLayout mFooterLayout;
    private long mDirtyFlags = -1L;

    public ListenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the bit that invalidateAll set.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This returns true for every id without storing anything, because this binding holds no
        // variables.
        return true;
    }

    static {
        // Filled at class load, before any constructor runs, this table maps each id to the
        // bindings index that the constructor reads; for example, R.id.recyclerView maps to 14,
        // which is then cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_more_ing, 2);
        sViewsWithIds.put(R.id.load_more_complete, 3);
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.listen_banner, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.price0, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.randomTeacher, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }

    private ListenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots, the thirteen id-mapped views go to the base class in its
        // parameter order rather than in index order.
        super(bindingComponent, root, 0, (TextView)bindings[11], (View)bindings[4], (Banner)bindings[7], (View)bindings[3], (View)bindings[2], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[13], (RecyclerView)bindings[14], (SwipeRefreshLayout)bindings[5], (NestedScrollView)bindings[6], (ImageView)bindings[12], (TextView) bindings[8]);
        mRootLayout = ((LinearLayout)bindings[0]);
        mRootLayout.setTag(null);

        mFooterLayout = ((LinearLayout)bindings[1]);
        mFooterLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
