package com.elmera.bidmything.models.Config;

import java.util.List;

/**
 * An item type; key ("text", "mobile", "file", ...) drives behaviour, name is what lists show.
 */
public class TypeData {
    int id;
    String key;
    String name;

    /**
     * Returns the position of the type with the given id, or 0 when none matches.
     */
    public static int findTypeById(List<TypeData> types, int id) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getId() == id) return i;
        }
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The type spinner shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
