/*
 * Stand-in for AwesomeDialog's shared builder: a dialog built in code with a coloured circle
 * holding an icon (or a sign when no icon is set), a title (view id "dialog_title" of the app),
 * a message (hidden when empty) and, when its text is set, one button that runs its Closure and
 * closes the dialog.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Builds a plain dialog in code. show() lays out a coloured circle holding the icon, or the sign
 * text when no icon resource is set. Below it come a bold title, a message that is hidden when
 * empty, and a single full-width button that appears only once button text is set. The setters
 * only store values and return the subclass type through self(), so calls chain. Colour setters
 * resolve resource ids at once, and setColoredCircle also overwrites the button colour, so
 * setButtonBackground must come after it.
 */
public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {

    protected final Context context;
    private final String sign;
    private int circleColor;
    private int buttonColor;
    private int iconRes;
    private int iconColor = Color.WHITE;
    private String title = "";
    private String message = "";
    private String buttonText;
    private Closure buttonClick;
    private boolean cancelable;

    AwesomeDialogBuilder(Context context, String sign, int defaultColor) {
        this.context = context;
        this.sign = sign;
        this.circleColor = defaultColor;
        this.buttonColor = defaultColor;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T setMessage(String message) {
        this.message = message;
        return self();
    }

    /** The circle's colour, as a colour resource; the button takes it too unless set apart. */
    public T setColoredCircle(int colorRes) {
        circleColor = context.getColor(colorRes);
        buttonColor = circleColor;
        return self();
    }

    public T setDialogIconAndColor(int iconRes, int colorRes) {
        this.iconRes = iconRes;
        this.iconColor = context.getColor(colorRes);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    T setButtonBackground(int colorRes) {
        buttonColor = context.getColor(colorRes);
        return self();
    }

    T setButton(String text) {
        buttonText = text;
        return self();
    }

    T setClick(Closure closure) {
        buttonClick = closure;
        return self();
    }

    public Dialog show() {
        float dp = context.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = Math.round(20 * dp);
        root.setPadding(pad, pad, pad, pad);

        GradientDrawable circleShape = new GradientDrawable();
        circleShape.setShape(GradientDrawable.OVAL);
        circleShape.setColor(circleColor);
        FrameLayout circle = new FrameLayout(context);
        circle.setBackground(circleShape);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            icon.setColorFilter(iconColor);
            circle.addView(icon, new FrameLayout.LayoutParams(Math.round(36 * dp), Math.round(36 * dp), Gravity.CENTER));
        } else {
            TextView icon = text(sign, 30, iconColor);
            circle.addView(icon, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
        root.addView(circle, new LinearLayout.LayoutParams(Math.round(64 * dp), Math.round(64 * dp)));

        TextView titleView = text(title, 18, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, pad / 2, 0, 0);
        int titleId = context.getResources().getIdentifier("dialog_title", "id", context.getPackageName());
        if (titleId != 0) titleView.setId(titleId);
        root.addView(titleView);

        TextView messageView = text(message, 15, Color.DKGRAY);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        root.addView(messageView);

        if (buttonText != null) {
            Button button = new Button(context);
            button.setText(buttonText);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(buttonColor);
            button.setOnClickListener(v -> {
                if (buttonClick != null) buttonClick.exec();
                dialog.dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = pad;
            root.addView(button, params);
        }

        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    private TextView text(String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
