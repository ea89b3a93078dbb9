/*
 * Runs SearchTask over phrase caches loaded from the app's assets, with English as the native
 * language and German as the object language. setUp fills a SearchState with a context, a hint
 * view, an empty result list and an adapter, then hands that state to the task, which reports into
 * it. The search helper runs one pass over three scenes and reads the list the task filled.
 */
package galvonia.wolwal.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galvonia.wolwal.mobile.adapter.SearchAdapter;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.f.SearchState;
import galvonia.wolwal.mobile.model.PageInfoPair;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.ResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class SearchTaskTest {

	private final List<String> scenes = Arrays.asList("0101", "0102", "0201");
	private final SearchState state = new SearchState();
	private final SearchTask task = new SearchTask();

	private List<PageInfoPair> search(String keyword) {
		task.search(scenes, keyword);
		// Idling runs whatever the task posted to the main thread, so the list is read only after
		// those updates have landed.
		shadowOf(Looper.getMainLooper()).idle();
		return state.getResults();
	}

	@Before
	public void setUp() {
		ResourceHelper.initAssets(RuntimeEnvironment.getApplication());
		AppConfig.config.setNativeLanguage("en");
		AppConfig.config.setObjectLanguage("de");
		// Static fields keep their values from test to test in one JVM, so these maps are reset
		// before the caches load.
		ParamDao.paramMap = null;
		ParamDao.linkMap = null;
		CacheLoader.loadCaches(state);
		state.setContext(RuntimeEnvironment.getApplication());
		state.setHintView(new TextView(RuntimeEnvironment.getApplication()));
		state.setResults(new ArrayList<PageInfoPair>());
		state.setAdapter(new SearchAdapter(state));
		task.setView(state);
	}

	@Test
	public void nativeMatchesFirstElseObjectMatchesPairedWithTheirNativePhrase() {
		// 0101 matches in the native phrases ("much"), so its German phrases with "ch" are not
		// searched; 0102 and 0201 match only in German and give their native counterparts first
		List<PageInfoPair> found = search("ch");
		// One title per matching scene, in the order of the scenes list: the 0101 match first,
		// then 0102, then 0201.
		assertEquals(Arrays.asList("010104", "010201", "020102"), titles(found));
		// The second hit, 010201, pairs the English phrase with the German one that actually held
		// "ch".
		assertEquals("Could I have another towel?", found.get(1).getFirst().getDetail());
		assertEquals("Könnte ich noch ein Handtuch haben?", found.get(1).getSecond().getDetail());
	}

	@Test
	public void stopsSearchingAtOneHundredResults() {
		for (int i = 0; i < 100; i++)
			task.onProgressUpdate(0, new PageInfoPair());
		assertEquals(100, search("room").size());
	}

	private static List<String> titles(List<PageInfoPair> pairs) {
		List<String> titles = new ArrayList<String>();
		for (PageInfoPair pair : pairs)
			titles.add(pair.getFirst().getTitle());
		return titles;
	}
}
