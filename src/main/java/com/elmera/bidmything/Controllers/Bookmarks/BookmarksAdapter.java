/*
 * Binds each CardData to a card_layout row showing its name, its first image and a bookmark
 * toggle. Tapping a row opens DesignerActivity with that card. For cards the logged-in user does
 * not own, the toggle shows a plus or minus icon from the bookmarked flag. Tapping it shows the
 * activity's loader and sends a bookmark request with the holder as listener. A successful reply
 * flips the flag on the matching card in the shared list and redraws every row.
 */
package com.elmera.bidmything.Controllers.Bookmarks;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Bookmark.BookmarkResponse;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import java.util.ArrayList;

import okhttp3.Headers;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.VH> {
    /**
     * The same list object the creating activity holds, so flag changes here are visible there.
     */
    ArrayList<CardData> cards;
    /**
     * Used as context for Glide and intents, and to show or hide the loader.
     */
    BaseActivity activity;

    public BookmarksAdapter(ArrayList<CardData> cards, BaseActivity activity) {
        this.cards = cards;
        this.activity = activity;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setup(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Each holder is its own response listener, so a reply reaches the holder that sent the
     * request.
     */
    public class VH extends RecyclerView.ViewHolder implements ServerResponseListener {
        private final String BOOKMARK = "bookmark";
        View view;
        TextView cardName;
        private final ImageView cardImage;
        private final ImageView cardBookmark;
        private final int ADD_BOOKMARK = 1;
        private final CardInterface cardApis;
        public VH(@NonNull View itemView) {
            super(itemView);
            // Every holder builds its own API client with the token read at creation time.
            cardApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken())
                    .create(CardInterface.class);
            view = itemView;
            cardName = itemView.findViewById(R.id.card_name);
            cardImage = itemView.findViewById(R.id.card_image);
            cardBookmark = itemView.findViewById(R.id.bookmark_btn);
        }

        /**
         * Runs on every bind of a reused holder, so each branch sets visibility, icon and image
         * explicitly to clear the previous card's state.
         */
        public void setup(CardData card) {
            cardName.setTextColor(Color.BLACK);
            cardName.setText(card.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DesignerActivity.class);
                    // The card object travels in the intent under "intent_card".
                    intent.putExtra("intent_card",card);
                    activity.startActivity(intent);
                }
            });
            // Cards owned by the logged-in user get no bookmark button.
            if (!(card.getUserId() == BaseActivity.getLoginData().getId())){
                cardBookmark.setVisibility(View.VISIBLE);
                // A flag of 0 shows the plus icon; any other value shows the minus icon.
                if (card.getBookmarked() == 0)
                    cardBookmark.setImageResource(R.drawable.bookmark_plus);
                else
                    cardBookmark.setImageResource(R.drawable.bookmark_minus);
                cardBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startLoader();
                        RetroFitHelper retroFitHelper = new RetroFitHelper(VH.this);
                        // The same call serves both adding and removing; the card id and user id
                        // go as strings, tagged ADD_BOOKMARK.
                        retroFitHelper.startCall(cardApis.doPostAddBookmark(String.valueOf(card.getId()),String.valueOf(BaseActivity.getLoginData().getId())),ADD_BOOKMARK);
                    }
                });
            } else {
                cardBookmark.setVisibility(View.GONE);
            }

            // A null or empty profile clears the image so a recycled row doesn't keep an old
            // picture.
            if (card.getProfile() == null || card.getProfile().length() == 0)
                cardImage.setImageDrawable(null);
            else if (card.getProfile().contains(",")){
                // For a comma-separated profile only the first entry loads, e.g. "a.jpg,b.jpg"
                // loads "a.jpg".
                Glide.with(activity).load(card.getProfile().split(",")[0]).into(cardImage);
            }
            else
                Glide.with(activity).load(card.getProfile()).into(cardImage);

        }

        @Override
        public void negativeResponse(String requestId, String data) {

        }

        @Override
        public void negativeResponse(int requestCode, String data, int responseCode) {
            // On failure the loader stops and a generic message shows; the bookmark flag is left
            // unchanged.
            activity.stopLoader();
            ToastHelper.toast(activity.getString(R.string.negativeResponseMessage));
        }

        @Override
        public void positiveResponse(String requestId, String data) {

        }

        @Override
        public void positiveResponse(String requestId, Object data) {

        }

        @Override
        public void positiveResponse(int requestCode, Object responseObj, Headers headers) {
            // The loader stops before the request-code check, so any successful reply hides it.
            activity.stopLoader();
            if (requestCode == ADD_BOOKMARK){
                ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                    @Override
                    public void preformCode() {
                        BookmarkResponse bookmarkResponse = (BookmarkResponse) responseObj;
                        // The card is located by the id the server returns rather than by the
                        // holder's position.
                        CardData temp = CardData.findCardById(cards,bookmarkResponse.getData().getCard_id());
                        // Toggles the flag: 0 gives (0+1)%2 = 1, and 1 gives (1+1)%2 = 0.
                        temp.setBookmarked((temp.getBookmarked()+1)%2);
                        // Rebinds all rows so the changed card's icon is redrawn.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
