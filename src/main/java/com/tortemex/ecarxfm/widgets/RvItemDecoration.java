package com.tortemex.ecarxfm.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the card lists: every item gets the left/top offsets, the horizontal gap on its
 * right and the vertical gap below it. With a header, the adapter's first row is left out.
 */
public class RvItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int horizontalSpace;
    private int verticalSpace;
    private boolean hasHeader;

    public RvItemDecoration(int left, int top, int horizontalSpace, int verticalSpace) {
        this.left = left;
        this.top = top;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public void setHorizontalSpace(int horizontalSpace) {
        // Takes effect only when the list next lays out.
        this.horizontalSpace = horizontalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION (-1), as for a view being removed, is treated as an ordinary item.
        if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Neighbours add their offsets: left 10 with horizontalSpace 20 leaves 30 px between two
        // items in a row.
        outRect.set(left, top, horizontalSpace, verticalSpace);
    }
}
