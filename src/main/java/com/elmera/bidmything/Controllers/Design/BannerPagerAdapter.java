/*
 * Turns a comma-separated string of image URLs into pager pages, one BannerFragment per URL. When
 * the card's user is the logged-in user and readOnly is false, one more empty page is added at the
 * end as the add slot. Fragments are tracked by position between instantiateItem and destroyItem
 * so callers can reach the live page.
 */
package com.elmera.bidmything.Controllers.Design;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.models.Card.CardData;

public class BannerPagerAdapter  extends FragmentStatePagerAdapter {
    public  String data[];
    CardData cardData;
    public boolean readOnly;
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    private int progress = 1;

    public BannerPagerAdapter(FragmentManager fm, String imageUris, CardData cardData) {
        super(fm);
        // Null or "" gives no pages. For example, "a,b" gives two. Trailing empty pieces are
        // dropped by split, so "a," gives one.
        if(imageUris!=null&&!imageUris.equals("")){
            this.data = imageUris.split(",");
        }else{
            this.data = new String[0];
        }
        this.cardData = cardData;
    }

    @Override
    public Fragment getItem(int position) {
        // This position exists only when getCount adds the extra page. It passes an empty image,
        // so the fragment shows the add button.
        if(position== data.length){
            return BannerFragment.newInstance("", readOnly ? "" : String.valueOf(cardData.getUserId()));
        }else{
            return BannerFragment.newInstance(data[position],  !readOnly?String.valueOf(cardData.getUserId()):"");
        }
    }

    @Override
    public int getCount() {
        // For example, two URLs on the user's own card with readOnly false give 3 pages. With
        // readOnly true, or on another user's card, they give 2.
        return data.length + (cardData.getUserId()==(BaseActivity.getLoginData().getId())&& !readOnly ? 1 : 0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The entry stays until destroyItem removes it. A position whose fragment is gone returns
        // null from getRegisteredFragment.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }


    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged rebuilds every page, so changes to data or
        // readOnly show up.
        return POSITION_NONE;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
