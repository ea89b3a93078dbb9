/*
 * Voice icon click on a search row. It takes the shared AudioPlayer on first use, then marks this
 * fixed position as playing, selected and pending so its next bind starts playback.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

import galvonia.wolwal.mobile.util.AudioPlayer;

class SearchVoiceClickListener implements View.OnClickListener {
	final SearchAdapter  adapter;
	private int position;
	
	public SearchVoiceClickListener(SearchAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.player == null)
			adapter.player = AudioPlayer.getInstance();
			// Only the line above depends on the null check; stop and the rest run on every click.
			adapter.player.stop();
		    adapter.playingPosition=position;
		    adapter.playPending=true;
		    adapter.selectedPosition=position;
			adapter.host.getAdapter().notifyDataSetChanged();
	}
}
