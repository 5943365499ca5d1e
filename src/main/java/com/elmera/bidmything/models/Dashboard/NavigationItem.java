/*
 * Pairs a navigation option with its display label. Equality and hashing use only the option, so
 * two items with the same option but different labels compare equal in sets and in contains
 * lookups.
 */
package com.elmera.bidmything.models.Dashboard;

import java.util.Objects;

public class NavigationItem {
    public NavOptions option;
    public String label;

    public NavigationItem(NavOptions option, String label) {
        this.option = option;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NavigationItem that = (NavigationItem) obj;
        return option == that.option;
    }

    @Override
    public int hashCode() {
        return Objects.hash(option);
    }
}
