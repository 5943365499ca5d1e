/*
 * Wraps the fields shared through CommonResponse with a single BookmarkData payload, held in data
 * and exposed by its getter and setter.
 */
package com.elmera.bidmything.models.Bookmark;

import com.elmera.bidmything.models.CommonResponse;

public class BookmarkResponse extends CommonResponse {
    BookmarkData data;

    public BookmarkData getData() {
        return data;
    }

    public void setData(BookmarkData data) {
        this.data = data;
    }
}
