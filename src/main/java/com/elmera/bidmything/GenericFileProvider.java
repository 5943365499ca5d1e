/*
 * A FileProvider subclass that adds nothing, so all its behavior comes from FileProvider.
 */
package com.elmera.bidmything;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
