/*
 * Gives the course info screen an abstract binding type whose only state is what ViewDataBinding
 * itself keeps: the root, the component and the observed-field slots.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * Binding type of activity_course_info as CourseInfoActivity holds it; CourseDetailBinding hands
 * in the 13 views, which the screen reaches by id, so none are kept here.
 */
public abstract class ActivityCourseInfoBinding extends ViewDataBinding {

    /**
     * The body ignores every view argument, but reordering or removing these parameters still
     * breaks each subclass call.
     */
    protected ActivityCourseInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                        Button buy, WebView content, ImageView courseImg,
                                        TextView courseTitle, TextView des, CardView imageContainer,
                                        RecyclerView recyclerView, NestedScrollView scrollView,
                                        ImageView teacherImg, TextView teacherName,
                                        TextView teacherNum, CardView videoContainer,
                                        AliyunVodPlayerView videoView) {
        // localFieldCount sizes the base's table of observed fields, so a subclass must pass at
        // least as many slots as it registers, or a registration beyond the table fails.
        super(bindingComponent, root, localFieldCount);
    }
}
