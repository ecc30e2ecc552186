/*
 * Draws the 26 capital letters as evenly spaced rows down the view's full height and turns a
 * touch's vertical position into the letter of the row under it, which goes to the registered
 * listener. Drawing and hit-testing both divide the height into 26 equal bands, so the letter
 * reported is the one drawn under the finger.
 */
package com.draletro.contactswidget.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draletro.contactswidget.R;

/**
 * A side bar of the letters A to Z that reports the letter under a touch.
 */
public class WaveSideBarView extends View {
    private static final int LETTERS = 26;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(getResources().getColor(R.color.colorPrimary));
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 scaled pixels, so the letters follow the user's font-size setting as well
        // as screen density.
        this.paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter owns a band of height/26; putting the baseline at 0.7 of the band sits the
        // glyph inside its band.
        float step = getHeight() / (float) LETTERS;
        for (int i = 0; i < LETTERS; i++) {
            canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f, step * (i + 0.7f), this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example: on a 520-pixel view a touch at y=395 gives 395*26/520=19.75, truncated to
            // 19, which is 'T'. The clamp turns a touch dragged above or below the view into 'A'
            // or 'Z'.
            int index = Math.max(0, Math.min(LETTERS - 1, (int) (event.getY() * LETTERS / getHeight())));
            if (this.listener != null) {
                this.listener.onLetterChange(String.valueOf((char) ('A' + index)));
            }
        }
        // Returning true for every action claims the gesture, so the later MOVE events keep
        // arriving and the listener hears each letter the finger passes.
        return true;
    }
}
