/*
 * Shows a dialog with one text field for editing the value stored under key, then hands the result
 * back as a map. The field starts filled with the current value. On Update, a new map with the
 * single entry key to the field's text goes to the listener, and the dialog closes. Cancel only
 * closes the dialog.
 */
package com.elmera.bidmything.Helpers;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class UpdateHelper {
    /**
     * key must be non-null because equals is called on it; it is shown verbatim, so "email" yields
     * the title "Enter your email:" and the hint "Enter email".
     */
    public static void getValue(BaseActivity activity, String key, String value, OnAdded onAddedListener) {

        DialogHelper.with(activity).showCustomDialog(R.layout.update_layout, new DialogHelper.ViewHandler() {
            public TextView titleText;
            public EditText nameText;
            public Button addButton, cancelButton;
            private TextInputLayout textInputLayout;

            @Override
            public void init(AlertDialog dialog) {
                titleText = dialog.findViewById(R.id.dialog_title);
                nameText = dialog.findViewById(R.id.card_name);
                addButton = dialog.findViewById(R.id.card_add_btn);
                cancelButton = dialog.findViewById(R.id.card_cancel_btn);
                textInputLayout = dialog.findViewById(R.id.cardTextLayout);
                titleText.setText(String.format("Enter your %s:",key));
                textInputLayout.setHint("Enter "+ key);
                // Only the exact keys "mobile", "email" and "password" change the keyboard and
                // masking; any other key keeps the layout's input type.
                if(key.equals("mobile")){
                    nameText.setInputType(InputType.TYPE_CLASS_PHONE);
                }else if (key.equals("email")){
                    nameText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }else if(key.equals("password")){
                    nameText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                nameText.setText(value);
                addButton.setText("Update");
            }

            @Override
            public void setListeners(AlertDialog dialog) {
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh map is built per click, so the listener receives exactly one
                        // entry, whose value may be an empty string if the field was cleared.
                        HashMap<String, String> map = new HashMap<>();
                        map.put(key, nameText.getText().toString());
                        onAddedListener.added(map);
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing here skips onAddedListener entirely, so callers see no result on
                        // cancel.
                        dialog.dismiss();
                    }
                });

            }
        });

    }

    public interface OnAdded {
        /**
         * Receives the edited value keyed by the same key passed to getValue.
         */
        void added(HashMap<String, String> map);
    }

}
