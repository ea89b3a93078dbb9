/*
 * Voice icon click on a favourites row. The position is fixed when getView builds the listener and
 * is not read from a tag. The shared AudioPlayer is fetched lazily on the first click, and the
 * refresh goes through the source's detail list.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

import galvonia.wolwal.mobile.util.AudioPlayer;

class FavouriteVoiceClickListener implements View.OnClickListener {
	final FavouriteAdapter owner;

	private int fPosition;

	/**
	 * Create a voice listener.
	 * @param owner
	 * @param fPosition position
	 */
	public FavouriteVoiceClickListener(FavouriteAdapter owner, int fPosition) {
		this.owner = owner;
		this.fPosition = fPosition;
	}

	@Override
	public void onClick(View v) {
		if (owner.player == null) {
			owner.player = AudioPlayer.getInstance();
		}
		// 互斥：创建播放对象，如果有播放终止播放
		owner.player.stop();

		// Any current playback is stopped first.
		owner.playingPosition = fPosition;

		// 请求播放
		owner.playPending  = true;
		// Playback does not start here. Selecting the row and refreshing makes getView call
		// startPlay while playPending is set.
		owner.selectedPosition = fPosition;
		owner.source.getDetail().notifyDataSetChanged();
	}
}
