/*
 * Draws a shape twice. It first fills it with the drawable's own paint, then strokes an
 * inward-scaled copy so the whole stroke stays inside the canvas bounds.
 */
package app.ui.edittext.border

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

class BorderShapeDrawable(
    shape: Shape,
    private val strokeWidth: Float,
    color: Int
) : ShapeDrawable(shape) {
    private val paintLazy = lazy { paint }
    /**
     * A copy of the drawable's paint, switched to stroke style, width and colour. Later fill paint
     * changes do not reach it.
     */
    private val strokePaint = Paint(paintLazy.value)

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = color
    }

    override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
        shape.resize(canvas.clipBounds.right.toFloat(), canvas.clipBounds.bottom.toFloat())
        shape.draw(canvas, paintLazy.value)
        val matrix = Matrix()
        val bounds1 = RectF(0f, 0f, canvas.clipBounds.right.toFloat(), canvas.clipBounds.bottom.toFloat())
        // Inset by half the stroke width: a stroke of 4 on a 100 by 50 clip maps the shape into
        // 2,2 to 98,48, so the centred stroke ends at the edges.
        val bounds2 = RectF(strokeWidth / 2, strokeWidth / 2, canvas.clipBounds.right - strokeWidth / 2, canvas.clipBounds.bottom - strokeWidth / 2)
        matrix.setRectToRect(bounds1, bounds2, Matrix.ScaleToFit.FILL)
        canvas.concat(matrix)
        shape.draw(canvas, strokePaint)
    }
}
