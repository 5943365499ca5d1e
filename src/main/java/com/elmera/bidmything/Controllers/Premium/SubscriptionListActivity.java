/*
 * Shows a vertical list backed by SubscriptionAdapter. The layout manager is set before the
 * adapter, and the adapter's fixed count decides how many rows appear.
 */
package com.elmera.bidmything.Controllers.Premium;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmera.bidmything.R;
import com.elmera.bidmything.databinding.ActivitySubscriptionListBinding;

public class SubscriptionListActivity extends AppCompatActivity {

    private SubscriptionAdapter adapter;
    private ActivitySubscriptionListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_subscription_list);

        initUI();
    }

    private void initUI() {
        adapter = new SubscriptionAdapter();
        binding.subscriptionList.setLayoutManager(new LinearLayoutManager(this));
        binding.subscriptionList.setAdapter(adapter);
    }
}
