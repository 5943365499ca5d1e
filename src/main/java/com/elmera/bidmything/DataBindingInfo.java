/*
 * An empty class with no members or behavior.
 */
package com.elmera.bidmything;

public class DataBindingInfo {
}
