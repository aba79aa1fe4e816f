/*
 * Shows the note nearest to a pitch between its lower and higher neighbours and slides the middle
 * label sideways to show how far off the pitch is. setCurrentPitch finds the note index, fills the
 * three labels, then starts a 500 ms animation of the middle label's x. It moves to the center
 * within 2 of the note, to the left label's position when sharp and to the right label's position
 * when flat. Every animation cancels the one before it, and the update listener keeps runtimeX at
 * the label's latest x, so the next animation starts from there. onLayout records the distances
 * the animations use.
 */
package com.valnoro.guitartuner2019.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.utility.SoundUtility;

public class RuntimeFrequencyView extends LinearLayout
{
	private final String TAG = "RuntimeFrequencyView";
	
	@BindView(R.id.left)
	TextView vLeft;
	@BindView(R.id.center)
	TextView vCenter;
	@BindView(R.id.right)
	TextView vRight;
	
	private int viewHeight;
	private float viewWidth;
	private int viewWidthCenter;
	private TextPaint paint;
	private int currentIndex;
	private float currentPitch;
	private float runtimeX;
	private boolean animating = false;
	
	private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener()
	{
		@Override
		public void onAnimationUpdate(ValueAnimator animation)
		{
			runtimeX = (float) animation.getAnimatedValue();
			vCenter.setX(runtimeX);
		}
	};
	
	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener()
	{
		@Override
		public void onAnimationStart(Animator animation)
		{
			
		}
		
		@Override
		public void onAnimationEnd(Animator animation)
		{
			animating = false;
		}
		
		@Override
		public void onAnimationCancel(Animator animation)
		{
			
		}
		
		@Override
		public void onAnimationRepeat(Animator animation)
		{
			
		}
	};
	
	private ValueAnimator animator;
	
	public RuntimeFrequencyView(Context context)
	{
		super(context);
		init();
	}
	
	public RuntimeFrequencyView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public RuntimeFrequencyView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void animateToCenter()
	{
		// Cancelling first keeps two animations from moving the same label at once.
		if (animator != null)
		{
			animator.cancel();
		}
		// The target is half the distance between the left and right labels; before the first
		// animation runtimeX is 0.
		animator = ValueAnimator.ofFloat(runtimeX, viewWidthCenter);
		animator.setDuration(500);
		animator.start();
		animator.addUpdateListener(animatorUpdateListener);
		animator.addListener(animatorListener);
		animating = true;
	}
	
	private void animateToLeft()
	{
		if (animator != null)
		{
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(runtimeX, vLeft.getX());
		animator.setDuration(500);
		animator.start();
		animator.addUpdateListener(animatorUpdateListener);
		animator.addListener(animatorListener);
		animating = true;
	}
	
	private void animateToPercent(float percent)
	{
		float toX = vLeft.getX() + viewWidth * percent;
		if (animator != null)
		{
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(runtimeX, toX);
		animator.setDuration(500);
		animator.start();
		animator.addUpdateListener(animatorUpdateListener);
		animator.addListener(animatorListener);
		animating = true;
	}
	
	private void animateToRight()
	{
		if (animator != null)
		{
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(runtimeX, vRight.getX());
		animator.setDuration(500);
		animator.start();
		animator.addUpdateListener(animatorUpdateListener);
		animator.addListener(animatorListener);
		animating = true;
	}
	
	private boolean checkHitted()
	{
		// A hit needs a difference strictly below 2: note 110 with pitch 111.9 is a hit, 112 is
		// not.
		return Math.abs(currentPitch - Note.values()[currentIndex].frequency) < 2;
	}
	
	private void init()
	{
		// Inflates the layout into this view and binds the three labels; every constructor calls
		// this, so the labels are set once construction ends.
		ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.runtime_note, this));
	}
	
	private void setupNote()
	{
		vCenter.setText(Note.values()[currentIndex].note);
		// At either end of the note list the missing neighbour is shown as empty text.
		if ((currentIndex - 1) >= 0)
		{
			vLeft.setText(Note.values()[currentIndex - 1].note);
		}
		else
		{
			vLeft.setText("");
		}
		if ((currentIndex + 1) < Note.values().length)
		{
			vRight.setText(Note.values()[currentIndex + 1].note);
		}
		else
		{
			vRight.setText("");
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = vRight.getX() - vLeft.getX();
		viewHeight = bottom - top;
		// Recomputed on each layout pass so the animation targets follow size changes.
		viewWidthCenter = (int) ((vRight.getX() - vLeft.getX()) / 2);
	}
	
	public void setCurrentPitch(float pitch)
	{
		currentPitch = pitch;
		// The returned index is used directly on Note.values() by setupNote and checkHitted.
		currentIndex = SoundUtility.findNoteIndexByPitch(pitch);
		invalidate();
		setupNote();
		if (checkHitted())
		{
			//center self
			animateToCenter();
		}
		else
		{
			// Note 110 with pitch 113 misses by 3 and is above, so the label slides to the left
			// side.
			if (currentPitch > Note.values()[currentIndex].frequency)
			{
				//show at left view
				animateToLeft();
			}
			else
			{
				//show at right view
				animateToRight();
			}
		}
	}
}
