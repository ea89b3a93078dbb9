package galvonia.wolwal.mobile.chapters.trip;

import static galvonia.wolwal.mobile.chapters.trip.PhraseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.model.CategoryMap;
import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.ResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

	@Test
	public void starredPhraseIsListedAndUnstarringRemovesIt() throws Exception {
		MainPageActivity page = openMain().get();
		ContentActivity content = openTopic(page, 0, 0);
		tap(page, row(list(content, 0), 0).findViewById(R.id.img_favourite));

		tap(page, content.findViewById(R.id.favorites_img));
		FavouriteActivity favourites = (FavouriteActivity) current(page);
		ListView list = (ListView) favourites.findViewById(R.id.favourite_list);
		assertEquals("Hello, I have a reservation. | Hallo, ich habe eine Reservierung.", text(list, 0));
		assertTrue(((TextView) favourites.findViewById(R.id.txt_tab)).getText().toString().endsWith("(1)"));

		tap(page, row(list, 0).findViewById(R.id.img_favourite));
		assertEquals(0, favourites.favouriteState.getRows().size());
		assertTrue(((TextView) favourites.findViewById(R.id.txt_tab)).getText().toString().endsWith("(0)"));
		assertFalse(savedFavourites().contains("010101"));

		tap(page, favourites.findViewById(R.id.back_img));
		assertSame(content, current(page));
	}

	@Test
	public void favouritesThatCannotBeWrittenLeaveTheSavedFileAsItWas() throws Exception {
		openMain();
		String saved = savedFavourites();
		CategoryMap trip = new CategoryMap();
		trip.setValues(new HashMap());
		trip.getValues().put("01\u000101", null);
		HashMap favourites = new HashMap();
		favourites.put("trip", trip);
		FavoriteDao.saveFavorites(ResourceHelper.getFavoritesPath(), favourites);
		assertEquals(saved, savedFavourites());
	}

	@Test
	public void favouritesThatCannotBeReadShowAMessageInsteadOfTheList() throws Exception {
		MainPageActivity page = openMain().get();
		DesCipher.encryptToFile(ResourceHelper.getFavoritesPath(), "<favorites><item id=\"010101\"/></favorites>");
		ListDetailState.loading = true;
		tap(page, current(page).findViewById(R.id.favorites_img));
		assertTrue(current(page) instanceof FavouriteActivity);
		assertEquals("FavouriteService", ShadowToast.getTextOfLatestToast());
	}
}
