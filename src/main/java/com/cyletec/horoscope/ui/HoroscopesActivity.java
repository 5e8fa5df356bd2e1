/*
 * Hosts the horoscope list fragment and opens the result screen for whichever horoscope the user
 * picks. onCreate builds the fragment, registers this activity as its listener and places it in
 * the main_content container. The fragment then reports clicks back through onHoroscopeClicked.
 */
package com.cyletec.horoscope.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.ui.fragments.HoroscopesListFragment;

/**
 * Horoscopes selector activity.
 */
public class HoroscopesActivity extends BaseActivity implements
        HoroscopesListFragment.HoroscopesListFragmentListener {
    private HoroscopesListFragment horoscopesListFragment;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, HoroscopesActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        horoscopesListFragment = HoroscopesListFragment.newInstance(false);
        horoscopesListFragment.setListener(this);
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, for the new one that has this activity as its listener.
        getFragmentManager().beginTransaction().replace(R.id.main_content, horoscopesListFragment)
                .commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_horoscopes;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String getScreenName() {
        return "HoroscopeSelectorScreen";
    }

    @Override
    public void onHoroscopeClicked(Horoscope horoscope) {
        Intent intent = HoroscopeActivity.getCallingIntent(this, horoscope, true);
        startActivity(intent);
    }
}
