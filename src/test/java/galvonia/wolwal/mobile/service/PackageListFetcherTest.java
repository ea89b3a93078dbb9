/*
 * Runs the pack list fetch in the background with a LoadState that carries a context and a
 * spinner. The spinner turning GONE marks the end; after that the state holds the BookDetail
 * items, or a toast reports the failure. The first test sets served and installed versions side by
 * side to pin each resulting DownloadState. The second points the HTTPS proxy at a closed port, so
 * the request cannot connect.
 */
package galvonia.wolwal.mobile.service;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.f.LoadState;
import galvonia.wolwal.mobile.model.BookDetail;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DownloadState;
import galvonia.wolwal.stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PackageListFetcherTest {

	@Test
	public void packStatesFollowTheInstalledVersions() throws Exception {
		File data = StandIn.start();
		StandIn.pack(data, "ja", "1.0");
		StandIn.pack(data, "ko", "1.5");
		StandIn.pack(data, "fr", "1.5");
		StandIn.pack(data, "de", "2.0");
		StandIn.pack(data, "es", "x");
		AppConfig.extraMap.remove("ja");
		AppConfig.extraMap.put("ko", 1.0f);
		AppConfig.extraMap.put("fr", 1.5f);
		AppConfig.extraMap.put("de", Float.NaN);
		// Served against installed: ja 1.0 against none, ko 1.5 against 1.0, fr 1.5 against 1.5,
		// de 2.0 against NaN, and es x against 1.0.
		AppConfig.extraMap.put("es", 1.0f);

		LoadState state = new LoadState();
		state.setContext(RuntimeEnvironment.getApplication());
		state.setSpinner(new ProgressBar(RuntimeEnvironment.getApplication()));
		new PackageListFetcher(state).execute();
		StandIn.waitUntil(() -> state.getSpinner().getVisibility() == View.GONE);

		Map<String, DownloadState> states = new HashMap<String, DownloadState>();
		for (Object item : state.getItems())
			states.put(((BookDetail) item).getName(), ((BookDetail) item).getState());
		// Only an equal installed version, as for fr, gives INSTALLED; no entry, an older one and
		// NaN all give NEW.
		assertEquals(DownloadState.NEW, states.get("ja"));
		assertEquals(DownloadState.NEW, states.get("ko"));
		assertEquals(DownloadState.INSTALLED, states.get("fr"));
		assertEquals(DownloadState.NEW, states.get("de"));
		// A served version that is not a number gives DOWNLOAD while an installed entry exists.
		assertEquals(DownloadState.DOWNLOAD, states.get("es"));
	}

	@Test
	public void aListThatCannotBeFetchedIsReported() throws Exception {
		// Binding port 0 picks a free port, and closing it leaves a port that refuses connections.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String port = System.getProperty("https.proxyPort");
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			LoadState state = new LoadState();
			state.setContext(RuntimeEnvironment.getApplication());
			state.setSpinner(new ProgressBar(RuntimeEnvironment.getApplication()));
			new PackageListFetcher(state).execute();
			StandIn.waitUntil(() -> state.getSpinner().getVisibility() == View.GONE);
			// T0017 is the toast shown when the list cannot be fetched.
			assertEquals(RuntimeEnvironment.getApplication().getText(R.string.T0017), ShadowToast.getTextOfLatestToast());
		} finally {
			// The original port is put back so that later tests use it again.
			if (port != null)
				System.setProperty("https.proxyPort", port);
		}
	}
}
