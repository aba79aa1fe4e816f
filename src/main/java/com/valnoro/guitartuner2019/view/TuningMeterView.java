/*
 * Draws a tuning gauge: a meter image scaled to the view's padded width, a needle image rotated
 * about the view centre, and a round indicator whose colour follows the needle angle.
 * setCurrentPitch turns a detected pitch and a note index into an angle between -90 and 90
 * degrees, stores it in animateValue and requests a redraw. onDraw then reads that angle for both
 * the needle and the indicator colour. onLayout must run before drawing, since it sets the size,
 * scale and meter matrix that the draw helpers use.
 */
package com.valnoro.guitartuner2019.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Note;

public class TuningMeterView extends View{

    private int targetRotateDegree;
    /**
     * Last accepted pitch in hertz; pitches at or below zero never reach it.
     */
    private float currentPitch;

    private int width;
    private int height;
    private int left;
    private int top;
    private Paint paint = new Paint();
    private Bitmap bmpMeter;
    private Bitmap bmpNeedle;
    /**
     * Ratio of padded width to meter bitmap width, shared by the meter and needle transforms so
     * both images keep the same relative size.
     */
    float scale;
    Matrix matrix = new Matrix();
    Matrix needleMatrix = new Matrix();
    ValueAnimator valueAnimator;
    float value = 0.0f;
    /**
     * Needle angle in degrees, read by both drawNeedle and drawResultCircel.
     */
    float animateValue = 0.0f;
    ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Copies each animation frame's value into the needle angle and redraws.
            animateValue = (float)animation.getAnimatedValue();
            invalidate();

        }
    };

    public TuningMeterView(Context context) {
        super(context);
        init();
    }

    public TuningMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TuningMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawMeterCircle(Canvas canvas){
        if(bmpMeter != null) canvas.drawBitmap(bmpMeter, matrix, paint);
    }

    private void drawNeedle(Canvas canvas){
        if(bmpNeedle!=null){

            // Order matters: the needle is centred on the origin, then scaled, then moved to the
            // view centre, so the final rotation about that centre spins it around its own middle.
            needleMatrix.setTranslate(-bmpNeedle.getWidth()/2.0f, -bmpNeedle.getHeight()/2.0f);
            needleMatrix.postScale(this.scale, this.scale);
            needleMatrix.postTranslate(width/2, height/2);
            needleMatrix.postRotate(animateValue, width / 2, height / 2);
            canvas.drawBitmap(bmpNeedle, needleMatrix, paint);
        }
    }

    private void drawResultCircel(Canvas canvas){
        int a = 255;
        // Colour goes from blue toward red as the needle moves off centre: 0 degrees gives r=10,
        // b=255; 50 degrees and beyond give r=250, b=15.
        int r = (int)(10 + Math.min(1, Math.abs(animateValue/50)) * 240);
        int g = 100;
        int b = (int)(255 - Math.min(1, Math.abs(animateValue/50)) * 240);
        paint.setColor(Color.argb(a,r,g,b));
        canvas.drawCircle(getWidth()/2, getHeight()/2, 30, paint);
    }

    private void init(){
        bmpMeter = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.meter);
        bmpNeedle = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.needle);
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width and height stay zero until onLayout runs, so nothing custom is drawn before
        // layout.
        if(this.width != 0 && this.height != 0){
            // The needle is drawn before the meter, so the meter image is painted over it.
            drawNeedle(canvas);
            drawMeterCircle(canvas);
            drawResultCircel(canvas);
            super.onDraw(canvas);
        }else{
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        width = getWidth() - getPaddingLeft() - getPaddingRight();
        height = getHeight() - getPaddingTop() - getPaddingBottom();
        left = getPaddingLeft();
        top = getPaddingTop();
        // Maps the meter bitmap onto the padded width; for example, a 600 px bitmap in a 300 px
        // area gives 0.5.
        scale = (float) width / bmpMeter.getWidth();
        matrix = new Matrix();
        matrix.setScale(scale, scale, 0, 0);

    }

    public void setCurrentPitch(int index, final float currentPitch) {
        // Zero or negative pitch is ignored, leaving the last angle on screen.
        if(currentPitch > 0.0f){
            // The deviation from the note is divided by half the gap to the neighbouring note on
            // that side, so a pitch halfway to the neighbour reads as a full 90 degrees. For
            // example, a note at 110 Hz with a lower neighbour at 100 Hz has a half gap of 5 Hz,
            // so 107.5 Hz gives -2.5 / 5 * 90 = -45 degrees.
            if(currentPitch - Note.values()[index].frequency < 0){
                if(index > 0){
                    value = (currentPitch - Note.values()[index].frequency) / ((Note.values()[index].frequency - Note.values()[index-1].frequency)/2.0f) * 90;
                }else{
                    // The first note has no lower neighbour, so the fixed 23.1246 Hz takes its
                    // place.
                    value = (currentPitch - Note.values()[index].frequency) / ((Note.values()[index].frequency - 23.1246f)/2.0f) * 90;
                }
            }else if(currentPitch - Note.values()[index].frequency > 0){
                if(index < Note.values().length-1){
                    value = (currentPitch - Note.values()[index].frequency) / ((Note.values()[index + 1].frequency - Note.values()[index].frequency)/2.0f) * 90;
                }else{
                    // The last note has no upper neighbour, so the fixed 1046.5023 Hz stands in
                    // for it.
                    value = (currentPitch - Note.values()[index].frequency) / ((1046.5023f - Note.values()[index].frequency)/2.0f) * 90;
                }
            }else{
                value = 0;
            }

            // Readings past the half gap are clamped to the ends of the scale at plus or minus 90
            // degrees.
            if(value>90){
                value = 90;
            }
            if(value < -90){
                value = -90;
            }

            this.currentPitch = currentPitch;
            // The angle is set directly, so the needle jumps to the new position on the next draw.
            animateValue = value;
            invalidate();
        }
    }
}
