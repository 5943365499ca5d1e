/*
 * Property ids for data binding: 0 is _all, 1 is socialData.
 */
package com.elmera.bidmything;

public class BR {
  public static final int _all = 0;

  public static final int socialData = 1;
}
