/*
 * A shared, modifiable list holding two empty strings.
 */
package galvonia.wolwal.mobile.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultLists {
	public final static List DEFAULT_PAIR=
			new ArrayList(Arrays.<String>asList("",""));
}
