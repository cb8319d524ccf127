package com.selvavio.chaozhi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The download-progress mark of a data-library row (DataLibraryItemBinding.mProgressView).
 */
class CompletedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
