/*
 * Holds one plan, and being Serializable lets the whole object go into an Intent extra or a
 * Bundle; shortestName, fullName and amount have getters but no setters, so code here can only
 * read them.
 */
package com.elmera.bidmything.models.Plan;

import java.io.Serializable;

/**
 * A premium plan; amount is the price before tax.
 */
public class PlanData implements Serializable {
    int id;
    String name;
    String shortestName;
    String fullName;
    int amount;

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

    public String getShortestName() {
        return shortestName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getAmount() {
        return amount;
    }
}
