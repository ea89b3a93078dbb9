/*
 * Checks that AudioPlayer plays a clip from a start time to an end time, and the whole clip when
 * both are zero. The play helper registers a temporary file with ShadowMediaPlayer, puts the times
 * on a PageViewHolder and idles the main looper so preparation and start complete. The same
 * singleton player serves both calls.
 */
package galvonia.wolwal.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import galvonia.wolwal.mobile.adapter.FavouriteAdapter;
import galvonia.wolwal.mobile.adapter.PageViewHolder;
import galvonia.wolwal.mobile.f.ListDetailState;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

	private MediaPlayer play(int start, int end) throws Exception {
		File audio = File.createTempFile("phrase", ".mp3");
		audio.deleteOnExit();
		// MediaInfo(10000, 0) makes a clip 10 000 ms long that prepares with no delay, so a single
		// idle is enough to start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
		PageViewHolder row = new PageViewHolder();
		row.contentPath = audio.getPath();
		// total carries the start and loaded carries the end, both in milliseconds, as the
		// assertions below read them.
		row.total = start;
		row.loaded = end;
		AudioPlayer player = AudioPlayer.getInstance();
		player.setContext(RuntimeEnvironment.getApplication());
		player.setPlaybackListener(new FavouriteAdapter(new ListDetailState()));
		player.setCurrentItem(row);
		player.play();
		shadowOf(Looper.getMainLooper()).idle();
		return player.getPlayer();
	}

	@Test
	public void packAudioPlaysTheSegmentFromStartToEndElseTheWholeFile() throws Exception {
		MediaPlayer segment = play(1000, 3000);
		assertTrue(segment.isPlaying());
		assertEquals(1000, segment.getCurrentPosition());
		// 2100 ms runs past the segment's end at 3000 ms, which is 2000 ms after its start, so by
		// then the player has been released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(segment).getState());

		MediaPlayer whole = play(0, 0);
		assertEquals(0, whole.getCurrentPosition());
		// With no end set the clip keeps going: 2100 ms is well inside its 10 000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertTrue(whole.isPlaying());
	}
}
