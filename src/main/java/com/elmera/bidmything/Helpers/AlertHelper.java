/*
 * Shows the app's success, error and info pop-ups through the AwesomeDialog library, each bound to
 * one Activity. Every method builds a dialog with an empty message or a given one, sets colours,
 * icon and button, shows it at once and returns the shown Dialog so the caller can dismiss it
 * later. Callers get a helper through with(), which makes a new instance each time.
 */
package com.elmera.bidmything.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.elmera.bidmything.R;

public class AlertHelper {


    /**
     * Used as the context of every dialog built here and to look up the OK button label from
     * resources.
     */
    Activity activity;

    public AlertHelper(Activity activity) {

        this.activity = activity;
    }

    /**
     * Makes a fresh helper on each call; nothing is cached between calls.
     */
    public static AlertHelper with(Activity activity) {
        return new AlertHelper(activity);
    }

    /**
     * The button's closure is empty, so a tap runs no app code; anything else the tap does comes
     * from the dialog library.
     */
    public Dialog alertSuccess(String title) {
        return new AwesomeSuccessDialog(activity)
                .setTitle(title)
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setMessage("")
                .setCancelable(true)
                .setDoneButtonText(activity.getString(R.string.dialog_ok_button))
                .setDoneButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();

    }

    /**
     * Same dialog as the one-argument form, but the caller's closure runs when the done button is
     * tapped.
     */
    public Dialog alertSuccess(String title, Closure closure) {
        return new AwesomeSuccessDialog(activity)
                .setTitle(title)
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setMessage("")
                .setCancelable(true)
                .setDoneButtonText(activity.getString(R.string.dialog_ok_button))
                .setDoneButtonClick(closure)
                .show();

    }

    /**
     * With autoClose true the dialog has no button and closes itself after 800 ms; with false it
     * behaves like the one-argument form.
     */
    public Dialog alertSuccess(String title, boolean autoClose) {
        AwesomeSuccessDialog builder = new AwesomeSuccessDialog(activity);
        builder.setTitle(title)
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setMessage("")
                .setCancelable(true);
        // The OK button is added only when the dialog will not close on its own.
        if(!autoClose){
            builder.setDoneButtonText(activity.getString(R.string.dialog_ok_button))
           .setDoneButtonClick(new Closure() {
                @Override
                public void exec() {

                }
            });
        }
        final Dialog dialog= builder.show();
        if(autoClose){
            // The no-argument Handler posts to the looper of the calling thread, so this must be
            // called on a thread with a looper, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception from the delayed dismiss is printed and swallowed, so the
                    // callback cannot crash the app.
                    try {
                        dialog.dismiss();
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
            },800);
        }
        return dialog;
    }

    /**
     * Title-only error dialog; the message is left empty and the OK button runs no app code.
     */
    public Dialog alertError(String title) {
        return new AwesomeErrorDialog(activity)
                .setTitle(title)
                .setMessage("")
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true)
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();

    }

    /**
     * An info dialog is an error dialog restyled with the info colour and icon.
     */
    public Dialog alertInfo(String title) {
        Dialog dialog=new AwesomeErrorDialog(activity)
                .setTitle(title)
                .setMessage("")
                .setColoredCircle(R.color.info_color)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setButtonBackgroundColor(R.color.info_color)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();
        // The title is centred only after show(); if the view is not found, the resulting
        // exception is printed and the dialog is returned uncentred.
        try {
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            titleView.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;

    }

    /**
     * Like the title-only error dialog, but with a message under the title.
     */
    public Dialog alertError(String title, String message) {
        return new AwesomeErrorDialog(activity)
                .setTitle(title)
                .setMessage(message)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true)
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(activity.getString(R.string.dialog_ok_button))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();

    }
}
