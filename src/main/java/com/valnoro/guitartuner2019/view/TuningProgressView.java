/*
 * Draws a circular progress ring around an image. On completion it swaps in a check icon that
 * flips horizontally. setProgress shows a white arc for a percentage from 0 to 100 with no image,
 * while showComplete recolours the ring, sets the icon and runs a short flip animation.
 * onSizeChanged computes the ring bounds and centre that onDraw uses.
 */
package com.valnoro.guitartuner2019.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.valnoro.guitartuner2019.R;

public class TuningProgressView extends AppCompatImageView {

    private int left;
    private int top;
    private int width;
    private int height;
    private int centerx;
    private int centery;

    /**
     * Percentage drawn as the arc; 100 gives a full circle.
     */
    private int progress = 0;

    private Paint paint;

    private int strockWidth = 6;

    /**
     * Current flip factor, moving from 1 through -1 and back; onDraw also applies it as a vertical
     * canvas scale to the image.
     */
    private float scaley = 1;

    private ValueAnimator flipAnimator;

    public TuningProgressView(Context context) {
        super(context);
        init();
    }

    public TuningProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TuningProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strockWidth);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The sweep starts at 90 degrees, the bottom of the ring, since canvas angles run
        // clockwise from three o'clock. For example, progress 25 sweeps 90 degrees, ending at the
        // left side.
        canvas.drawArc(
                new RectF(this.left, this.top, this.left + this.width, this.top + this.height),
                90, (360.0f*progress/100.0f) , false, paint);

        // Scaling after the arc affects only the image drawn by the superclass, not the ring.
        canvas.scale(1, scaley, centerx, centery);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are inset by the stroke width on each side, so the stroke, which straddles
        // the arc's path, stays inside the view.
        this.width = w - getPaddingLeft() - getPaddingRight() - strockWidth*2;
        this.height = h - getPaddingTop() - getPaddingBottom() - strockWidth*2;
        this.left = getPaddingLeft() + strockWidth;
        this.top  = getPaddingTop() + strockWidth;
        centerx = left + width/2;
        centery = top + height/2;
    }

    public void setProgress(int percent){
        this.progress = percent;
        // Restoring white and removing the image undoes what showComplete set.
        paint.setColor(Color.WHITE);
        setImageDrawable(null);
        invalidate();
    }

    public void showComplete(){
        // A flip that is still running is cancelled, so two animators do not fight over the scale.
        if (flipAnimator != null && flipAnimator.isStarted()) {
            flipAnimator.cancel();
        }

        paint.setColor(getResources().getColor(R.color.primary_color));
        setImageResource(R.drawable.ic_action_check);

        // Runs from 1 to -1 to 1 over 400 ms at constant speed. The view is mirrored at the
        // midpoint and back to normal at the end.
        flipAnimator = ValueAnimator.ofFloat(1,-1,1).setDuration(400);
        flipAnimator.setInterpolator(new LinearInterpolator());

        flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scaley = (float)valueAnimator.getAnimatedValue();
                setScaleX(scaley);
            }
        });

        flipAnimator.start();

    }
}
