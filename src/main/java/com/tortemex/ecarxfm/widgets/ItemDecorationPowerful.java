/*
 * Adds a solid divider of a set colour and width after each RecyclerView item. getItemOffsets
 * reserves the space and onDraw paints exactly that space. Both read the same orientation value,
 * so the reserved gap and the painted strip always agree.
 */
package com.tortemex.ecarxfm.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a given colour and width: orientation 0 puts it right of each item, 1 below each
 * item, 2 (grid) both right and below.
 */
public class ItemDecorationPowerful extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    /**
     * Not final, so setOrientation can change it. New offsets apply only after the RecyclerView
     * lays out again, for example after invalidateItemDecorations.
     */
    private int orientation;
    private final int width;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemDecorationPowerful(int orientation, int color, int width) {
        this.orientation = orientation;
        this.width = width;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With width 2, HORIZONTAL gives right 2 and bottom 0, and VERTICAL gives right 0 and
        // bottom 2. GRID, like any other value, gives 2 on both sides.
        outRect.set(0, 0, orientation == VERTICAL ? 0 : width, orientation == HORIZONTAL ? 0 : width);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Paints under the items, into the gaps getItemOffsets reserved, using each attached
        // child's edges.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation != HORIZONTAL) {
                // The bottom strip spans only the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + width, paint);
            }
            if (orientation != VERTICAL) {
                // The right strip spans only the child's height, so in GRID mode the square at
                // each bottom-right corner stays unpainted.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
            }
        }
    }
}
