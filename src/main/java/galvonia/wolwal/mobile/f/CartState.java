/*
 * Adds a BookInfo profile and a raw HashMap of options to BaseState. Both start null, and the
 * getters return the stored references rather than copies.
 */
package galvonia.wolwal.mobile.f;

import java.util.HashMap;

import galvonia.wolwal.mobile.model.BookInfo;

public class CartState extends BaseState{

    private BookInfo profile;
    private HashMap options;

    public void setProfile(BookInfo profile) {
        this.profile = profile;
    }

    public void setOptions(HashMap options) {
        this.options = options;
    }

    public BookInfo getProfile() {
        return profile;
    }

    public HashMap getOptions() {
        return options;
    }

}
