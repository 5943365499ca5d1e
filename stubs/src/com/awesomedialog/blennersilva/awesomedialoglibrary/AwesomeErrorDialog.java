/*
 * Stand-in for AwesomeDialog's AwesomeErrorDialog: a red circle with "!" unless set otherwise,
 * and one button whose colour can be set apart.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeErrorDialog extends AwesomeDialogBuilder<AwesomeErrorDialog> {

    public AwesomeErrorDialog(Context context) {
        super(context, "!", 0xFFE53935);
    }

    public AwesomeErrorDialog setButtonBackgroundColor(int colorRes) {
        return setButtonBackground(colorRes);
    }

    public AwesomeErrorDialog setButtonText(String text) {
        return setButton(text);
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure closure) {
        return setClick(closure);
    }
}
