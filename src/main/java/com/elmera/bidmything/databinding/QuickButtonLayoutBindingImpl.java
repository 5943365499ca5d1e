/*
 * Copies the icon and colour of the bound SocialData onto the floating action button of
 * quick_button_layout. Changes are tracked in a bit field: setSocialData sets bit 0x1 and
 * invalidateAll sets bit 0x2, and both then request a rebind. executeBindings later takes and
 * clears the bits, and reapplies the button state when either bit is set. Every read and write of
 * the flags holds the instance lock.
 */
package com.elmera.bidmything.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.BR;

public class QuickButtonLayoutBindingImpl extends QuickButtonLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so neither view is located by id; mapBindings finds them through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public QuickButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2: slot 0 is the root FrameLayout and slot 1 is the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private QuickButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings matched on, for both views. setRootTag then stores this
        // binding on the root so later lookups can find it.
        this.mboundView0.setTag(null);
        this.socialButton.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the button is styled even if setSocialData is never
        // called. With no data, that pass applies a null icon and a tint built from colour 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced; 0x2 on its own still
                // matches the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.socialData is accepted. Any other id leaves the state untouched and returns
        // false.
        if (BR.socialData == variableId) {
            // Casting a non-SocialData value throws ClassCastException; null passes through and
            // clears the data.
            setSocialData((com.elmera.bidmything.models.item.SocialData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSocialData(@Nullable com.elmera.bidmything.models.item.SocialData SocialData) {
        this.mSocialData = SocialData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first; the views themselves change only when executeBindings runs
        // after the requested rebind.
        notifyPropertyChanged(BR.socialData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and there are no cases, so no observable change ever marks
        // this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the flags under the lock, so a setter that runs during this pass
            // sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmera.bidmything.models.item.SocialData socialData = mSocialData;
        android.graphics.drawable.Drawable socialDataIcon = null;
        int socialDataColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null SocialData keeps the defaults of no icon and colour 0, so the tint
                // becomes a state list holding only 0.
                if (socialData != null) {
                    // read socialData.icon
                    socialDataIcon = socialData.getIcon();
                    // read socialData.color
                    socialDataColor = socialData.getColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.socialButton, socialDataIcon);
            // api target 21
            if(getBuildSdkInt() >= 21) {
                this.socialButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(socialDataColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): socialData
        flag 1 (0x2L): null
    flag mapping end*/
}
