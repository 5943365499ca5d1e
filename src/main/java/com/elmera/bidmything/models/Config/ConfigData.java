package com.elmera.bidmything.models.Config;

import java.util.ArrayList;

/**
 * Per-user settings: card categories, item types, the premium price and the user's premium flag.
 */
public class ConfigData {
    ArrayList<CategoryData> categories;
    ArrayList<TypeData> types;
    int premiumAmount;
    boolean premium;

    public ArrayList<CategoryData> getCategories() {
        return categories;
    }

    public ArrayList<TypeData> getTypes() {
        return types;
    }

    public int getPremiumAmount() {
        return premiumAmount;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
