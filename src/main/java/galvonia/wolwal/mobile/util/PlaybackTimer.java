/*
 * A countdown that ignores its ticks and, when it runs out, stops the AudioPlayer to end a timed
 * audio slice.
 */
package galvonia.wolwal.mobile.util;

import android.os.CountDownTimer;

class PlaybackTimer extends CountDownTimer {
	
	final AudioPlayer player;
	
	PlaybackTimer(AudioPlayer player, long totalTime, long interval) {
		super(totalTime, interval);
		this.player=player;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
	}
	
	@Override
	public void onFinish() {
			player.stop();
	}
}
