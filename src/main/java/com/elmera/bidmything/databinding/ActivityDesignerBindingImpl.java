/*
 * Builds the concrete binding for activity_designer. A static table maps 33 view ids to slot
 * numbers, mapBindings fills a 34-slot array with the root in slot 0, and the private constructor
 * casts each slot into the matching parent field. The layout has no variables and no observed
 * fields, so the dirty flag only tracks whether the first, empty binding pass is still due.
 * invalidateAll sets the flag and calls requestRebind, and executeBindings clears it without
 * touching any view.
 */
package com.elmera.bidmything.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.elmera.bidmything.R;

public class ActivityDesignerBindingImpl extends ActivityDesignerBinding  {

    /**
     * Null because no included layouts need to be resolved by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is the view id, value is its slot in the array mapBindings returns; slots start at 1
        // because slot 0 holds the root. Each value must agree with the index cast in the private
        // constructor, for example R.id.recycler maps to 2 and bindings[2] becomes recycler.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_refresh, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.request_layout, 3);
        sViewsWithIds.put(R.id.request_access_button, 4);
        sViewsWithIds.put(R.id.fab_menu, 5);
        sViewsWithIds.put(R.id.item_theme, 6);
        sViewsWithIds.put(R.id.item_add, 7);
        sViewsWithIds.put(R.id.item_scan, 8);
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.top_layout, 11);
        sViewsWithIds.put(R.id.profile_pager, 12);
        sViewsWithIds.put(R.id.stats_layout, 13);
        sViewsWithIds.put(R.id.stat_icon_layout, 14);
        sViewsWithIds.put(R.id.stat_detail_layout, 15);
        sViewsWithIds.put(R.id.views_layout, 16);
        sViewsWithIds.put(R.id.views_label, 17);
        sViewsWithIds.put(R.id.views_count, 18);
        sViewsWithIds.put(R.id.saves_layout, 19);
        sViewsWithIds.put(R.id.saves_label, 20);
        sViewsWithIds.put(R.id.saves_count, 21);
        sViewsWithIds.put(R.id.calls_layout, 22);
        sViewsWithIds.put(R.id.calls_label, 23);
        sViewsWithIds.put(R.id.calls_count, 24);
        sViewsWithIds.put(R.id.profile_indicator, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.menu_layout, 27);
        sViewsWithIds.put(R.id.gradient_options_layout, 28);
        sViewsWithIds.put(R.id.menu_option_access, 29);
        sViewsWithIds.put(R.id.menu_option_request_list, 30);
        sViewsWithIds.put(R.id.submit, 31);
        sViewsWithIds.put(R.id.toolbar_right_block, 32);
        sViewsWithIds.put(R.id.profile_btn, 33);
    }

    public ActivityDesignerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array length: the root plus the 33 entries of sViewsWithIds. mapBindings runs
        // before the private constructor so the super call can read every view from one array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityDesignerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields; slots are chosen by number, not by position, so
        // bindings[9] (appbar) comes first because appbar is the first parameter.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (FloatingActionMenu) bindings[5]
            , (View) bindings[28]
            , (FloatingActionButton) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[33]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[25]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[31]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (View) bindings[32]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Clears the marker tag the root carried for mapBindings, now that the array is built.
        this.rootView.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds this instance
        // rather than building a new one.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, replacing the all-ones starting value; the lock keeps this write and
        // the reset in executeBindings from interleaving.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, such as 0x1 after invalidateAll, means a pass is still due; it is
            // read under the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
