/*
 * Tests the pack download screen that the languages tab opens, using packs zipped by the StandIn
 * server. Each test first removes the pack's installed folder, temp file or extraMap entry so the
 * screen sees it as not installed, then sends a connectivity broadcast that makes the screen fetch
 * the server list. The first test downloads a pack through the row's dialog and checks the size,
 * date, status and unpacked audio. The second shows that a download that keeps retrying still lets
 * a later list fetch and a dialog choice go through, and that its temp file is removed.
 */
package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.current;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.open;
import static galvonia.wolwal.mobile.chapters.trip.MainPageActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

	/** Starts the screen a button of the languages tab opens, with the intent the tab sends. */
	static <T extends Activity> T openFromLanguagesTab(Class<T> screen, int button) throws Exception {
		// The main page records the intent its tab sends; the helper rebuilds that intent into a
		// fresh activity, since the shadow only records starts and does not perform them.
		MainPageActivity page = open();
		tap(page, R.id.btn_collect);
		tap(current(page), button);
		// getNextStartedActivity takes the oldest recorded start, so no other start may happen
		// between the tap and this call.
		return Robolectric.buildActivity(screen, shadowOf(page).getNextStartedActivity()).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheServersPacksAndDownloadsOneToInstalled() throws Exception {
		File data = StandIn.start();
		File zip = StandIn.pack(data, "ja", "1.0");
		FileUtils.deleteRecursively(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/ja");
		FileUtils.deleteFile(Environment.getExternalStorageDirectory() + "/sample/temp/ja-1.0");
		AppConfig.extraMap.remove("ja");
		DownloadManagerActivity page = openFromLanguagesTab(DownloadManagerActivity.class, R.id.lang_packge);
		// The screen fetches the list when it hears of a connection, so this broadcast stands for
		// the network coming up.
		page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ListView list = (ListView) page.findViewById(R.id.download_list_view);
		// The list is filled from a background fetch, so the test polls the adapter count rather
		// than idling the looper.
		StandIn.waitUntil(() -> list.getAdapter().getCount() == 1);

		shadowOf(list).populateItems();
		// For example, a 3.2 KB zip is shown as "3.2KB": one decimal and no space before the unit.
		assertEquals("3.2KB", text(list.getChildAt(0), R.id.size_text));
		// The expected date is built from the zip's own modification time, so the test does not
		// depend on when it runs.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(zip.lastModified())),
				text(list.getChildAt(0), R.id.txt_date));

		shadowOf(list).performItemClick(0);
		// Item 0 of the row's dialog starts the download.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Both conditions are needed: an empty queue alone could be seen before the downloader has
		// finished its current pack.
		StandIn.waitUntil(() -> AppConfig.localStore.getPackages().isEmpty() && !AppConfig.localStore.isRunning());
		shadowOf(list).populateItems();
		assertEquals(page.getText(R.string.B0025).toString(), text(list.getChildAt(0), R.id.download_status));
		// The unpacked mp3 must be exactly 3000 bytes, so a truncated or partly unpacked pack
		// fails here.
		assertEquals(3000, new File(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/ja/trip/audio/1.mp3").length());
		FileUtils.deleteRecursively(Environment.getExternalStorageDirectory() + "/wolwal/lang-packs/ja");
	}

	@Test
	public void aDownloadThatKeepsRetryingDoesNotHoldUpTheOtherTasks() throws Exception {
		File data = StandIn.start();
		File zip = StandIn.pack(data, "ko", "1.0");
		AppConfig.extraMap.remove("ko");
		// A temp file longer than the pack: every resume ends short of installed, so the
		// downloader retries until the pack is cancelled.
		File temp = new File(Environment.getExternalStorageDirectory() + "/sample/temp/ko-1.0");
		temp.getParentFile().mkdirs();
		// The temp file is one byte longer than the zip; for example, a 3300-byte zip gets a
		// 3301-byte temp file.
		Files.write(temp.toPath(), new byte[(int) zip.length() + 1]);
		DownloadManagerActivity page = openFromLanguagesTab(DownloadManagerActivity.class, R.id.lang_packge);
		page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ListView list = (ListView) page.findViewById(R.id.download_list_view);
		StandIn.waitUntil(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).performItemClick(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Waiting until the downloader runs makes sure the second list fetch below happens while
		// it retries.
		StandIn.waitUntil(() -> AppConfig.localStore.isRunning());

		// The list is fetched again while the downloader retries.
		StandIn.pack(data, "ja", "1.0");
		page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Two rows means the second fetch finished and was shown even though the first download
		// had not ended.
		StandIn.waitUntil(() -> list.getAdapter().getCount() == 2);

		shadowOf(list).performItemClick(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The downloader stopping and the temp file being gone show that the second row's dialog
		// choice ended the retrying download.
		StandIn.waitUntil(() -> !AppConfig.localStore.isRunning());
		assertFalse(temp.exists());
	}
}
