/*
 * Shows the dashboard's cards in a RecyclerView, one card_layout row per CardData, with the card's
 * name, the first of its profile images and a notification dot whose visibility comes from stored
 * preferences. Tapping a row opens DesignerActivity with the card passed as an extra. A long press
 * asks for confirmation, then removes the card through the activity and from the shared list
 * before refreshing the whole view.
 */
package com.elmera.bidmything.Controllers.Dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.models.Card.CardData;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.VH> {
    /**
     * The caller's list object is kept, not copied, so deleting from it here also changes the list
     * the activity passed in.
     */
    private final ArrayList<CardData> cards;
    DashboardActivity activity;

    public DashboardAdapter(DashboardActivity activity, ArrayList<CardData> cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Rows are recycled, so setup resets every view and listener for the new card rather than
        // relying on values from an earlier bind.
        holder.setup(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView cardName;
        View view;
        private final ImageView cardImage;
        private final View cardNotification;

        public VH(View view) {
            super(view);
            this.view = view;
            cardName = view.findViewById(R.id.card_name);
            cardImage = view.findViewById(R.id.card_image);
            cardNotification = view.findViewById(R.id.card_notification);
        }

        public void setup(final CardData card) {
            cardName.setText(card.getName());
            // The card id is turned into a string to key the stored notification flag. Both
            // branches set visibility, so a recycled row never keeps another card's dot.
            if (SharedPreferencesHelper.isCardNotificationAvailable(String.valueOf(card.getId())))
                cardNotification.setVisibility(View.VISIBLE);
            else
                cardNotification.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DesignerActivity.class);
                    intent.putExtra("intent_card", card);
                    activity.startActivity(intent);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Nothing changes until the user confirms. On confirm the activity is told
                    // first, then the card leaves this list, and notifyDataSetChanged redraws
                    // every row because no single position is tracked.
                    DialogHelper.with(activity).confirm("Do you want to delete this card?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.removeCard(card);
                            cards.remove(card);
                            notifyDataSetChanged();
                        }
                    });
                    // Returning true consumes the long press, so the plain click listener does not
                    // also open the designer.
                    return true;
                }
            });
            // A profile may hold several comma-separated images; the first one is shown
            if (card.getProfile() != null && card.getProfile().length() != 0) {
                if (card.getProfile().contains(","))
                    Glide.with(activity).load(card.getProfile().split(",")[0]).into(cardImage);
                else
                    Glide.with(activity).load(card.getProfile()).into(cardImage);
            } else
                cardImage.setImageDrawable(null);
        }
    }
}
