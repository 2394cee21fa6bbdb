/*
 * A GridView that measures tall enough to show every row, instead of limiting itself to the height
 * its parent offers.
 */
package com.calrenix.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) { 
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Let the grid take all the height it needs
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
	    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30-bit size field holds, so
	    // AT_MOST with it lets the grid report its full height.
	    super.onMeasure(widthMeasureSpec, expandSpec);

	    
	}
}
