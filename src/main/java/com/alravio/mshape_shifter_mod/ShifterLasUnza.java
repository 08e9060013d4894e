package com.alravio.mshape_shifter_mod;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

/**
 * Shown after the mod is picked. It fakes an install wait behind a progress dialog, then goes on
 * to ShifterUnzaDerna, sometimes through an interstitial.
 */
public class ShifterLasUnza extends AppCompatActivity {
    AlertDialog progressDialog;
    AlertDialog.Builder  dialogBuilder;
    // Runs the delayed step, so that a new tap or going back can drop one still pending.
    Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Back goes to ShifterUnzegan, not the previous screen, and this activity is closed so it
        // is not kept on the stack.
        handler.removeCallbacksAndMessages(null);
        AdManager.launchWithInterstitial(this, ShifterUnzegan.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hifterlastza);
        AdManager.loadNativeAd(this, findViewById(R.id.nNtArZip));

        // AdManager.imageIndex is a static value set by TryModClickListener or TryModAdCallback
        // before this screen opens. 1 to 3 pick shapeImageUrls[0] to [2]. Any other value leaves
        // the image view as the layout defines it.
        switch (AdManager.imageIndex) {
            case 1:
                AdManager.loadImageInto(AdManager.shapeImageUrls[0], findViewById(R.id.mModImgLstall));
                break;
            case 2:
                AdManager.loadImageInto(AdManager.shapeImageUrls[1], findViewById(R.id.mModImgLstall));
                break;
            case 3:
                AdManager.loadImageInto(AdManager.shapeImageUrls[2], findViewById(R.id.mModImgLstall));
                break;
        }

        // A tap while the progress dialog shows is ignored. A later tap opens a new progress dialog
        // and replaces the pending delayed task, so the navigation runs once.
        findViewById(R.id.instaHe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }
                //show progress dial
                showProgressDialog();
                // The Handler is built on the main thread, so run() is on the UI thread and can
                // touch dialogs and start activities.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // dismiss dial after 5 sec
                        if (progressDialog.isShowing()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        // The interstitial runs on a shared counter. Only when interstitialCounter
                        // has reached adsInterval is an ad tried, and the counter goes back to 0
                        // whether or not one is loaded.
                        if (AdManager.interstitialCounter == AdManager.adsInterval) {
                            AdManager.interstitialCounter = 0;
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                                Appodeal.show(ShifterLasUnza.this, Appodeal.INTERSTITIAL);
                                // Callbacks are set after show(). The only ones that navigate are
                                // closed and show-failed, and either one continues the same way
                                // as the no-ad branch.
                                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                                    @Override
                                    public void onInterstitialLoaded(boolean isPrecache) {

                                    }

                                    @Override
                                    public void onInterstitialFailedToLoad() {

                                    }

                                    @Override
                                    public void onInterstitialShown() {

                                    }

                                    @Override
                                    public void onInterstitialShowFailed() {
                                        startActivity(new Intent(ShifterLasUnza.this, ShifterUnzaDerna.class));
                                        finish();
                                    }

                                    @Override
                                    public void onInterstitialClicked() {

                                    }

                                    @Override
                                    public void onInterstitialClosed() {
                                        startActivity(new Intent(ShifterLasUnza.this, ShifterUnzaDerna.class));
                                        finish();
                                    }

                                    @Override
                                    public void onInterstitialExpired() {

                                    }
                                });
                            } else {
                                // The counter was already reset above, so a missing ad does not
                                // count up here.
                                startActivity(new Intent(ShifterLasUnza.this, ShifterUnzaDerna.class));
                                finish();
                            }
                        } else {
                            startActivity(new Intent(ShifterLasUnza.this, ShifterUnzaDerna.class));
                            finish();
                            // The counter goes up only on a turn with no ad. For example, with
                            // adsInterval 3, the fourth such tap (counter 3) tries the ad.
                            AdManager.interstitialCounter++;
                        }
                    }
                }, 4999);
            }
        });

    }

    /**
     * Builds a fresh dialog on each call and replaces progressDialog. Only the most recent one is
     * dismissed by the delayed task.
     */
    public void showProgressDialog() {

        dialogBuilder = new AlertDialog.Builder(this);
        final View layoutView = getLayoutInflater().inflate(R.layout.hiftersamtrat, null);
        TextView dialogText = layoutView.findViewById(R.id.nToai);
        dialogText.setText("Installing Mod, Please Wait..");

        // The dialog carries its own native ad, separate from the one on the screen.
        AdManager.loadNativeAd(this, layoutView.findViewById(R.id.nWahower));

        dialogBuilder.setView(layoutView);
        progressDialog = dialogBuilder.create();
        // A cancelable dialog can be closed early by the user. The delayed navigation still fires
        // unless the user goes back.
        progressDialog.setCancelable(true);
        progressDialog.show();

    }
}
