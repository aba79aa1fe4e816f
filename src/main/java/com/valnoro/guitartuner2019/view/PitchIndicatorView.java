/*
 * Draws a tuning meter: eleven tick marks with a middle line, plus a triangle whose horizontal
 * position shows how far the current pitch is from a center pitch. One unit of offset equals one
 * hundredth of the content width, so the scale spans 50 either side of center. onSizeChanged
 * measures the content area and calls initPath to build the shared paths and paints, and onDraw
 * then draws the scale and the triangle from them. setCenterPitch, setCurrentPitch, resetToCenter
 * and hideIndicator change runtimeValue or mHide and invalidate, so the next onDraw reflects them.
 */
package com.valnoro.guitartuner2019.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.constant.TuningReference;
import com.valnoro.guitartuner2019.utility.SoundUtility;

public class PitchIndicatorView extends View
{
	private float mCenterPitch = Note.G3.frequency;
	private float runtimeValue = Note.G3.frequency;
	private boolean mHide = false;
	private Path mScalePath, mCenterPath, mIndicatorPath;
	private Paint mScalePaint, mCenterPaint, mIndicatorPaint;
	private int mWidth, mHeight, scaleHeight;
	private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener()
	{
		@Override
		public void onAnimationUpdate(ValueAnimator animation)
		{
			runtimeValue = (float) animation.getAnimatedValue();
			invalidate();
		}
	};
	private ValueAnimator animator;
	
	public PitchIndicatorView(Context context)
	{
		super(context);
	}
	
	public PitchIndicatorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public PitchIndicatorView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	private void drawIndicator(Canvas canvas)
	{
		// Nothing is drawn while hidden or when the value is below 10, for example after
		// resetToCenter with a center below 10.
		if (runtimeValue < 10 || mHide)
		{
			//don't draw anything
		}
		else
		{
			// The offset is mapped onto 0..100 with the center pitch at 50: center 100 and current
			// 103 give 53, current 40 gives -10.
			float leftPoint = 50 - mCenterPitch + runtimeValue;
			// Values outside 0..100 pin the triangle to the left or right edge, and it keeps
			// whatever colour the paint last had.
			if (leftPoint < 0)
			{
				//draw left
				drawTriangle(canvas, getPaddingLeft());
			}
			else if (leftPoint > 100)
			{
				//draw right
				drawTriangle(canvas, getPaddingLeft() + mWidth);
			}
			else
			{
				//draw triangle position
				//current closeness
				float closeness = SoundUtility.getCloseness(getCenterPitch(), runtimeValue);
				if (closeness > TuningReference.MIN_ACCURATION && closeness < TuningReference.MAX_ACCURATION)
				{
					mIndicatorPaint.setColor(Color.RED);
				}
				else
				{
					mIndicatorPaint.setColor(Color.WHITE);
				}
				// A leftPoint of 53 on a 400 px content width puts the apex 212 px right of the
				// left padding.
				float currentPointX = getPaddingLeft() + (leftPoint * mWidth / 100);
				drawTriangle(canvas, currentPointX);
			}
		}
	}
	
	private void drawScale(Canvas canvas)
	{
		float leftPoint = 50 - mCenterPitch + runtimeValue;
		// The middle line turns red only while the current pitch is strictly within 2 of the
		// center pitch, for example leftPoint 49.5.
		if (leftPoint > 48 && leftPoint < 52)
		{
			mCenterPaint.setColor(Color.RED);
		}
		else
		{
			mCenterPaint.setColor(Color.WHITE);
		}
		canvas.drawPath(mScalePath, mScalePaint);
		canvas.drawPath(mCenterPath, mCenterPaint);
	}
	
	/**
	 * The path is reused and reset, not rebuilt, on each draw.
	 */
	private void drawTriangle(Canvas canvas, float centerX)
	{
		if (mIndicatorPath == null)
		{
			mIndicatorPath = new Path();
		}
		else
		{
			mIndicatorPath.reset();
		}
		// The apex sits at half the content height and the base on the bottom edge, with a base
		// width of scaleHeight, so the triangle points up at the scale.
		mIndicatorPath.moveTo(centerX, mHeight / 2 + getPaddingTop());
		mIndicatorPath.lineTo(centerX - scaleHeight / 2, mHeight + getPaddingTop());
		mIndicatorPath.lineTo(centerX + scaleHeight / 2, mHeight + getPaddingTop());
		mIndicatorPath.close();
		canvas.drawPath(mIndicatorPath, mIndicatorPaint);
	}
	
	public float getCenterPitch()
	{
		return mCenterPitch;
	}
	
	public void hideIndicator(boolean hide)
	{
		mHide = hide;
		invalidate();
	}
	
	public void initPath()
	{
		// scaleHeight is half the content height, and space uses integer division, so a 405 px
		// width gives 40 px gaps and the last tick falls 5 px short of the right edge.
		scaleHeight = mHeight / 2;
		int space = mWidth / 10;
		
		mScalePath = new Path();
		for (int i = 0; i <= 10; i++)
		{
			mScalePath.moveTo(i * space + getPaddingLeft(), getPaddingTop());
			// Ordinary ticks end at scaleHeight/2, so they are half as long as the middle line,
			// which reaches scaleHeight.
			mScalePath.lineTo(i * space + getPaddingLeft(), scaleHeight / 2f);
		}
		mScalePaint = new Paint();
		mScalePaint.setColor(Color.WHITE);
		mScalePaint.setStyle(Paint.Style.STROKE);
		mScalePaint.setStrokeWidth(space / 10);
		
		//center line
		mCenterPath = new Path();
		// The middle line sits on tick 5, the sixth of the eleven ticks, which is where leftPoint
		// 50 maps.
		mCenterPath.moveTo(5 * space + getPaddingLeft(), getPaddingTop());
		mCenterPath.lineTo(5 * space + getPaddingLeft(), scaleHeight);
		mCenterPaint = new Paint();
		mCenterPaint.setColor(Color.RED);
		mCenterPaint.setStyle(Paint.Style.STROKE);
		mCenterPaint.setStrokeWidth(space / 10);
		
		//indicator
		mIndicatorPaint = new Paint();
		mIndicatorPaint.setStyle(Paint.Style.STROKE);
		mIndicatorPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// The scale is drawn first so the triangle paints over it.
		drawScale(canvas);
		drawIndicator(canvas);
		super.onDraw(canvas);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The width and height exclude padding, and all paths are rebuilt on every size change.
		mWidth = w - getPaddingLeft() - getPaddingRight();
		mHeight = h - getPaddingBottom() - getPaddingTop();
		initPath();
	}
	
	public void resetToCenter()
	{
		runtimeValue = mCenterPitch;
		invalidate();
	}
	
	public void setCenterPitch(float centerPitch)
	{
		// Setting the same center again is a no-op; a new center also moves the indicator to it,
		// so it starts at the middle.
		if (centerPitch != mCenterPitch)
		{
			runtimeValue = centerPitch;
			mCenterPitch = centerPitch;
			invalidate();
		}
	}
	
	public void setCurrentPitch(float currentPitch)
	{
		// Readings of 20 or less are ignored and leave the triangle where it was.
		if (currentPitch > 20)
		{
			this.runtimeValue = currentPitch;
			invalidate();
		}
	}
}
