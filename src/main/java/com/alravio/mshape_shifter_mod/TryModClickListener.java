/*
 * Handles the confirm button of a try dialog in ShifterNListsHer. It uses AdManager's shared
 * counter to decide whether an interstitial runs before moving to ShifterUnzegan with the chosen
 * index.
 */
package com.alravio.mshape_shifter_mod;

import android.view.View;

import com.appodeal.ads.Appodeal;

class TryModClickListener implements View.OnClickListener {
    final ShifterNListsHer activity;
    final int imageIndex;

    TryModClickListener(ShifterNListsHer activity, int imageIndex) {
        this.activity = activity;
        this.imageIndex = imageIndex;
    }

    @Override
    public void onClick(View view) {
        // With adsInterval 2, taps at counter 0 and 1 navigate at once and raise it to 1 and 2.
        // The next tap sees 2, resets it to 0 and shows an ad if one is loaded.
        if (AdManager.interstitialCounter == AdManager.adsInterval) {
            AdManager.interstitialCounter = 0;
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(this.activity, Appodeal.INTERSTITIAL);
                Appodeal.setInterstitialCallbacks(new TryModAdCallback(this));
                // Return without leaving; TryModAdCallback finishes the flow when the ad closes or
                // fails to show.
                return;
            }

            // The ad turn was reached but no ad is loaded, so the counter stays at 0 and
            // navigation happens now.
            AdManager.imageIndex = this.imageIndex;
            AdManager.launchWithInterstitial(this.activity, ShifterUnzegan.class);
            this.activity.tryDialog.dismiss();
            this.activity.finish();
            return;
        }

        AdManager.imageIndex = this.imageIndex;
        AdManager.launchWithInterstitial(this.activity, ShifterUnzegan.class);
        this.activity.tryDialog.dismiss();
        this.activity.finish();
        AdManager.interstitialCounter++;
    }
}
