/*
 * Works out the right and bottom gap of each cell from its adapter position and the grid span
 * count. onDraw works the same gaps out again for each visible child and paints the divider into
 * them. Without a GridLayoutManager the span count falls back to 1, a single column.
 */
package com.draroro.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines of the given size between the cells of a grid: right of every cell but the last in its
 * row, and below every cell but those in the last row.
 */
class GridDividerDecoration(context: Context?, private val divider: Drawable?, private val size: Int) :
    RecyclerView.ItemDecoration() {

    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no gap.
        if (position == RecyclerView.NO_POSITION) return
        val spans = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        // This is the index where the last row starts. With 10 items and 3 spans it is 9 - 9 % 3 =
        // 9. With 9 items it is 8 - 8 % 3 = 6, so items 6 to 8 get no bottom gap.
        val lastRowStart = count - 1 - (count - 1) % spans
        // (position + 1) % spans == 0 marks the last column. With 3 spans that is positions 2, 5
        // and 8.
        outRect.set(0, 0, if ((position + 1) % spans == 0) 0 else size, if (position >= lastRowStart) 0 else size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val offsets = Rect()
            getItemOffsets(offsets, child, parent, state)
            if (offsets.right > 0) {
                drawable.setBounds(child.right, child.top, child.right + offsets.right, child.bottom + offsets.bottom)
                drawable.draw(c)
            }
            if (offsets.bottom > 0) {
                drawable.setBounds(child.left, child.bottom, child.right, child.bottom + offsets.bottom)
                drawable.draw(c)
            }
        }
    }
}
