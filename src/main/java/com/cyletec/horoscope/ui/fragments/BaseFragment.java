/*
 * Base for fragments that inflate their own layout, bind its marked views and then set them up.
 * Subclasses supply the layout id and the setup step.
 */
package com.cyletec.horoscope.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates the subclass layout, binds its views and lets it set them up.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, so bound fields can be used in initLayout.
        initLayout(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings so the fragment holds no views once its view is gone.
        ButterKnife.unbind(this);
    }

    protected abstract int getFragmentLayout();

    protected abstract void initLayout(Bundle savedInstanceState);
}
