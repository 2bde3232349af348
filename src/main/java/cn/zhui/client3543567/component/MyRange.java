package cn.zhui.client3543567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Picks a whole number between a least and a greatest one (the count of an order).
 */
public class MyRange extends NumberPicker {
	public MyRange(Context context, AttributeSet attrs) {
		// Layout inflation calls this (Context, AttributeSet) constructor.
		super(context, attrs);
	}
}
