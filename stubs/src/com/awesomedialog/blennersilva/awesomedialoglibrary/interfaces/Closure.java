/*
 * Stand-in for AwesomeDialog's Closure: the action run when the dialog's button is tapped.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
