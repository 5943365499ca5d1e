/*
 * Callback that reports an operation's progress as a whole-number percentage.
 */
package com.elmera.bidmything.web;

public interface ProgressHandler {

    void handleProgress(int percent);
}
