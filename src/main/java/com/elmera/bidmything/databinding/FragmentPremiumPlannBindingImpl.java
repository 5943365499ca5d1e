/*
 * Concrete binding for fragment_premium_plann. The public constructor runs mapBindings once over
 * the inflated tree, collecting the ScrollView root and eighteen id-tagged views into a
 * nineteen-slot array. It then reorders those slots into the superclass constructor, clears and
 * re-tags the root, and schedules a first rebind. The layout has no variables or observed fields,
 * so the dirty flag toggles one bit and executeBindings changes no view.
 */
package com.elmera.bidmything.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public class FragmentPremiumPlannBindingImpl extends FragmentPremiumPlannBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers run 1 to 18 in the order listed here; slot 0 is the root. For example,
        // R.id.coupon_applied_label maps to 9, so bindings[9] becomes couponAppliedLabel.
        sViewsWithIds.put(R.id.duration_indicator, 1);
        sViewsWithIds.put(R.id.premium_close_button, 2);
        sViewsWithIds.put(R.id.plan_name, 3);
        sViewsWithIds.put(R.id.premium_sub_title, 4);
        sViewsWithIds.put(R.id.plan_amount, 5);
        sViewsWithIds.put(R.id.plan_net_amount, 6);
        sViewsWithIds.put(R.id.coupon_field, 7);
        sViewsWithIds.put(R.id.coupon_button, 8);
        sViewsWithIds.put(R.id.coupon_applied_label, 9);
        sViewsWithIds.put(R.id.invite_code_field, 10);
        sViewsWithIds.put(R.id.invite_code_button, 11);
        sViewsWithIds.put(R.id.invite_applied_label, 12);
        sViewsWithIds.put(R.id.subscribe_button_layout, 13);
        sViewsWithIds.put(R.id.subcription_button, 14);
        sViewsWithIds.put(R.id.purchase_button_layout, 15);
        sViewsWithIds.put(R.id.premium_button, 16);
        sViewsWithIds.put(R.id.payment_only_layout, 17);
        sViewsWithIds.put(R.id.payment_only_button, 18);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPremiumPlannBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: one root slot plus the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumPlannBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slots are read
        // out of sequence: bindings[9] (coupon_applied_label) comes first and bindings[13]
        // (subscribe_button_layout) comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            );
        // The root of fragment_premium_plann must be a ScrollView; otherwise this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag now that mapBindings has used it, before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to the
        // single pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write consistent with reads in hasPendingBindings and the
                // reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The binding keeps no variables, so the value is discarded and true comes back for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field ids exist; false means no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass, since no expression in the layout
            // writes to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
