/*
 * Grid view that measures itself against a practically unbounded height, so it lays out every row
 * at full size instead of being limited to the height its parent offers.
 */
package com.valnoro.guitartuner2019.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixedHightGridView extends GridView {
    public FixedHightGridView(Context context) {
        super(context);
    }

    public FixedHightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to fit
     * in the bits that remain.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Let the grid take its full content height instead of scrolling
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
