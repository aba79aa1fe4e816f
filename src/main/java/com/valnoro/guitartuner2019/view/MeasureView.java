/*
 * Custom view that draws one measure as a horizontal timeline: a ruler with beat, half-beat and
 * quarter-beat ticks, a dot for each beat sized and coloured by its sound, and a translucent bar
 * up to the current playback position. onLayout computes the drawing area that every draw step
 * shares. loadTempoMeasure supplies the measure and setCurPosition moves the bar, and both trigger
 * a redraw. Positions are counted in beats and scaled by tempoMeasure.type to the drawable width.
 */
package com.valnoro.guitartuner2019.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.BeatSound;
import com.valnoro.guitartuner2019.constant.BeatType;
import com.valnoro.guitartuner2019.model.TempoBeat;
import com.valnoro.guitartuner2019.model.TempoMeasure;

public class MeasureView extends View {
    int height;
    int width;
    Paint paint = new Paint();
    Paint positionPaint = new Paint();
    int left;
    int top;
    /**
     * Playback position in beats from the start of the measure; zero or below hides the bar.
     */
    float curPosition = 0;
    TempoMeasure tempoMeasure;

    public MeasureView(Context context) {
        super(context);

        init();
    }

    public MeasureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MeasureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        positionPaint.setColor(0x60FFFFFF);
        positionPaint.setStyle(Paint.Style.FILL);
    }

    public TempoMeasure getTempoMeasure() {
        return tempoMeasure;
    }

    public void loadTempoMeasure(TempoMeasure tempoMeasure) {
        this.tempoMeasure = tempoMeasure;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Leaves a 30-pixel margin inside the padding on each side, hence 60 subtracted from the
        // width, so dots of radius up to 30 centred on the first and last tick fit inside the
        // view.
        left = getPaddingLeft() + 30;
        top = getPaddingTop();
        width = r - l - getPaddingLeft() - getPaddingRight() - 60;
        height = b - t - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a layout has set a non-zero area.
        if (width == 0 || height == 0) return;
        canvas.drawColor(Color.TRANSPARENT);
        drawBaseline(canvas);
        drawBeats(canvas);
        drawCurrentPosition(canvas);
        super.onDraw(canvas);
    }

    private void drawCurrentPosition(Canvas canvas) {
        if (curPosition <= 0) return;

        int left = this.left;
        int top = this.top + height / 2 - 40;
        // The bar width is the position divided by beats per measure: with type 4, width 400 and
        // position 1.5, the bar ends 150 pixels right of left.
        int right = left + (int) (curPosition / tempoMeasure.type * width);
        int bottom = top + 80;

        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawRect(rect, positionPaint);
    }

    private void drawBaseline(Canvas canvas) {
        paint.setColor(Color.WHITE);
        int y = top + height / 2;
        canvas.drawLine(left, y, left + width, y, paint);

        if (tempoMeasure == null) return;

        int startX = 0;
        int longStartY = top + height / 2 - 40;
        int mediumStartY = top + height / 2 - 20;
        int smallStartY = top + height / 2 - 10;


        // Long ticks include both ends, so type 4 gives 5 of them. The half and quarter loops stop
        // one short, giving 8 and 16 ticks with none at the right edge.
        for (int index = 0; index <= tempoMeasure.type; index++) {
            startX = (int) (this.left + (float) index / tempoMeasure.type * width);
            canvas.drawLine(startX, longStartY, startX, longStartY + 80, paint);
        }

        for (int index = 0; index < tempoMeasure.type * 2; index++) {
            startX = (int) (this.left + (float) index / (tempoMeasure.type * 2) * width);
            canvas.drawLine(startX, mediumStartY, startX, mediumStartY + 40, paint);
        }

        for (int index = 0; index < tempoMeasure.type * 2 * 2; index++) {
            startX = (int) (this.left + (float) index / (tempoMeasure.type * 2 * 2) * width);
            canvas.drawLine(startX, smallStartY, startX, smallStartY + 20, paint);
        }
    }

    private void drawBeats(Canvas canvas) {
        if (tempoMeasure == null) return;

        paint.setColor(getResources().getColor(R.color.primary_color));

        int y = top + height / 2;
        for (TempoBeat beat : tempoMeasure.beats) {
            int x = left + (int) (beat.at / tempoMeasure.type * width);
            setPaintColor(beat);
            canvas.drawOval(getOvalRect(x, y, beat.sound), paint);
        }
    }

    private void setPaintColor(TempoBeat tempoBeat) {
        BeatSound beatSound = BeatSound.findBeatSoundByName(tempoBeat.sound);
        // Drum sounds get the primary colour at partial alpha; every other sound type is drawn in
        // opaque red.
        if (beatSound.type == BeatType.Drum) {
            paint.setColor(getResources().getColor(R.color.primary_color));
            paint.setAlpha(150);
        } else {
            paint.setColor(Color.RED);
            paint.setAlpha(255);
        }
    }

    private RectF getOvalRect(int x, int y, String soundName) {
        // Sound names not matched below keep the smallest radius, 6 pixels.
        int radius = 6;
        if (soundName.equals("Bass drum")) {
            radius = 30;
        } else if (soundName.equals("Snare")) {
            radius = 20;
        } else if (soundName.equals("Hit hat")) {
            radius = 10;
        }

        RectF ovalRect = new RectF();
        ovalRect.left = x - radius;
        ovalRect.right = x + radius;
        ovalRect.top = y - radius;
        ovalRect.bottom = y + radius;

        return ovalRect;
    }

    public void setCurPosition(float curPosition) {
        this.curPosition = curPosition;
        // invalidate is posted to the view's message queue so that it runs on the UI thread,
        // whichever thread sets the position.
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}
