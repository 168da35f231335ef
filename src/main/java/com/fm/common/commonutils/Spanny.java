package com.fm.common.commonutils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder whose appends chain.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny(String text) {
        super(text);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * Appends text with the span set over it.
     */
    public Spanny appendWithSpan(CharSequence text, Object span) {
        // The start is taken before appending, so the span covers exactly the new text.
        // EXCLUSIVE_EXCLUSIVE keeps later appends outside it.
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
