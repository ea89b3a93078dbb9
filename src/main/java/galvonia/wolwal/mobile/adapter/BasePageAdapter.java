/*
 * Shared base of the phrase-list adapters: the favourites map, the row whose voice icon animates
 * (-1 means none), a play request that getView consumes, and one audio player. Ending or failing
 * playback clears the playing row and redraws.
 */
package galvonia.wolwal.mobile.adapter;

import android.media.MediaPlayer;
import android.widget.BaseAdapter;

import galvonia.wolwal.mobile.util.AudioPlayer;

import java.util.HashMap;

/**
 * Base of the phrase lists: favourites, the row playing and the player they share.
 */
public abstract class BasePageAdapter extends BaseAdapter implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	HashMap favourites;
	int playingPosition = -1;
	boolean playPending = false;
	AudioPlayer player;

	public void setPlayingPosition(int position) {
		playingPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		setPlayingPosition(-1);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		setPlayingPosition(-1);
		// True marks the error as handled, so MediaPlayer does not also call onCompletion.
		return true;
	}
}
