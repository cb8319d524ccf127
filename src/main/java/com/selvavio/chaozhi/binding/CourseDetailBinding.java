package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.R;

/**
 * Binding with no variables and no observable slots. It only exposes the 13 views listed in
 * sViewsWithIds, so executeBindings has nothing to write.
 */
public class CourseDetailBinding extends ActivityCourseInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the view's slot in the bindings array. The constructor casts must use the
        // same slots; for example, R.id.buy at 13 is cast to Button.
        sViewsWithIds.put(R.id.image_container, 1);
        sViewsWithIds.put(R.id.course_img, 2);
        sViewsWithIds.put(R.id.video_container, 3);
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.course_title, 6);
        sViewsWithIds.put(R.id.teacher_img, 7);
        sViewsWithIds.put(R.id.teacher_name, 8);
        sViewsWithIds.put(R.id.teacher_num, 9);
        sViewsWithIds.put(R.id.des, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.buy, 13);
    }
    @Nullable
    private final LinearLayout rootContainer;

    // it's possible for two or more invalidateAll() calls to occur before the updates
    // actually occur. If this occurs with observable types
    // (list index, map key, non-primitive observable fields), then
    // those observables could be bound to two different values(values
    // before and after the change). Observable primitives and strings are
    // unaffected. To combat this, we track which inputs were invalidated
    // during invalidateAll(), and set their values at the next call
    // to executeBindings. This is faster than capturing the bound
    // values because it reduces allocation.
    private long mDirtyFlags = -1L;
    public CourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 entries: the root container in slot 0 plus the 13 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CourseDetailBinding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 0 means no observable can be registered, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[13]
                , (android.webkit.WebView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (com.aliyun.vodplayerview.widget.AliyunVodPlayerView) bindings[4]
                );
        // The root LinearLayout is kept privately and not passed to the base constructor.
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only makes hasPendingBindings report true until the first
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass does, and it turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
