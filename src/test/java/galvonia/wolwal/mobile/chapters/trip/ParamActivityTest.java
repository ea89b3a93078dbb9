package galvonia.wolwal.mobile.chapters.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.model.ChapterGroup;
import galvonia.wolwal.mobile.model.Entry;

@RunWith(RobolectricTestRunner.class)
public class ParamActivityTest {

	private static HashMap<String, ChapterGroup> params(String group, String id, String body) {
		Entry entry = new Entry();
		entry.setId(id);
		entry.setBody(body);
		HashMap<String, Entry> entries = new HashMap<String, Entry>();
		entries.put(id, entry);
		ChapterGroup chapterGroup = new ChapterGroup();
		chapterGroup.setName(group);
		chapterGroup.setExtras(entries);
		HashMap<String, ChapterGroup> map = new HashMap<String, ChapterGroup>();
		map.put(group, chapterGroup);
		return map;
	}

	private static ParamActivity open(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		return Robolectric.buildActivity(ParamActivity.class, intent).setup().get();
	}

	@After
	public void reset() {
		ParamDao.paramMap = null;
		ParamDao.linkMap = null;
	}

	@Test
	public void pageIsFilledOnlyUpToErrorCodeTwo() {
		Uri link = Uri.parse("sample-chapter-trip://param/?pid=g1&uid=1&link_content=x&value=");
		ParamDao.paramMap = params("g1", "1", "Tokyo");
		ParamDao.linkMap = params("g2", "1", "Tokio");
		ParamActivity missingObject = open(link);
		assertEquals("Tokyo", ((TextView) missingObject.findViewById(R.id.txt_native_param)).getText().toString());
		assertEquals(1, ((ListView) missingObject.findViewById(R.id.similar_listView)).getAdapter().getCount());

		ParamDao.paramMap = params("g2", "1", "Tokyo");
		ParamDao.linkMap = params("g1", "1", "Tokio");
		assertNull(((ListView) open(link).findViewById(R.id.similar_listView)).getAdapter());
		assertNull(((ListView) open(null).findViewById(R.id.similar_listView)).getAdapter());
	}
}
