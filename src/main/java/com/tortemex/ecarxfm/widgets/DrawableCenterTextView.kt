/*
 * Shifts a TextView's canvas in onDraw so that a compound drawable and its text sit together in
 * the middle of the view. Only one drawable is used, checked in the order left, top, right. The
 * content size is measured from the paint and the drawable, and the canvas is translated before
 * the normal drawing runs.
 */
package com.tortemex.ecarxfm.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 使图片和text居中的TextView
 *
 * 例子：
 *     <com.tortemex.ecarxfm.widgets.DrawableCenterTextView
 *         android:layout_marginBottom="64dp"
 *         android:layout_width="wrap_content"
 *         android:layout_height="wrap_content"
 *         android:layout_gravity="center"
 *         android:drawablePadding="8dp"
 *         android:drawableTop="@drawable/ic_send_register_code_tip"
 *         android:lineSpacingExtra="6dp"
 *         android:textColor="@color/color_333333"
 *         android:textSize="@dimen/tx_size_14"
 *         android:gravity="center"
 *         />
 */

class DrawableCenterTextView(mContext: Context?,attrs: AttributeSet?):
    AppCompatTextView(mContext!!,attrs) {

    /**
     * The translate must happen before super.onDraw so the drawable and the text are both drawn at
     * the shifted position; with no left, top or right drawable the view draws unchanged.
     */
    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val drawableLeft: Drawable? = drawables[0]    //获得左边的drawable
        if (drawableLeft != null) {
            //计算宽度
            val textWidth: Float = paint.measureText(text.toString())
            val drawablePadding: Float = compoundDrawablePadding.toFloat()
            val drawableWidth = drawableLeft.getIntrinsicWidth()
            val contentW = textWidth + drawablePadding + drawableWidth
            // For a 300px wide view with 100px of text, 8px padding and a 24px drawable, contentW
            // is 132 and the canvas moves right by 84.
            canvas.translate((width-contentW)/2,0f)
        }else {
            val drawableTop = drawables[1]        //获得top的drawable
            if (drawableTop != null) {
                //计算高度
                val rect = Rect()
                // The height is measured from the bounds of the whole string as a single run, not
                // from the laid-out lines.
                paint.getTextBounds(text.toString(),0,text.toString().length,rect)
                val textHeight: Float = rect.height().toFloat()
                val drawablePadding: Float = compoundDrawablePadding.toFloat()
                val drawableHeight = drawableTop.getIntrinsicHeight()
                val contentH = textHeight + drawablePadding + drawableHeight
                canvas.translate(0f,(height-contentH)/2)
            }else{
                val drawableRight = drawables[2]      //获得右边的drawable
                if (drawableRight != null) {
                    val textWidth =paint.measureText(text.toString())
                    val drawablePadding =compoundDrawablePadding.toFloat()
                    val drawableWidth: Int = drawableRight.getIntrinsicWidth()
                    val contentW = textWidth + drawablePadding + drawableWidth
                    // Right padding is set to the unused width, and the canvas gets the same
                    // half-width shift as in the left-drawable case.
                    setPadding(0, 0, (width-contentW).toInt(), 0)
                    canvas.translate((width-contentW)/2,0f)
                }
            }
        }
        super.onDraw(canvas)
    }
}
