/*
 * Draws a bitmap centered in the padded area, with a white ring that grows out from it and fades.
 * The bitmap can also swing like a pendulum. XML attributes choose the bitmap and turn each effect
 * on or off, and onSizeChanged computes the center. Two ValueAnimators update the ring radius and
 * alpha and the swing angle, and each update calls invalidate so that onDraw paints the new state.
 * The animators run from window attach to detach.
 */
package com.valnoro.guitartuner2019.screen.lobby.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.valnoro.guitartuner2019.R;

public class AnimImageView extends View {

    private int mCenterX;
    private int mCenterY;
    private int mWidth;
    private int mHeight;
    private int mLeft;
    private int mTop;
    private Bitmap mBitmap;
    private Paint mRipplePaint;
    /**
     * The ring radius spans half to one and a half times mBaseRadius; mRippleAnimAlpha is its
     * matching alpha, falling from 255 to 0.
     */
    private float mRippleAnimRadius;
    /**
     * Holds the bitmap width in pixels, so the smallest ring has a radius of half the bitmap width
     * and touches its sides.
     */
    private float mBaseRadius;
    private int mRippleAnimAlpha;

    private ValueAnimator mValueAnimator;
    private ValueAnimator mSwimAnimator;

    /**
     * The largest swing in degrees each way; the swim animator scales it by a value from -1 to 1.
     */
    private float mBaseAngle = 45;
    private float mSwimAnimAngle;
    private Paint mDrawablePaint;

    /**
     * These defaults (swim off, ripple on) hold only for the one-argument constructor; the
     * attribute constructors default both effects to true.
     */
    private boolean mIsSwim = false;
    private boolean mIsRipple = true;

    public AnimImageView(Context context) {
        super(context);
        init();
    }

    public AnimImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Reads the bitmap resource and both effect flags, falling back to the mic icon and true.
        // recycle sits in finally so that the TypedArray is released even if decoding throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AnimImageView, 0, 0);
        try {
            int resourceId = typedArray.getResourceId(R.styleable.AnimImageView_aiv_drawable, R.drawable.ic_action_mic);
            mIsRipple = typedArray.getBoolean(R.styleable.AnimImageView_aiv_isRipple, true);
            mIsSwim = typedArray.getBoolean(R.styleable.AnimImageView_aiv_isSwim, true);
            setDrawableResource(resourceId);
        } finally {
            typedArray.recycle();
        }
        init();
    }


    public AnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AnimImageView, 0, 0);
        try {
            int resourceId = typedArray.getResourceId(R.styleable.AnimImageView_aiv_drawable, R.drawable.ic_action_mic);
            mIsRipple = typedArray.getBoolean(R.styleable.AnimImageView_aiv_isRipple, true);
            mIsSwim = typedArray.getBoolean(R.styleable.AnimImageView_aiv_isSwim, true);
            setDrawableResource(resourceId);
        } finally {
            typedArray.recycle();
        }
        init();
    }

    private void init() {
        mDrawablePaint = new Paint();
        mRipplePaint = new Paint();
        mRipplePaint.setColor(Color.WHITE);
        mRipplePaint.setAntiAlias(true);
        mRipplePaint.setStrokeWidth(10);
        mRipplePaint.setStyle(Paint.Style.STROKE);
    }

    public void animStart() {
        // a second start replaces the running animators instead of leaving them running
        animStop();

        if (mIsRipple) {
            // At a value of 1.0 the radius equals mBaseRadius and the alpha is (int)(255 * 0.5) =
            // 127; at 1.5 the ring is widest and fully transparent.
            mValueAnimator = ValueAnimator.ofFloat(0.5f, 1.5f);
            mValueAnimator.setDuration(2000);
            mValueAnimator.setStartDelay(225);
            mValueAnimator.setInterpolator(new DecelerateInterpolator());
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    mRippleAnimRadius = mBaseRadius * fraction;
                    mRippleAnimAlpha = (int) (255 * (1.5 - fraction));
                    invalidate();
                }
            });
            mValueAnimator.start();
        }

        if (mIsSwim) {

            // The keyframes 0, -1, 0, 1, 0 swing left, then right, and end where they began, so
            // repeats join without a jump; times 45, the angle spans -45 to 45 degrees.
            mSwimAnimator = ValueAnimator.ofFloat(0, -1, 0, 1, 0f);
            mSwimAnimator.setDuration(1000);
            mSwimAnimator.setStartDelay(225);
            mSwimAnimator.setInterpolator(new LinearInterpolator());
            mSwimAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mSwimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    mSwimAnimAngle = fraction * mBaseAngle;
                    invalidate();
                }
            });
            mSwimAnimator.start();
        }
    }

    private void animStop() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        if (mSwimAnimator != null) {
            mSwimAnimator.cancel();
        }
    }

    /**
     * Only sets the flag. onDraw honors it at once, but the swim animator is created only in
     * animStart, so the angle holds its last value until animStart runs again.
     */
    public void setSwim(boolean swim) {
        mIsSwim = swim;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animators start on each attach and are cancelled on detach.
        animStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        animStop();
        super.onDetachedFromWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The animator only stores the alpha, so it is applied here each frame; the ring is drawn
        // after the bitmap and lies on top of it.
        mRipplePaint.setAlpha(mRippleAnimAlpha);
        if (mIsSwim) {
            canvas.save();
            // Swing the bitmap around its bottom center
            canvas.rotate(mSwimAnimAngle, mCenterX, mCenterY + mBitmap.getHeight() / 2);
            canvas.drawBitmap(mBitmap, mCenterX - mBitmap.getWidth() / 2, mCenterY - mBitmap.getHeight() / 2, mDrawablePaint);
            // Restoring before the ring is drawn keeps the ring centered and unrotated.
            canvas.restore();
        } else {
            canvas.drawBitmap(mBitmap, mCenterX - mBitmap.getWidth() / 2, mCenterY - mBitmap.getHeight() / 2, mDrawablePaint);
        }
        canvas.drawCircle(mCenterX, mCenterY, mRippleAnimRadius, mRipplePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With w = 200 and 10 pixels of padding on each side, mWidth is 180 and mCenterX is 180 /
        // 2 + 10 = 100.
        mWidth = w - getPaddingLeft() - getPaddingRight();
        mHeight = h - getPaddingTop() - getPaddingBottom();
        mLeft = getPaddingLeft();
        mTop = getPaddingTop();
        mCenterX = mWidth / 2 + mLeft;
        mCenterY = mHeight / 2 + mTop;
    }

    public void setDrawableResource(int drawableResource) {
        // Called from the attribute constructors before init; a new bitmap changes the ring size
        // from the next ripple update onward.
        mBitmap = BitmapFactory.decodeResource(getResources(), drawableResource);
        mBaseRadius = mBitmap.getWidth();
    }

}
