/*
 * Supplies one page per plan, each a new PremiumPlanFragment built from that plan's data. As a
 * FragmentStatePagerAdapter it may destroy off-screen pages and call getItem again, which works
 * because each fragment reads its plan from its arguments.
 */
package com.elmera.bidmything.Controllers.Premium;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elmera.bidmything.models.Plan.PlanData;

import java.util.ArrayList;

public class PremiumPlanPager extends FragmentStatePagerAdapter {

    private ArrayList<PlanData> plans;
    private PremiumPlansActivity activity;

    public PremiumPlanPager(FragmentManager manager) {
        super(manager);
    }

    public PremiumPlanPager(PremiumPlansActivity activity, ArrayList<PlanData> plans) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }


    @Override
    public Fragment getItem(int i) {
        return PremiumPlanFragment.newInstance(plans.get(i), "");
    }
}
