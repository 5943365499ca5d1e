package com.elmera.bidmything.models.Card;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card as the server sends it. access is "public" or "private"; profile is a comma-separated
 * list of image URLs; bookmarked is 1 when the viewer bookmarked it, else 0.
 */
public class CardData implements Serializable {
    /**
     * The ordinal is the theme number stored on the server.
     */
    public enum Theme {BLUE_LAGOON, GREEN_CREAM}

    int id;
    int userId;
    int categoryId;
    String name;
    String timestamp;
    String profile;
    String logo;
    String frontProfile;
    int theme;
    String access;
    int views;
    int saves;
    int contacts;
    int bookmarked;

    /**
     * Returns the card with the given id, or null when none matches.
     */
    public static CardData findCardById(ArrayList<CardData> cards, int id) {
        for (CardData card : cards) {
            if (card.getId() == id) return card;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getProfile() {
        return profile;
    }

    public String getLogo() {
        return logo;
    }

    public String getFrontProfile() {
        return frontProfile;
    }

    public int getTheme() {
        return theme;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public int getViews() {
        return views;
    }

    public int getSaves() {
        return saves;
    }

    public int getContacts() {
        return contacts;
    }

    public int getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(int bookmarked) {
        this.bookmarked = bookmarked;
    }
}
