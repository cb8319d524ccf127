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

/**
 * Binds a layout with no variables and no observables, so only the view lookup and the pending
 * flag carry state.
 */
public class ListenBinding extends ListenBindingBase  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mRootLayout;
    private final LinearLayout mFooterLayout;
    private long mDirtyFlags = -1L;

    public ListenBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen is the number of views in the layout. Array slots 0 to 14 follow the index table
        // in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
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
        // Reports every variable id as handled and stores nothing, because this layout declares no
        // variables.
        return true;
    }

    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry because they
        // are the root and footer layouts, which are found by tag.
        sViewsWithIds = new SparseIntArray();
        int n = R.id.load_more_ing;
        sViewsWithIds.put(n, 2);
        n = R.id.load_more_complete;
        sViewsWithIds.put(n, 3);
        n = R.id.empty;
        sViewsWithIds.put(n, 4);
        n = R.id.refreshLayout;
        sViewsWithIds.put(n, 5);
        n = R.id.scrollView;
        sViewsWithIds.put(n, 6);
        n = R.id.listen_banner;
        sViewsWithIds.put(n, 7);
        n = R.id.title;
        sViewsWithIds.put(n, 8);
        n = R.id.price;
        sViewsWithIds.put(n, 9);
        n = R.id.price0;
        sViewsWithIds.put(n, 10);
        n = R.id.content;
        sViewsWithIds.put(n, 11);
        n = R.id.time;
        sViewsWithIds.put(n, 12);
        n = R.id.randomTeacher;
        sViewsWithIds.put(n, 13);
        n = R.id.recyclerView;
        sViewsWithIds.put(n, 14);
    }

    private ListenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields. Each cast must match the view type at its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (TextView)bindings[11], (View)bindings[4], (Banner)bindings[7], (View)bindings[3], (View)bindings[2], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[13], (RecyclerView)bindings[14], (SwipeRefreshLayout)bindings[5], (NestedScrollView)bindings[6], (ImageView)bindings[12], (TextView) bindings[8]);
        mRootLayout = ((LinearLayout)bindings[0]);
        mRootLayout.setTag((Object)null);

        mFooterLayout = ((LinearLayout)bindings[1]);
        mFooterLayout.setTag((Object)null);

        // Links this binding to the root view so it can be looked up from the view later.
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
            // One bit is enough here. Any nonzero value makes hasPendingBindings return true until
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
