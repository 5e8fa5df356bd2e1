package com.cyletec.autopromo;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.cyletec.autopromo.ui.PromoDialogFragment;

/**
 * Entry point of the promo library: shows the promo dialog, which promotes one app at most
 * showCount times.
 */
public class AutoPromoBuilder {
    private static final String TAG = "AutoPromoDialog";

    public static void showPromoDialog(Activity activity, FragmentManager fragmentManager, int showCount) {
        PromoDialogFragment.create(R.layout.promo_dialog, showCount).show(fragmentManager, TAG);
    }
}
