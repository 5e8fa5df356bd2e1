/*
 * Supplies a paged view with one HoroscopePageFragment per list entry, giving each page its
 * position, its horoscope and the single selection listener shared by all pages.
 */
package com.cyletec.horoscope.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.ui.fragments.HoroscopePageFragment;

import java.util.List;

public class HoroscopePagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = HoroscopePagerAdapter.class.getName();

    private List<Horoscope> horoscopes;
    private HoroscopePageFragment.HoroscopePageFragmentListener listener;

    public HoroscopePagerAdapter(FragmentManager fm, List<Horoscope> horoscopes,
                                 HoroscopePageFragment.HoroscopePageFragmentListener listener) {
        super(fm);

        // The list is held by reference, so getCount follows later changes to the caller's list.
        this.horoscopes = horoscopes;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        HoroscopePageFragment horoscopePageFragment = HoroscopePageFragment.newInstance(position,
                horoscopes.get(position));
        // The listener is not part of the fragment's arguments, so it is set on every fragment
        // this method creates.
        horoscopePageFragment.setListener(listener);

        return horoscopePageFragment;
    }

    @Override
    public int getCount() {
        return horoscopes.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 30% of the pager width, so three pages fill 90% and parts of
        // neighbouring pages stay visible.
        return 0.30f;
    }
}
