/*
 * Orders Record objects by their alt label through String.compareTo, so the order is
 * case-sensitive and by character code, and a null label or a non-Record argument throws.
 */
package galvonia.wolwal.mobile.dao;

import galvonia.wolwal.mobile.model.Record;

import java.util.Comparator;

public class LinkComparator implements Comparator{
    public int compareLinks(Record l1, Record l2) {

        return l1.getAltLabel().compareTo(l2.getAltLabel());
    }

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareLinks((Record) lhs, (Record) rhs);
	}
}
