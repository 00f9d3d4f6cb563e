/*
 * A TileButton subclass that only passes the three standard view constructors through, so it can
 * be built from code or inflated from XML layouts.
 */
package cn.selvonia.hanzi.caizi;

import android.content.Context;
import android.util.AttributeSet;

import com.aretha.widget.TileButton;

public class MyTipButton extends TileButton {
	
	public MyTipButton(Context context) {
		super(context);
	}
	
	public MyTipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyTipButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}
}
