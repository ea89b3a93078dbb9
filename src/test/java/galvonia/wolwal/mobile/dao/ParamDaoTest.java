/*
 * Checks that fillContentLinks turns each {input|...} link in a page's detail into an item and
 * orders the items by label with String comparison, where every capital letter sorts before every
 * small one.
 */
package galvonia.wolwal.mobile.dao;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galvonia.wolwal.mobile.model.PageInfo;

@RunWith(RobolectricTestRunner.class)
public class ParamDaoTest {

	@Test
	public void linksAreOrderedByLabelCaseSensitively() {
		PageInfo page = new PageInfo();
		page.setDetail("{input|a|zeta|1} {input|a|alpha|2} {input|a|Beta|3}");
		ParamDao.fillContentLinks(page, new HashMap());

		// "Beta" comes first because 'B' is 66 and 'a' is 97; alpha then precedes zeta.
		assertEquals("Beta", page.getItems().get(0).getAltLabel());
		assertEquals("alpha", page.getItems().get(1).getAltLabel());
		assertEquals("zeta", page.getItems().get(2).getAltLabel());
	}
}
