/*
 * Gives an ImageButton a press highlight: pressing sets its background to the alpha_1 colour, and
 * releasing or touching outside makes it transparent. Returning false leaves the event to other
 * handlers, such as clicks.
 */
package galvonia.wolwal.mobile.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import galvonia.wolwal.mobile.chapters.trip.R;

public class PressColorTouchListener implements View.OnTouchListener{	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageButton)v).setBackgroundColor(v.getResources().getColor(R.color.alpha_1));
			v.invalidate();
		} 
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_OUTSIDE) {
			((ImageButton)v).getBackground().setAlpha(0);
			v.invalidate();
		}
		return false;
	}
}
