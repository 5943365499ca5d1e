/*
 * Binds each CardData in the list it shares with WorldActivity to a card_layout row. Tapping a row
 * opens the card in one of two screens chosen by its theme. The user's own cards get a delete
 * dialog on long press that calls WorldActivity.removeCard. Other cards show a bookmark button,
 * and the holder itself handles that request's reply as a ServerResponseListener, flipping the
 * card's bookmark flag on success and redrawing the list.
 */
package com.elmera.bidmything.Controllers.World;

import android.content.DialogInterface;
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
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.DisplayThemes.CardDisplayTheme1;
import com.elmera.bidmything.Helpers.DialogHelper;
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

public class WorldAdapter extends RecyclerView.Adapter<WorldAdapter.VH> {

    /**
     * Same list object that WorldActivity fills and clears, so a removal here also shrinks the
     * activity's list.
     */
    private final ArrayList<CardData> cards;
    /**
     * Used as the context for intents, dialogs and Glide, and as the source of the login id, the
     * loader and removeCard.
     */
    WorldActivity activity;

    public WorldAdapter(ArrayList<CardData> cards, WorldActivity activity) {
        this.cards = cards;
        this.activity = activity;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_layout, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setup(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    public class VH extends RecyclerView.ViewHolder implements ServerResponseListener {
        private final String BOOKMARK = "bookmark";
        /**
         * Flag sent with the bookmark call and matched in positiveResponse.
         */
        private static final int ADD_BOOKMARK = 1;
        View view;
        TextView cardName;
        private final ImageView cardImage;
        private final ImageView cardBookmark;
        CardInterface cardApis;
        private final View addDetailsButton;

        public VH(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            cardName = view.findViewById(R.id.card_name);
            cardImage = view.findViewById(R.id.card_image);
            cardBookmark = view.findViewById(R.id.bookmark_btn);
            addDetailsButton = view.findViewById(R.id.card_add_details_button);
        }

        /**
         * Holders are recycled, so bookmark visibility, the long-press listener and the image are
         * set in both branches below rather than left from an earlier card.
         */
        public void setup(CardData card) {
            // A new CardInterface client is built on each bind, using the token read at that
            // moment.
            cardApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(CardInterface.class);
            addDetailsButton.setVisibility(View.GONE);
            cardName.setTextColor(Color.BLACK);
            cardName.setText(card.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Theme 1 opens CardDisplayTheme1 and any other theme value opens
                    // DesignerActivity; both receive the card as the intent_card extra, which
                    // requires CardData to be Parcelable or Serializable.
                    if (card.getTheme() == 1) {
                        Intent intent = new Intent(activity,CardDisplayTheme1.class);
                        intent.putExtra("intent_card",card);
                        activity.startActivity(intent);
                    } else {
                        Intent i = new Intent(activity, DesignerActivity.class);
                        i.putExtra("intent_card", card);
                        activity.startActivity(i);
                    }
                }

            });
            // Own cards can be deleted; others' cards can be bookmarked
            if (card.getUserId() == activity.getLoginData().getId()) {
                cardBookmark.setVisibility(View.GONE);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        DialogHelper.with(activity)
                                .confirm("Do you want to delete this card?", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The server call and the local removal happen together,
                                        // so the row disappears before the server answers;
                                        // cards.remove drops the first element equal to card.
                                        activity.removeCard(card);
                                        cards.remove(card);
                                        notifyDataSetChanged();
                                    }
                                });
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            } else {
                cardBookmark.setVisibility(View.VISIBLE);
                // Clears a delete listener left over from an earlier bind of this recycled holder
                // to one of the user's own cards.
                view.setOnLongClickListener(null);
                // A value of 0 shows the add icon and any other value shows the remove icon.
                if (card.getBookmarked() == 0)
                    cardBookmark.setImageResource(R.drawable.bookmark_plus);
                else {
                    cardBookmark.setImageResource(R.drawable.bookmark_minus);
                }
                cardBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startLoader();
                        // The reply goes to this holder rather than the activity, under
                        // ADD_BOOKMARK; the same call is made whether or not the card is already
                        // bookmarked.
                        new RetroFitHelper<BookmarkResponse>(VH.this).startCall(cardApis.doPostAddBookmark(String.valueOf(card.getId()), String.valueOf(activity.getLoginData().getId())), ADD_BOOKMARK);
                    }
                });
            }

            if (card.getProfile() != null && card.getProfile().length() != 0) {
                // The profile field may hold several comma-separated image addresses, and only the
                // first is shown, so "a.jpg,b.jpg" loads "a.jpg".
                if (card.getProfile().contains(",")) {
                    Glide.with(activity).load(card.getProfile().split(",")[0]).placeholder(R.drawable.wave).into(cardImage);
                } else {
                    Glide.with(activity).load(card.getProfile()).placeholder(R.drawable.wave).into(cardImage);
                }
            } else {
                cardImage.setImageResource(R.drawable.wave);
                // Cancels any Glide load still aimed at this recycled view, so an earlier card's
                // image cannot replace the placeholder.
                Glide.clear(cardImage);
            }
        }

        @Override
        public void positiveResponse(String tag, String response) {

        }

        @Override
        public void positiveResponse(String tag, Object response) {

        }

        @Override
        public void positiveResponse(int flag, Object responseObj, Headers headers) {
            activity.stopLoader();
            switch (flag) {
                case ADD_BOOKMARK: {
                    ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                        @Override
                        public void preformCode() {
                            BookmarkResponse bookmarkResponse = (BookmarkResponse) responseObj;
                            // The card is found by the id in the reply rather than by this
                            // holder's card, because the holder may have been rebound before the
                            // reply arrives. The flip then maps 1 to (1+1)%2 = 0 and 0 to 1.
                            CardData cardData = CardData.findCardById(cards, bookmarkResponse.getData().getCard_id());
                            // Toggle the bookmark state between 0 and 1
                            cardData.setBookmarked((cardData.getBookmarked() + 1) % 2);
                            // Redraws every row so the new icon appears.
                            notifyDataSetChanged();
                        }
                    });
                }

            }
        }

        @Override
        public void negativeResponse(String tag, String errors) {

        }

        @Override
        public void negativeResponse(int flag, String errorMessage, int errorCode) {
            // On failure only the loader is stopped and a toast is shown; the bookmark flag and
            // icon stay as they were.
            activity.stopLoader();
            ToastHelper.toast(activity.getString(R.string.negativeResponseMessage));
        }
    }


}
