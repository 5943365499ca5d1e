package com.elmera.bidmything.Helpers;

/**
 * Held by BaseActivity for a screen that swaps fragments; no member of it is called yet.
 */
public interface FragmentSwitcher {
}
