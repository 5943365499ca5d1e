/*
 * Stand-in for PickImage's PickSetup: the app uses the default setup only (pick one image from
 * the device), so it carries no options.
 */
package com.vansuita.pickimage.bundle;

public class PickSetup {
}
