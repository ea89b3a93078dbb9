/*
 * Orders map entries whose keys are numeric strings in ascending numeric order for ParamService.
 */
package galvonia.wolwal.mobile.service;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator {
	final ParamService outer;

	EntryKeyComparator(ParamService outer) {
		this.outer = outer;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareKeys((Map.Entry) arg0, (Map.Entry) arg1);
	}

	// Orders entries by their keys read as integers
	public int compareKeys(Map.Entry obj1, Map.Entry obj2) {
		// Keys "10" and "9" give 10 - 9 = 1, so "9" sorts first, unlike string order; a
		// non-numeric key throws NumberFormatException.
		return Integer.parseInt((String) obj1.getKey())
				- Integer.parseInt((String) obj2.getKey());
	}
}
