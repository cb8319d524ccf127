package com.selvavio.chaozhi.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The member-card list of the "my" page (fragment_my, rv_member); MyFragment pages it with a
 * PagerSnapHelper.
 */
class SpeedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
