/*
 * Shows an image clipped to a triangle whose base is the bottom edge and whose apex is the top
 * centre. The image is drawn first, then a path covering everything outside the triangle is
 * painted with a CLEAR transfer mode to erase it. The mask path is rebuilt in onSizeChanged, so
 * its shape follows the view's current size.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.velvaren.empikapp.R

class TriangleImageView(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maskPath: Path? = null

    private fun setupView(context: Context, attrs: AttributeSet?) {
        // Software layer so that pixels erased by the CLEAR paint become transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.style = Paint.Style.FILL

        // Width and height are still 0 during construction, so the usable mask comes from
        // onSizeChanged.
        createMaskPath(width, height)

        val resourceId = attrs?.getAttributeResourceValue(
            "http://schemas.android.com/apk/res/android", "src", 0
        ) ?: 0
        // With no android:src in the XML, the triangle is filled with the default background
        // colour instead.
        if (resourceId == 0) {
            val defaultColor = ContextCompat.getColor(context, R.color.default_image_background)
            setImageDrawable(ColorDrawable(defaultColor))
        } else {
            setImageResource(resourceId)
        }

        invalidate()
    }

    // The inverse fill makes the paint clear everything outside the triangle.
    private fun createMaskPath(width: Int, height: Int) {
        maskPath = Path().apply {
            moveTo(0f, height.toFloat())
            lineTo(width.toFloat(), height.toFloat())
            // For a 200x100 view the triangle is (0,100), (200,100), (100,0).
            lineTo((width / 2).toFloat(), 0f)
            lineTo(0f, height.toFloat())
            close()
            fillType = Path.FillType.INVERSE_EVEN_ODD
        }
    }

    @Override
    override fun onDraw(canvas: Canvas) {
        // On an opaque canvas the cleared pixels could not become transparent, so drawing goes
        // into an offscreen layer at full alpha (255).
        if (canvas.isOpaque) canvas.saveLayerAlpha(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            255,
            Canvas.ALL_SAVE_FLAG,
        )

        super.onDraw(canvas)

        maskPath?.let {
            canvas.drawPath(it, paint)
        }
    }

    @Override
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w != oldw || h != oldh) {
            createMaskPath(w, h)
        }
    }

    /**
     * Reported as not opaque because the corners outside the triangle are transparent.
     */
    override fun isOpaque() = false

    /**
     * Placed after the property initializers so paint exists before setupView configures it.
     */
    init {
        setupView(context, attrs)
    }
}
