/*
 * The Builder collects sizes and colours in mutable fields, and buildRoundRect passes it, the
 * text, the fill colour and the radius to the private constructor. The constructor copies these
 * into three Paints once. draw then insets the bounds, fills the round rect, strokes its border
 * when there is one and centres the text in it. The intrinsic size is the builder's width and
 * height, where -1 means the drawable has none.
 */
package com.selvavio.chaozhi.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A rounded tag with a text in it (e.g. the learn tab's "obligatory" and score tags), sized by
 * its builder: fill colour, border thickness and colour, text colour and size.
 */
class TextDrawable private constructor(builder: Builder, private val text: String, fillColor: Int, private val radius: Int) : Drawable() {

    /**
     * Copied at construction, so later changes to the builder do not affect this drawable.
     */
    private val width = builder.width
    private val height = builder.height
    private val borderThickness = builder.borderThickness
    private val lineSpacingExtra = builder.lineSpacingExtra
    /**
     * The fill colour comes from buildRoundRect, not from the builder.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillColor }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = builder.borderColor
        // A stroke is centred on its path, which is why draw insets the rect by half the
        // thickness.
        strokeWidth = builder.borderThickness.toFloat()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        textSize = builder.fontSize.toFloat()
        // CENTER alignment lets draw pass the rect's centre x straight to drawText.
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(bounds)
        val half = borderThickness / 2f
        // The vertical inset also takes half of lineSpacingExtra. For example, bounds 0..40 high
        // with thickness 2 and extra 4 give a rect from 3 to 37.
        rect.inset(half, half + lineSpacingExtra / 2f)
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), fillPaint)
        // The border is drawn only when the thickness is positive, while the fill is always drawn.
        if (borderThickness > 0) {
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), borderPaint)
        }
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically. For example, ascent -30 and descent 8 put the baseline 11 below the centre.
        val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, rect.centerX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        fillPaint.alpha = alpha
        borderPaint.alpha = alpha
    }

    /**
     * Only the text paint takes the filter, so the fill and the border keep their colours.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    /**
     * Always reports translucent, whatever colours are used.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    class Builder {
        /**
         * -1 leaves the drawable without an intrinsic size until width or height is called.
         */
        internal var width = -1
        internal var height = -1
        internal var borderThickness = 0
        internal var borderColor = 0
        internal var textColor = 0
        internal var fontSize = -1
        internal var lineSpacingExtra = 0

        /**
         * beginConfig and endConfig return the same builder and change nothing; they only shape
         * the call chain.
         */
        fun beginConfig() = this
        fun endConfig() = this
        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun withBorder(thickness: Int, color: Int) = apply { borderThickness = thickness; borderColor = color }
        fun textColor(color: Int) = apply { textColor = color }
        fun fontSize(size: Int) = apply { fontSize = size }
        fun withLineSpacingExtra(extra: Int) = apply { lineSpacingExtra = extra }
        /**
         * The builder can be reused, and each call makes a new drawable from its current values.
         */
        fun buildRoundRect(text: String, color: Int, radius: Int) = TextDrawable(this, text, color, radius)
    }

    companion object {
        fun builder() = Builder()
    }
}
