package com.elmera.bidmything.models.Config;

import java.util.List;

public class CategoryData {
    int id;
    String name;

    /**
     * Returns the category whose name equals the text, or null when none does.
     */
    public static CategoryData findCategoryByName(List<CategoryData> categories, String name) {
        for (CategoryData category : categories) {
            if (name.equals(category.getName())) return category;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Dropdown adapters show this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
