/*
 * A String-keyed HashMap built from two-element arrays with the key first; a later duplicate key
 * replaces the earlier value.
 */
package galvonia.wolwal.mobile.util;

import java.util.HashMap;

public class PairMap extends HashMap<String,Object> {
    
    public PairMap() {
       super();
    }

    public PairMap(String[] ...pairs) {
        super();
        for (String[] pair:pairs)
           put(pair[0],pair[1]);
    }
    
}
