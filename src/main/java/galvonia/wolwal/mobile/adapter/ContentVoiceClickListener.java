/*
 * Voice icon click on a content row. It takes the shared AudioPlayer on first use and stops any
 * playback so only one row plays, then marks its row as playing, selected and pending and redraws.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

import galvonia.wolwal.mobile.util.AudioPlayer;

class ContentVoiceClickListener implements View.OnClickListener {
	final ContentAdapter owner;
	private int position;

	ContentVoiceClickListener(ContentAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.player == null) {
			owner.player = AudioPlayer.getInstance();
		}
		owner.player.stop();
		owner.playingPosition = position;
		// getView starts the play when it draws the selected row.
		owner.playPending = true;
		owner.selectedPosition = position;
		owner.notifyDataSetChanged();
	}
}
