/*
 * Supplies a RecyclerView with exactly five subscription rows, each inflated from the subscription
 * item layout. onBindViewHolder does nothing, so every row shows the layout exactly as inflated.
 */
package com.elmera.bidmything.Controllers.Premium;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.databinding.SubscriptionItemBinding;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.VH> {

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the inflater does not apply layout params
        // declared on the row's root.
        SubscriptionItemBinding binding = SubscriptionItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new VH(binding);
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    public class VH extends RecyclerView.ViewHolder {
        private final SubscriptionItemBinding binding;

        public VH(SubscriptionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
