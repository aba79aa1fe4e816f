/*
 * Plays a metronome measure as a row of beat views, sounding each beat in turn while a white
 * ripple grows from its circle. prepareTempo must come first: it replaces the children with one
 * BeatView per beat, gives the first beat its own sound, and stores the signature and bpm. play
 * then runs an endless linear integer animator across one measure, and its updates trigger each
 * beat's sound and ripple. stop ends and discards the animator, so the next play picks up new
 * settings. Ripples live in a shared set that dispatchDraw draws beneath the children; each is
 * removed when its own animation ends.
 */
package com.valnoro.guitartuner2019.screen.metronome.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.metronome.model.TEMPO;
import com.valnoro.guitartuner2019.utility.SoundUtility;

import java.util.HashSet;
import java.util.Set;

public class MeasureTempoView extends LinearLayout {

    /**
     * Defaults used until prepareTempo is called; play reads them to size the animator.
     */
    private TEMPO mTempo = TEMPO.FourOfFour;
    private int mBpm = 70;
    private ValueAnimator mPlayAnimator;


    public MeasureTempoView(Context context) {
        super(context);
        init();
    }

    public MeasureTempoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeasureTempoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Paint mRipplePaint;
    /**
     * Side length of a beat view in pixels; circles are drawn with half of it as radius.
     */
    private int mRadius;

    private void init() {
        mRipplePaint = new Paint();
        mRipplePaint.setColor(Color.WHITE);
        mRipplePaint.setStyle(Paint.Style.STROKE);
        mRipplePaint.setAntiAlias(true);
        mRipplePaint.setStrokeWidth(3);

        mRadius = getResources().getDimensionPixelSize(R.dimen.tempo_beat_size);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        if (isPlaying()) {
            for (RippleItem item : rippleItems) {
                // fraction grows from 1 to 3, so r runs from 0 to 1 and alpha fades from full to
                // none. At fraction 2 the ring is drawn at alpha 127 with twice the beat size as
                // radius.
                float r = (item.fraction - 1) / 2;
                float alpha = 1- r;
                mRipplePaint.setAlpha((int) (alpha * 255));
                // The stored point is the beat's top-left corner, so half the side is added to
                // centre the ring on the beat.
                float centerX = item.location.x + mRadius / 2;
                float centerY = item.location.y + mRadius/2;
                float radius = item.fraction * mRadius;
                canvas.drawCircle(centerX,centerY,radius,mRipplePaint);

            }
        }
        // Drawing the ripples before super puts them beneath the beat circles.
        super.dispatchDraw(canvas);
    }

    public boolean isPlaying() {
        // isRunning is false during the animator's 225 ms start delay, so this also returns false
        // for that moment right after play.
        return mPlayAnimator != null && mPlayAnimator.isRunning();
    }


    public void play() {
        // With no beats yet, because prepareTempo has not been called, nothing plays.
        if (getChildCount() == 0) {
            return;
        }

        // An existing animator is left as it is, so new tempo settings take effect only after
        // stop.
        if (mPlayAnimator == null) {
            // The animated value walks from 0 to the beat count over one measure. At 72 bpm in 4/4
            // that is 60000 / 72 = 833 ms per beat (integer division), times 4 = 3332 ms.
            mPlayAnimator = ValueAnimator.ofInt(0, mTempo.getBeat());
            mPlayAnimator.setDuration(60 * 1000 / mBpm * mTempo.getBeat());
            mPlayAnimator.setInterpolator(new LinearInterpolator());
            mPlayAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mPlayAnimator.setStartDelay(225);
            mPlayAnimator.addUpdateListener(mAnimatorUpdateListener);
            // Each measure ticks its first beat again, also when the index never changes (one beat).
            mPlayAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    runtimeIndex = -1;
                }
            });
            mPlayAnimator.start();
            mIsPlaying = true;
        }
    }


    public void prepareTempo(TEMPO tempo, int bpm) {
        // The old beats are removed so the children always match the new beat count; a running
        // animator is not stopped here.
        removeAllViews();
        mTempo = tempo;
        mBpm = bpm;
        for (int i = 0; i < tempo.getBeat(); i++) {
            BeatView beatView = new BeatView(getContext());
            if (i==0){
                beatView.setSound(R.raw.metronome1);
            }else{
                beatView.setSound(R.raw.metronome2);
            }
            addView(beatView);

        }
    }

    public void stop() {
        if (mPlayAnimator != null) {
            // end() finishes the animator at once. Dropping the reference lets the next play build
            // a new animator from the current tempo and bpm.
            mPlayAnimator.end();
            mPlayAnimator = null;
            mIsPlaying = false;
        }
        mIsPlaying = false;
        // Redraws so the ripples disappear, since dispatchDraw draws them only while playing.
        invalidate();
    }

    /**
     * Last beat index that fired; -1 means no beat has fired yet in this measure.
     */
    private int runtimeIndex = -1;
    private boolean mIsPlaying = false;
    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int indexOfRuntime = (int) animation.getAnimatedValue();
            // The animator updates every frame, so the sound and ripple fire only when the integer
            // value changes, or when a new measure begins.
            if (indexOfRuntime != runtimeIndex) {
                try {

                    // Any exception while fetching or playing the beat is printed, and the index
                    // is still recorded, so the same value is not retried on every frame.
                    BeatView child = (BeatView) getChildAt(indexOfRuntime);
                    child.play(indexOfRuntime, 200);
                    RippleItem item = new RippleItem(new PointF(child.getX(), child.getY()));
                    rippleItems.add(item);
                    startRippleAnim(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runtimeIndex = indexOfRuntime;
                Log.d("MeasureTempoView", "onAnimationUpdate: " + indexOfRuntime + " queue " + rippleItems.size());
            }
            // Redraws on every frame so the growing ripples animate.
            invalidate();
        }

        private void startRippleAnim(final RippleItem item) {
            // Each ripple grows from 1 to 3 times the beat size over 2 seconds, slowing as it
            // goes, and leaves the set when it ends.
            ValueAnimator anim = ValueAnimator.ofFloat(1, 3);
            anim.setDuration(2000);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    item.fraction = (float) animation.getAnimatedValue();
                }
            });

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    rippleItems.remove(item);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            anim.start();
        }

    };
    /**
     * Ripples in flight. RippleItem keeps Object identity, so each tick adds a new entry even at
     * the same spot.
     */
    private Set<RippleItem> rippleItems = new HashSet<>();

    /**
     * location is the beat view's top-left corner when it fired; fraction is the current growth
     * factor.
     */
    private class RippleItem {
        PointF location;
        float fraction = 0f;

        public RippleItem(PointF location) {
            this.location = location;
        }
    }


    /**
     * One beat circle in the row. Its paint and layout are set in init, which only the
     * single-argument constructor runs.
     */
    private class BeatView extends View {
        private Paint circlePaint;
        private int centerX;
        private int centerY;
        private int top;
        private int left;
        private int width;
        private int height;
        private int res = R.raw.drum1;

        public BeatView(Context context) {
            super(context);
            init();
        }

        public BeatView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public BeatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        private void init() {
            circlePaint = new Paint();
            circlePaint.setColor(Color.WHITE);
            circlePaint.setAntiAlias(true);


            // Each beat is a square mRadius pixels on a side, with a left margin of m_space
            // between neighbouring beats in the centred row.
            LayoutParams param = new LayoutParams(mRadius, mRadius);
            param.setMargins(getResources().getDimensionPixelSize(R.dimen.m_space), 0, 0, 0);
            param.gravity = Gravity.CENTER;
            setLayoutParams(param);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Yellow marks a beat whose sound was left at the drum1 default.
            if (res==R.raw.drum1)
                circlePaint.setColor(Color.YELLOW);
            else
                circlePaint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, mRadius / 2, circlePaint);
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The circle is centred within the padded area.
            width = w - getPaddingLeft() - getPaddingRight();
            height = h - getPaddingTop() - getPaddingBottom();
            top = getPaddingTop();
            left = getPaddingLeft();
            centerX = left + width / 2;
            centerY = top + height / 2;
        }

        public void play(final int index, long delay) {
            // The sound plays in a posted runnable, so it runs on the UI thread after the current
            // animator update returns.
            post(new Runnable() {
                @Override
                public void run() {
                    SoundUtility.playSound(getContext(),res,index);

                }
            });

        }

        public void setSound(int res) {
            this.res = res;
        }
    }
}
