/*
 * Opens a dialog where the user names a new card and picks a category from the app config, then
 * passes a built CardData to the OnAdded callback. Categories come from the static config data on
 * BaseActivity. When that data is missing, the add button starts a config request through
 * ApiManager and stops. This class is the request's listener, so a successful reply is saved to
 * shared preferences and to BaseActivity.configData, and the next tap can go on.
 */
package com.elmera.bidmything.Helpers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Config.CategoryData;
import com.elmera.bidmything.models.Config.ConfigResponse;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.ServerResponseListener;

import java.util.HashMap;

import okhttp3.Headers;

public class CardHelper implements ServerResponseListener {

    /**
     * Tag of the config request; positiveResponse uses it to recognise the reply.
     */
    private static final String CONFIG = "config";

    /**
     * Receives the card only after both category checks pass, just before the dialog is dismissed.
     */
    OnAdded onAdded;
    BaseActivity activity;

    public CardHelper(BaseActivity activity, OnAdded onAdded) {
        this.activity = activity;
        this.onAdded = onAdded;

    }

    /**
     * The anonymous ViewHandler's fields hold the views and the chosen category for this one
     * dialog instance.
     */
    public void getCard() {
        DialogHelper.with(activity).showCustomDialog(R.layout.add_card_layout, new DialogHelper.ViewHandler() {
            public EditText nameText;
            public Button addButton;
            public Button cancelButton;
            public AutoCompleteTextView categoryList;
            // Set only by tapping a suggestion; typing text alone leaves it null.
            public CategoryData selectedCategory;

            @Override
            public void init(final AlertDialog dialog) {
                nameText = dialog.findViewById(R.id.card_name);
                addButton = dialog.findViewById(R.id.card_add_btn);
                cancelButton = dialog.findViewById(R.id.card_cancel_btn);
                categoryList = dialog.findViewById(R.id.category);
                ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
                // Config may not be loaded yet; the add button refetches it in that case
                if (BaseActivity.getConfigData() != null) {
                    arrayAdapter.addAll(BaseActivity.getConfigData().getCategories());
                }
                categoryList.setAdapter(arrayAdapter);


            }

            @Override
            public void setListeners(final AlertDialog dialog) {

                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Without config no category can be checked; a fetch starts and the user
                        // must tap again after it returns, then pick a category.
                        if(BaseActivity.getConfigData()==null){
                            fetchConfig();
                            ToastHelper.toast("Slow internet, Please try again.");
                            return;
                        }

                        // A dialog opened before config loaded gets its categories now.
                        ArrayAdapter arrayAdapter = (ArrayAdapter) categoryList.getAdapter();
                        if (arrayAdapter.isEmpty()) arrayAdapter.addAll(BaseActivity.getConfigData().getCategories());

                        // Two checks are needed. A suggestion must have been tapped, and the
                        // current text must still match a category by name, because the user may
                        // edit the field after picking.
                        if (selectedCategory != null) {
                            CardData data = new CardData();
                            data.setName(nameText.getText().toString());
                            // The creation time is stored as a string of epoch milliseconds.
                            data.setTimestamp(System.currentTimeMillis() + "");
                            CategoryData category = CategoryData.findCategoryByName(BaseActivity.getConfigData().getCategories(), categoryList.getText().toString());
                            if (category == null) {
                                categoryList.setError("Please Select A valid category");
                                return;
                            }
                            // The id comes from the name lookup, not from selectedCategory, so the
                            // saved id follows the text now in the field.
                            data.setCategoryId(category.getId());
                            onAdded.added(data);
                            dialog.dismiss();
                        } else {
                            categoryList.setError("Please Select A category");
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Index into the full category list; this value is only checked for null,
                        // and the id is taken from the name lookup.
                        selectedCategory = BaseActivity.getConfigData().getCategories().get(position);
                    }
                });
            }
        });
    }

    /**
     * Posts user_id to api/user/config and sends "0" when nobody is logged in. The reply reaches
     * positiveResponse(String, Object) under the CONFIG tag.
     */
    private void fetchConfig() {
        ApiManager apiManager = new ApiManager(activity, this);
        // JSON parsing is on and the target class is set, so the reply object can be cast to
        // ConfigResponse.
        apiManager.doJsonParsing(true);
        apiManager.setClassTypeForJson(ConfigResponse.class);
        HashMap<String, String> uploadData = new HashMap<>();
        uploadData.put("user_id", BaseActivity.getLoginData() == null ? "0" : BaseActivity.getLoginData().getId() + "");
        apiManager.getStringPostResponse(CONFIG, "api/user/config", uploadData);
    }

    /**
     * Unused callback form; the config reply arrives through the tag and object form.
     */
    @Override
    public void positiveResponse(int requestCode, Object data, Headers headers) {

    }

    @Override
    public void positiveResponse(String tag, String data) {

    }

    @Override
    public void positiveResponse(String tag, Object data) {
        if (tag.equals(CONFIG)) {
            ConfigResponse config = (ConfigResponse) data;
            // An unsuccessful reply stores nothing, so config stays null and the next tap on add
            // starts another fetch.
            if (config.isSuccess()) {
                SharedPreferencesHelper.saveConfig(config.getData());
                // The add button reads this static field on its next tap.
                BaseActivity.configData = config.getData();
            }
        }
    }

    /**
     * Failures are ignored; config stays null, so the next add tap fetches again.
     */
    @Override
    public void negativeResponse(String tag, String response) {

    }

    @Override
    public void negativeResponse(int requestCode, String message, int responseCode) {

    }

    /**
     * Implemented by the caller to receive the new card.
     */
    public interface OnAdded {
        void added(CardData card);
    }
}
