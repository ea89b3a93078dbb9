/*
 * Fades an ImageButton's background while it is pressed, to the alpha part of the alpha_half
 * colour, and restores full opacity on release or an outside touch. Returning false lets clicks
 * and other handlers still get the event.
 */
package galvonia.wolwal.mobile.util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import galvonia.wolwal.mobile.chapters.trip.R;

public class PressFadeTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageButton)v).getBackground().setAlpha(Color.alpha(v.getResources().getColor(R.color.alpha_half)));
			v.invalidate();
		} 
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE) {
			((ImageButton)v).getBackground().setAlpha(255);
			v.invalidate();
		}
		return false;
	}
}
