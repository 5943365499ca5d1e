/*
 * Declares an empty interface with no methods or constants.
 */
package com.elmera.bidmything.ApiInterfaces;

public interface AuthenticationInterface {
}
