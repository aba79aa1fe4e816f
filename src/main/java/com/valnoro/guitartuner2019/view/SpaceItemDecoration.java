package com.valnoro.guitartuner2019.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item fixed offsets, with extra bottom space in one layout case.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
	/**
	 * Not read anywhere; offsets come only from the constructor.
	 */
	private int space = 4;
	
	private int top = 0;
	private int left = 0;
	private int bottom = 0;
	private int right = 0;
	
	/**
	 * Argument order is top, left, bottom, right, not the usual left, top, right, bottom.
	 */
	public SpaceItemDecoration(int t, int l, int b, int r)
	{
		top = t;
		left = l;
		bottom = b;
		right = r;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.left = left;
		outRect.right = right;
		outRect.top = top;
		outRect.bottom = bottom;
		
		// Extra bottom space equal to the top offset when the item count is one less than the child count
		if (state.getItemCount() == (parent.getChildCount() - 1))
		{
			outRect.bottom += top;
		}
	}
}
