/*
 * Lists horoscopes in a three-column grid filled by a HoroscopesListPresenter. In selectable mode
 * it keeps exactly one tapped horoscope marked as selected. The selectable flag travels through
 * the arguments bundle. The presenter is attached in onViewCreated, initUi asks it for data, and
 * the data comes back through showHoroscopes, which builds a renderer adapter. Taps from the
 * renderers arrive in onHoroscopeClicked, which first notifies the optional listener and then
 * updates the selection.
 */
package com.cyletec.horoscope.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pedrogomez.renderers.RVRendererAdapter;
import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.HoroscopeCollection;
import com.cyletec.horoscope.ui.presenters.HoroscopesListPresenter;
import com.cyletec.horoscope.ui.renderers.HoroscopeRenderer;
import com.cyletec.horoscope.ui.renderers.HoroscopeRendererBuilder;
import com.cyletec.horoscope.ui.views.HoroscopesListView;

import java.util.ArrayList;

public class HoroscopesListFragment extends BaseFragment implements HoroscopesListView,
        HoroscopeRenderer.OnHoroscopeClicked {
    private static final String SELECTABLE_KEY = "selectable_key";

    private HoroscopesListPresenter presenter;

    /**
     * Package-visible because the view binder assigns and clears this field directly.
     */
    @Bind(R.id.horoscopes_rv)
    RecyclerView horoscopesRV;

    /**
     * Null until showHoroscopes runs; onHoroscopeClicked reads items from it.
     */
    private RVRendererAdapter<Horoscope> adapter;

    /**
     * Stays false when the fragment has no arguments.
     */
    private boolean selectable;

    private HoroscopesListFragmentListener listener;

    public static HoroscopesListFragment newInstance(boolean selectable) {
        HoroscopesListFragment fragment = new HoroscopesListFragment();
        Bundle args = new Bundle();
        args.putBoolean(SELECTABLE_KEY, selectable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUi() {
        presenter.getHoroscopes();
    }

    @Override
    public void showError() {
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showHoroscopes(ArrayList<Horoscope> horoscopes) {
        HoroscopeRendererBuilder horoscopeRendererBuilder =
                new HoroscopeRendererBuilder(getActivity(), this);

        // Each call replaces the whole adapter rather than updating items, so selection flags come
        // only from the new horoscopes.
        adapter =
                new RVRendererAdapter<>(horoscopeRendererBuilder, new HoroscopeCollection(horoscopes));
        horoscopesRV.setAdapter(adapter);
    }

    @Override
    public void onHoroscopeClicked(Horoscope horoscope) {
        // The listener hears every tap, whether or not the list is selectable.
        if (listener != null) {
            listener.onHoroscopeClicked(horoscope);
        }

        if (selectable) {
            Horoscope currentHoroscope;
            // Example: with ids 1 to 12 and a tap on id 5, item 5 is set to selected and the other
            // eleven are cleared, so at most one item stays selected.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                currentHoroscope = adapter.getItem(i);

                if (currentHoroscope.getId() == horoscope.getId()) {
                    currentHoroscope.setSelected(true);
                } else {
                    currentHoroscope.setSelected(false);
                }
            }
            // Every item's flag may have changed, so the whole grid is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(HoroscopesListFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built without newInstance has no arguments and keeps selectable false.
        if (getArguments() != null) {
            selectable = getArguments().getBoolean(SELECTABLE_KEY);
        }

        presenter = new HoroscopesListPresenter();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_horoscopes_list;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // The RecyclerView's own size does not depend on its contents, so changes to the items do
        // not force a new layout pass for it.
        horoscopesRV.setHasFixedSize(true);

        // Three spans give three columns; 12 horoscopes fill four rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        horoscopesRV.setLayoutManager(layoutManager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is attached only after the view exists, so its callbacks such as
        // showHoroscopes can use horoscopesRV.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter stays attached from onViewCreated until the fragment itself is destroyed.
        presenter.detachView();
    }

    public interface HoroscopesListFragmentListener {
        void onHoroscopeClicked(Horoscope horoscope);
    }
}
