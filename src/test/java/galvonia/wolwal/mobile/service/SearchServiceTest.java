/*
 * Checks how replaceTerms rewrites the display names of search results. A pair is loaded from two
 * link texts. With PagerState pointing at result 0 and its link key, the first text's link shows
 * the chosen term, while the second text keeps its fallback name with its own term. PagerState is
 * static, so the selected index is reset after each test.
 */
package galvonia.wolwal.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galvonia.wolwal.mobile.adapter.SearchAdapter;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.f.SearchState;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.PageInfoPair;

@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {

	private static PageInfo load(String detail) {
		PageInfo page = new PageInfo();
		page.setDetail(detail);
		ParamDao.fillContentLinks(page, new HashMap());
		return page;
	}

	@After
	public void reset() {
		PagerState.selectedIndex = -1;
	}

	@Test
	public void displayNameShowsTheChoiceElseFallsBackToTheLoadedText() {
		PageInfoPair pair = new PageInfoPair();
		pair.setFirst(load("Go to {input|a|here|1}"));
		pair.setSecond(load("Aller {input|a|ici|1}"));
		// Before any choice, the display name is the fallback name.
		assertEquals(pair.getFirst().getFallbackName(), pair.getFirst().getDisplayName());

		SearchState state = new SearchState();
		state.setResults(new ArrayList<PageInfoPair>());
		state.getResults().add(pair);
		state.setAdapter(new SearchAdapter(state));
		// Result 0 is selected, and the link key must equal the link text exactly as written in
		// the first detail.
		PagerState.selectedIndex = 0;
		PagerState.linkKey = "{input|a|here|1}";
		PagerState.nativeChoice = "there";
		PagerState.objectChoice = "there";
		PagerState.choiceId = "there";
		new SearchService(state).replaceTerms();

		// The chosen term appears as the text of an anchor.
		assertTrue(pair.getFirst().getDisplayName().contains(">there</a>"));
		// Only the first text is rewritten here; the second keeps its loaded text.
		assertEquals(pair.getSecond().getFallbackName(), pair.getSecond().getDisplayName());
		assertTrue(pair.getSecond().getDisplayName().contains(">ici</a>"));
	}
}
