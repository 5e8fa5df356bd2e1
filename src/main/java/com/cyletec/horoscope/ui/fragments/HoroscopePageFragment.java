/*
 * Shows one horoscope page with its image and name, and highlights the background when the
 * horoscope is marked selected. The page number and the Parcelable horoscope arrive through the
 * arguments bundle that newInstance builds, and onCreate reads them back. A tap on the image
 * reports the horoscope to an optional listener, which is set separately through setListener.
 */
package com.cyletec.horoscope.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;

public class HoroscopePageFragment extends Fragment {
    public static final String ARG_PAGE = "page";
    public static final String ARG_HOROSCOPE = "horoscope";

    private static final String TAG = HoroscopePageFragment.class.getName();

    /**
     * Page position read from ARG_PAGE. It is only stored and exposed through getPageNumber.
     */
    private int mPageNumber;
    private Horoscope horoscope;
    private RelativeLayout horoscopeLayout;

    /**
     * May be null. In that case taps on the image are logged but go nowhere.
     */
    private HoroscopePageFragmentListener listener;

    /**
     * Values in the arguments bundle outlast the fragment being recreated, which plain fields set
     * by a constructor would not.
     */
    public static HoroscopePageFragment newInstance(int page, Horoscope horoscope) {
        HoroscopePageFragment fragment = new HoroscopePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putParcelable(ARG_HOROSCOPE, horoscope);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(HoroscopePageFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance. Without arguments, getArguments() returns null
        // and this line throws.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        horoscope = getArguments().getParcelable(ARG_HOROSCOPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout with the horoscope image and name.
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_horoscope_page, container, false);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.horoscopeImage);
        TextView textView = (TextView) rootView.findViewById(R.id.horoscopeName);
        horoscopeLayout = (RelativeLayout) rootView.findViewById(R.id.horoscopeLayout);

        imageView.setImageResource(horoscope.getDrawableResId());
        textView.setText(horoscope.getName());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "horoscope selected");

                // Always reports true; tapping an already selected horoscope does not deselect it.
                horoscopeSelected(true);
            }
        });

        // The highlight reflects isSelected only when the view is built, so a later selection
        // change shows only after the view is inflated again.
        if (horoscope.isSelected()) {
            horoscopeLayout.setBackgroundResource(R.color.colorAccent);
        } else {
            horoscopeLayout.setBackgroundResource(android.R.color.background_light);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void horoscopeSelected(boolean selected) {
        if (listener != null) {
            listener.horoscopeSelected(horoscope, selected);
        }
    }

    public interface HoroscopePageFragmentListener {
        void horoscopeSelected(Horoscope horoscope, boolean selected);
    }
}
