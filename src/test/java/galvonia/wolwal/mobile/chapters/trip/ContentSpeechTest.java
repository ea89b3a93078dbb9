/*
 * Checks that the speaker still plays a phrase whose pack audio is gone, by fetching speech from
 * the StandIn server. It opens the first topic of the first scene group, deletes the local audio,
 * taps the speaker on the first row and waits on a background thread until the shared AudioPlayer
 * plays. The fetched file must start with the RIFF header of a WAV container. The audio folder is
 * deleted at the end as well, so later tests do not find the fetched file.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.current;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.AudioPlayer;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ContentSpeechTest {

	@Test
	public void speakerPlaysDownloadedSpeechForAPhraseWithoutPackAudio() throws Exception {
		// The StandIn server is started before any screen opens, so the download made by the
		// speaker tap has a server to reach.
		StandIn.start();
		// Every media source reports a 60000 ms duration with no preparation delay, so the shadow
		// player can start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MainPageActivity page = open();
		ExpandableListView scenes = (ExpandableListView) current(page).findViewById(R.id.scene_listview);
		scenes.expandGroup(0);
		// The click needs the flat list position, so the packed position of group 0, child 0 is
		// converted first; this works only after the group has been expanded.
		scenes.performItemClick(null, scenes.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		// Idling the main looper lets the posted work run that switches the tab to the phrase
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		FileUtils.deleteRecursively(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/" + AppConfig.getObjectLanguage() + "/trip/audio");

		ListView rows = (ListView) current(page).findViewById(R.id.statements_listView);
		// populateItems makes the ListView create its row views, without which getChildAt(0) would
		// be null.
		shadowOf(rows).populateItems();
		rows.getChildAt(0).findViewById(R.id.img_voice).performClick();
		// Playback starts on a background thread after the download, so the test polls instead of
		// idling the looper.
		StandIn.waitUntil(() -> AudioPlayer.getInstance().getPlayer() != null
				&& AudioPlayer.getInstance().getPlayer().isPlaying());

		File speech = new File(AudioPlayer.getInstance().getCurrentItem().contentPath);
		assertEquals("RIFF", new String(Files.readAllBytes(speech.toPath()), 0, 4, "US-ASCII"));
		FileUtils.deleteRecursively(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/" + AppConfig.getObjectLanguage() + "/trip/audio");
	}
}
