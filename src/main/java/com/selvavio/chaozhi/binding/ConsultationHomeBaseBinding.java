/*
 * Abstract base for the consultation home screen binding. The concrete subclass resolves the
 * screen's views and passes them to the constructor. The constructor hands the binding component,
 * root and field count to ViewDataBinding and keeps the empty view and the two load-more views as
 * public final fields for outside code.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ConsultationHomeBaseBinding extends ViewDataBinding {


    /**
     * Parameters come in alphabetical order of the view names, so a subclass must cast each array
     * slot into the matching position. Only empty, loadMoreComplete and loadMoreIng are stored.
     */
    protected ConsultationHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView area, View empty, LinearLayout filter, LinearLayout layoutTeacher, View loadMoreComplete, View loadMoreIng,
                                          LinearLayout menuLayout, TextView more, TextView price, RecyclerView recyclerAdvisory, RecyclerView recyclerCategory,
                                          RecyclerView recyclerTeacher, SwipeRefreshLayout refreshLayout, NestedScrollView scrollView, TextView search,
                                          Button searchBtn, LinearLayout tipLayout, TextView tips, FrameLayout titleBar, TextView year) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = empty;
        this.loadMoreCompleteView = loadMoreComplete;
        this.loadMoreIngView = loadMoreIng;
    }

    public final View emptyView;
    public final View loadMoreCompleteView;
    public final View loadMoreIngView;

}
