/*
 * Starts the MediaPlayer once its asynchronous preparation finishes, so streamed audio plays as
 * soon as it is ready.
 */
package galvonia.wolwal.mobile.util;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final AudioPlayer player;
	
	PlayerPreparedListener(AudioPlayer player) {
		this.player=player;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

}
