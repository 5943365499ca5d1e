/*
 * Stand-in for AwesomeDialog's AwesomeSuccessDialog: a green circle with a tick unless set
 * otherwise, and a "done" button.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeSuccessDialog extends AwesomeDialogBuilder<AwesomeSuccessDialog> {

    public AwesomeSuccessDialog(Context context) {
        super(context, "\u2713", 0xFF4CAF50);
    }

    public AwesomeSuccessDialog setDoneButtonText(String text) {
        return setButton(text);
    }

    public AwesomeSuccessDialog setDoneButtonClick(Closure closure) {
        return setClick(closure);
    }
}
