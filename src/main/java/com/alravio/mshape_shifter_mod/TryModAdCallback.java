/*
 * Continues the try-mod flow after an interstitial started by TryModClickListener. On close or
 * show failure, it stores the chosen index in AdManager.imageIndex, launches ShifterUnzegan
 * through AdManager, dismisses the list screen's try dialog and finishes that screen. Other ad
 * events are ignored.
 */
package com.alravio.mshape_shifter_mod;

import com.appodeal.ads.InterstitialCallbacks;

class TryModAdCallback implements InterstitialCallbacks {
    /**
     * Gives access to both the activity to leave and the index chosen in its dialog.
     */
    final TryModClickListener clickListener;

    TryModAdCallback(TryModClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialClosed() {
        // Set before launching; ShifterLasUnza later reads this shared value to choose which image
        // to show.
        AdManager.imageIndex = this.clickListener.imageIndex;
        AdManager.launchWithInterstitial(this.clickListener.activity, ShifterUnzegan.class);
        this.clickListener.activity.tryDialog.dismiss();
        this.clickListener.activity.finish();
    }

    @Override
    public void onInterstitialExpired() {

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {

    }

    /**
     * Failure to show carries on the same way as a closed ad, so the user is never left stuck.
     */
    @Override
    public void onInterstitialShowFailed() {
        AdManager.imageIndex = this.clickListener.imageIndex;
        AdManager.launchWithInterstitial(this.clickListener.activity, ShifterUnzegan.class);
        this.clickListener.activity.tryDialog.dismiss();
        this.clickListener.activity.finish();
    }

    @Override
    public void onInterstitialShown() {

    }
}
