package com.elmera.bidmything.models.Bookmark;

/**
 * The bookmark that was toggled, named by its card and user.
 */
public class BookmarkData {
    int card_id;
    int user_id;

    public int getCard_id() {
        return card_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
