/*
 * Draws three vertical bars. Their heights are fractions of the view height taken from one row of
 * LEVELS. While playing, the tick Runnable advances frame every 300 ms, redraws, and reposts
 * itself. setPlaying and the attach callbacks remove any pending tick before posting a new one, so
 * repeated calls do not stack timers. Detaching stops the animation. When not playing, onDraw
 * always shows row 0.
 */
package com.tortemex.ecarxfm.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "now playing" mark of an episode row: three bars that move while playing and rest when not.
 */
public class StartPlayView extends View {

    /**
     * Each row is one frame, giving the heights of bars one to three. Row 0 is also the resting
     * pose.
     */
    private static final float[][] LEVELS = {{0.4f, 1f, 0.6f}, {1f, 0.5f, 0.8f}, {0.7f, 0.3f, 1f}};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Cycles 0, 1, 2, 0 and so on.
            frame = (frame + 1) % LEVELS.length;
            invalidate();
            // Stops rescheduling once playing is false. A pending tick then just redraws once.
            if (playing) postDelayed(this, 300);
        }
    };

    public StartPlayView(Context context) {
        this(context, null);
    }

    public StartPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#E14138"));
    }

    public void setPlaying(boolean playing) {
        // Returning early keeps a repeated true from restarting the 300 ms delay.
        if (this.playing == playing) return;
        this.playing = playing;
        removeCallbacks(tick);
        if (playing) postDelayed(tick, 300);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking while off the window, for example when a list row scrolls away.
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        // Resumes the animation for a view attached again while still playing.
        if (playing) postDelayed(tick, 300);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Splits the width into five equal slots. Bars fill slots 0, 2 and 4. For width 50, each
        // bar is 10 wide and the bars start at x 0, 20 and 40.
        float barWidth = getWidth() / 5f;
        float[] levels = playing ? LEVELS[frame] : LEVELS[0];
        for (int i = 0; i < 3; i++) {
            float left = barWidth * (i * 2);
            // The top is at height times (1 minus level). For height 40 and level 0.4, the top is
            // at 24, so the bar is 16 pixels tall.
            canvas.drawRect(left, getHeight() * (1 - levels[i]), left + barWidth, getHeight(), paint);
        }
    }
}
