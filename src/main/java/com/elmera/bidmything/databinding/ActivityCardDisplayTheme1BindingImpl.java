/*
 * Concrete binding for activity_card_display_theme1 that finds its views through a fixed table of
 * view ids and keeps no data variables or observed fields. The public constructor has mapBindings
 * walk the root view and fill a 46-slot array: slot 0 holds the root, and slots 1 to 45 hold the
 * ids listed in sViewsWithIds. The private constructor casts each slot to its view type and passes
 * it to the superclass. Rebinding is tracked by one dirty flag, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings tests.
 */
package com.elmera.bidmything.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmera.bidmything.R;

public class ActivityCardDisplayTheme1BindingImpl extends ActivityCardDisplayTheme1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so every view comes from this layout's own tree.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // holds the root. Each index here must match the index the private constructor reads for
        // that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.bottom_menu_home, 2);
        sViewsWithIds.put(R.id.home_title, 3);
        sViewsWithIds.put(R.id.bottom_menu_about, 4);
        sViewsWithIds.put(R.id.about_title, 5);
        sViewsWithIds.put(R.id.bottom_menu_files, 6);
        sViewsWithIds.put(R.id.files_title, 7);
        sViewsWithIds.put(R.id.bottom_menu_gallery, 8);
        sViewsWithIds.put(R.id.gallery_title, 9);
        sViewsWithIds.put(R.id.bottom_menu_videos, 10);
        sViewsWithIds.put(R.id.video_title, 11);
        sViewsWithIds.put(R.id.nested_scroll_view, 12);
        sViewsWithIds.put(R.id.header_gap, 13);
        sViewsWithIds.put(R.id.card_name, 14);
        sViewsWithIds.put(R.id.card_company, 15);
        sViewsWithIds.put(R.id.quick_links, 16);
        sViewsWithIds.put(R.id.social_links, 17);
        sViewsWithIds.put(R.id.recycler, 18);
        sViewsWithIds.put(R.id.gallery_layout, 19);
        sViewsWithIds.put(R.id.gallery_show_more, 20);
        sViewsWithIds.put(R.id.galleryList, 21);
        sViewsWithIds.put(R.id.video_layout, 22);
        sViewsWithIds.put(R.id.videos_show_more, 23);
        sViewsWithIds.put(R.id.videoList, 24);
        sViewsWithIds.put(R.id.request_layout, 25);
        sViewsWithIds.put(R.id.request_access_button, 26);
        sViewsWithIds.put(R.id.appbar, 27);
        sViewsWithIds.put(R.id.collapsing_toolbar, 28);
        sViewsWithIds.put(R.id.top_layout, 29);
        sViewsWithIds.put(R.id.profile_pager, 30);
        sViewsWithIds.put(R.id.menu_back, 31);
        sViewsWithIds.put(R.id.menu_logo, 32);
        sViewsWithIds.put(R.id.menu_buttons_layout, 33);
        sViewsWithIds.put(R.id.menu_save_button, 34);
        sViewsWithIds.put(R.id.menu_call_button, 35);
        sViewsWithIds.put(R.id.menu_share_button, 36);
        sViewsWithIds.put(R.id.profile_indicator, 37);
        sViewsWithIds.put(R.id.toolbar, 38);
        sViewsWithIds.put(R.id.holder_layout, 39);
        sViewsWithIds.put(R.id.back_holder, 40);
        sViewsWithIds.put(R.id.logo_holder, 41);
        sViewsWithIds.put(R.id.floating_button_add_contact, 42);
        sViewsWithIds.put(R.id.floating_button_call, 43);
        sViewsWithIds.put(R.id.floating_button_share, 44);
        sViewsWithIds.put(R.id.logo_icon, 45);
    }

    public ActivityCardDisplayTheme1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the array size: the root in slot 0 plus the 45 numbered slots, so adding an id to
        // the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityCardDisplayTheme1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, consistent with the empty switch in
        // onFieldChange. Each argument is read from the slot mapped to its id: R.id.about_title
        // maps to 5, so bindings[5] becomes aboutTitle, and bindings[0], the root, becomes
        // rootView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[27]
            , (android.view.View) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[41]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[45]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[37]
            , (androidx.viewpager.widget.ViewPager) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.Button) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[38]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[23]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        // Field initialisers run before this body, so this replaces the all-ones starting value of
        // mDirtyFlags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or fields needing their own
                // bits. The lock is the same one hasPendingBindings and executeBindings take, so a
                // set, a check and a clear cannot interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; after executeBindings this returns false until
            // invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored and true is returned for every variableId, so setting a variable never
        // changes the views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local field ids, no change is ever reported and no rebind starts from one.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a rebind only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
