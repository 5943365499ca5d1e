/*
 * Binds each access request to a row with the requester's name, e-mail, avatar and an allowed
 * switch. A toggle first records the new state on the request and marks its row in disabledIndex.
 * It then redraws the list and passes the change to RequestListHelper, which also supplies the
 * activity that Glide loads into. Only one row can be disabled at a time, since disabledIndex
 * holds a single position.
 */
package com.elmera.bidmything.Controllers.Design;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.ViewHelpers.RequestListHelper;
import com.elmera.bidmything.databinding.RequestAccessItemBinding;
import com.elmera.bidmything.models.Authentication.LoginData;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestData;

import java.util.ArrayList;

/**
 * Access requests of a card, each with a grant/revoke switch. The row whose change is on its way
 * to the server (disabledIndex) is disabled until the helper resets it to -1.
 */
public class RequestListAdapter extends RecyclerView.Adapter<RequestListAdapter.VH> {

    /**
     * Position of the row waiting for the server; -1 means none, since no row has that position.
     */
    public int disabledIndex = -1;
    private final ArrayList<AccessRequestData> requests;
    private final RequestListHelper helper;

    public RequestListAdapter(ArrayList<AccessRequestData> requests, RequestListHelper helper) {
        this.requests = requests;
        this.helper = helper;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(RequestAccessItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The row's listener captures this position, so it names the row as it was at bind time.
        holder.setup(requests.get(position), position);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private final RequestAccessItemBinding binding;

        public VH(RequestAccessItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setup(AccessRequestData request, int position) {
            LoginData requester = request.getRequester();
            binding.requestUserName.setText(requester.getName());
            binding.requestUserEmail.setText(requester.getEmail());
            if (Strings.isNotEmpty(requester.getProfile())) {
                Glide.with(helper.activity).load(requester.getProfile()).dontAnimate().into(binding.requestUserImage);
            } else {
                // Clearing cancels any load started for an earlier requester shown in this
                // recycled view.
                Glide.clear(binding.requestUserImage);
                binding.requestUserImage.setImageResource(android.R.drawable.ic_menu_myplaces);
            }
            // The listener is cleared first so setting the recycled switch does not send a change.
            binding.requestSwitch.setOnCheckedChangeListener(null);
            binding.requestSwitch.setChecked(request.isAllowed());
            // Every row but the pending one is enabled, so a rebind after disabledIndex is reset
            // enables the pending row again.
            binding.requestSwitch.setEnabled(position != disabledIndex);
            binding.requestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new state is kept at once, so the row shows it after the helper's reset.
                    request.setAllowed(isChecked);
                    disabledIndex = position;
                    // A full redraw applies the new disabledIndex to every row, which also
                    // re-enables any row disabled before.
                    notifyDataSetChanged();
                    helper.changeState(request, isChecked);
                }
            });
        }
    }
}
