/*
 * Orders map entries by their String keys in natural String order, for FavouriteLoader's row sort;
 * a null or non-String key makes the comparison throw.
 */
package galvonia.wolwal.mobile.service;

import java.util.Comparator;
import java.util.Map;

class KeyComparator implements Comparator {
	final FavouriteLoader outer;
	
	KeyComparator(FavouriteLoader loader) {
		this.outer = loader;
	}

	public int compareKeys(Map.Entry first, Map.Entry second) {
		String key1, key2;
		key1 = (String)first.getKey();
		key2 = (String)second.getKey();
		return key1.compareTo(key2);
	}

	@Override
	public int compare(Object object1, Object object2) {
		return this.compareKeys((Map.Entry)object1, (Map.Entry)object2);
	}
}
