/*
 * Wraps AlertDialog.Builder around one context to make the app's dialogs: a blocking spinner,
 * yes/no and exit prompts, and custom layouts. Each method except stopIndicator shows its dialog
 * before returning it. For custom dialogs the handler's init runs before its setListeners, so the
 * listeners can rely on whatever init has set up.
 */
package com.elmera.bidmything.Helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.Utils.Misc;

/**
 * Builds the app's dialogs. Custom dialogs are shown first and then handed to their handler, so
 * the handler can find its views in the dialog.
 */
public class DialogHelper {

    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public static DialogHelper with(Context context) {
        return new DialogHelper(context);
    }

    /**
     * A spinner that blocks the screen until stopIndicator is called with it.
     */
    public AlertDialog startIndicator() {
        // A bare ProgressBar is the whole dialog view, padded 24dp on each side.
        ProgressBar progressBar = new ProgressBar(context);
        int padding = Misc.dpToPx(24);
        progressBar.setPadding(padding, padding, padding, padding);
        // Not cancelable, so the back key and taps outside leave it up; only stopIndicator, or a
        // direct dismiss, closes it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(progressBar)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Accepts null or an already closed dialog.
     */
    public void stopIndicator(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Asks a yes/no question; onYes runs on "Yes", "No" only closes the dialog.
     */
    public AlertDialog confirm(String message, DialogInterface.OnClickListener onYes) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Yes", onYes)
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Like confirm but with a title; note that the message comes last in the argument list.
     */
    public AlertDialog exit(String title, DialogInterface.OnClickListener onExit, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Exit", onExit)
                .setNegativeButton("Cancel", null)
                .show();
    }

    public AlertDialog showCustomDialog(int layout, ViewHandler handler) {
        // Inflated with no parent, so the layout_* attributes on the layout's root are ignored and
        // the dialog sizes the view.
        View view = LayoutInflater.from(context).inflate(layout, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        handler.init(dialog);
        handler.setListeners(dialog);
        return dialog;
    }

    public <T extends ViewDataBinding> AlertDialog showCustomDialogWithBinding(T binding, BindingViewHandler<T> handler) {
        // The binding's root must not already have a parent, or adding it to the dialog throws
        // IllegalStateException when it is shown.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).show();
        handler.init(dialog, binding);
        handler.setListeners(dialog, binding);
        return dialog;
    }

    public interface ViewHandler {
        void init(AlertDialog dialog);

        void setListeners(AlertDialog dialog);
    }

    public interface BindingViewHandler<T extends ViewDataBinding> {
        void init(AlertDialog dialog, T binding);

        void setListeners(AlertDialog dialog, T binding);
    }
}
