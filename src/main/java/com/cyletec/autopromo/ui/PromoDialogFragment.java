/*
 * Shows a non-cancellable promo dialog for another app, loaded over the network and limited by a
 * per-app show counter. create() stores the layout id and the show limit as arguments, and
 * onCreateView reads them back and wires the two buttons. onViewCreated then starts the Retrofit
 * request. Its callback either dismisses the dialog, or fills in the title, the first description
 * sentence and the image and adds one to the counter. The counter lives in the default shared
 * preferences under the promoted app's package name, so it outlasts the dialog.
 */
package com.cyletec.autopromo.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyletec.autopromo.R;
import com.cyletec.autopromo.models.AppInfo;
import com.cyletec.autopromo.net.PromoApiClient;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoDialogFragment extends AppCompatDialogFragment {
    /**
     * Argument keys written by create() and read back in onCreateView.
     */
    private static final String PARAM_CONTENT_VIEW = "content_view";
    private static final String PARAM_SHOW_COUNT = "show_count";
    private LinearLayout appLayout;
    private ImageView appImage;
    private TextView dialogTitleTextView;
    private TextView appNameTextView;
    private TextView appDescriptionTextView;
    private Button installButton;
    private Button cancelButton;
    private ProgressBar progressBar;
    /**
     * Stays null until a response body arrives, and the install button does nothing while it is
     * null.
     */
    private AppInfo appInfo;
    /**
     * Limit on how often one promoted app may be shown; it is compared against the stored counter.
     */
    private int showCount;

    /**
     * The dialog is meant to be built through this factory, since onCreateView reads both values
     * from the arguments bundle with no null check. contentView must be a layout resource that
     * contains every view id looked up in onCreateView.
     */
    public static PromoDialogFragment create(int contentView, int showCount) {
        Bundle b = new Bundle();
        b.putInt(PARAM_CONTENT_VIEW, contentView);
        b.putInt(PARAM_SHOW_COUNT, showCount);
        PromoDialogFragment fragment = new PromoDialogFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int contentView = args.getInt(PARAM_CONTENT_VIEW);
        showCount = args.getInt(PARAM_SHOW_COUNT);

        // Each findViewById result is cast and used without a check, so the inflated layout has to
        // provide all of these ids.
        View rootView = inflater.inflate(contentView, container, false);
        installButton = (Button) rootView.findViewById(R.id.installButton);
        cancelButton = (Button) rootView.findViewById(R.id.cancelButton);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        appLayout = (LinearLayout) rootView.findViewById(R.id.appLayout);
        dialogTitleTextView = (TextView) rootView.findViewById(R.id.dialogTitle);
        appNameTextView = (TextView) rootView.findViewById(R.id.appName);
        appDescriptionTextView = (TextView) rootView.findViewById(R.id.appDescription);
        appImage = (ImageView) rootView.findViewById(R.id.appImage);

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the promo URL with ACTION_VIEW. If no activity can handle it, a toast is
                // shown and the dialog still closes.
                if (appInfo != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getPromoURL())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                    }
                    getDialog().dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        dialogTitleTextView.setText(R.string.dialog_title);
        // Back presses and outside taps do not close the dialog, so only the two buttons or the
        // network callbacks dismiss it.
        setCancelable(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after onCreateView has returned, because the callbacks write
        // into the views found there.
        getAppInfo();
    }

    private void getAppInfo() {
        // INVISIBLE rather than GONE keeps the app panel's space in the layout while the spinner
        // is shown.
        appLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Only the language part of the default locale, for example "en" for an English (US)
        // locale, is sent along with this app's package name.
        String locale = Locale.getDefault().getLanguage();
        Call<AppInfo> call = PromoApiClient.getPromoApiClient().getImages(getActivity().getPackageName(), locale);
        // On Android, Retrofit runs enqueued calls off the main thread and delivers the callbacks
        // on it, so the views can be touched directly here.
        call.enqueue(new Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                // After the dialog was closed and the fragment removed, the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                appLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                appInfo = response.body();
                // The conditions are evaluated left to right, so the package name is known to be
                // non-null before the installed and count lookups. With showCount 3, a stored
                // count of 2 lets the dialog show and raises the count to 3. On the next run, 3 >=
                // 3 dismisses the dialog.
                if (appInfo == null || appInfo.getPackageName() == null || isAppInstalled(appInfo.getPackageName()) || getCurrentShowCount(appInfo.getPackageName()) >= showCount) {
                    // An already installed app is pushed past any show limit so it is never promoted again
                    if (appInfo != null && appInfo.getPackageName() != null && isAppInstalled(appInfo.getPackageName())) {
                        incrementPromoCount(appInfo.getPackageName(), 100);
                    }
                    getDialog().dismiss();
                    return;
                }
                appNameTextView.setText(appInfo.getTitle());
               if (appInfo.getDescription() != null) {
                   // Only the text before the first period is shown, so "Fast notes. Sync
                   // anywhere." becomes "Fast notes".
                   appDescriptionTextView.setText(appInfo.getDescription().split("\\.")[0]);
               }
                // Picasso fetches the image asynchronously and sets it on appImage when it
                // arrives.
                Picasso.with(getContext()).load(appInfo.getImageURL()).into(appImage);
                // The count goes up by one only here, once per dialog that is actually shown.
                // Dismissed cases leave it unchanged, apart from the installed case above.
                incrementPromoCount(appInfo.getPackageName(), 1);
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable t) {
                // A network failure closes the dialog without any message, if it is still there.
                if (isAdded()) {
                    getDialog().dismiss();
                }
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed. The
     * GET_ACTIVITIES flag only adds activity details, which are never read.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Read-modify-write on the default shared preferences. apply() updates the in-memory value at
     * once and writes to disk in the background, so a following getInt already sees the new count.
     */
    private void incrementPromoCount(String packageName, int delta) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        int currentCount = preferences.getInt(packageName, 0);
        editor.putInt(packageName, currentCount + delta);
        editor.apply();
    }

    /**
     * A key that was never written reads as 0, so an app that has never been shown counts as zero
     * displays.
     */
    private int getCurrentShowCount(String packageName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        return preferences.getInt(packageName, 0);
    }
}
