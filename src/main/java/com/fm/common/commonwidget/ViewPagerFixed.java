package com.fm.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that the common layouts name.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        // Adds no behaviour of its own. This is the constructor that layout inflation calls.
        super(context, attrs);
    }
}
