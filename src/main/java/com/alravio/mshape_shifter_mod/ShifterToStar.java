/*
 * Main menu reached after the splash screen. Two buttons open the same dialog layout with
 * different text and a link to primaryPageUrl or activationPageUrl. A third button leads to the
 * mod list in ShifterNListsHer, behind an interstitial when one is loaded. A native ad is loaded
 * into the screen and into each dialog, and storage write permission is requested on create
 * whenever it is not yet granted.
 */
package com.alravio.mshape_shifter_mod;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import ui.widget.toast.StyledToast;

public class ShifterToStar extends AppCompatActivity {
    /**
     * Shared by both dialogs. Each button click replaces it with the newly built dialog, and the
     * inner close and open buttons dismiss whatever it refers to at that moment.
     */
    AlertDialog menuDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiftermainoo);

        AdManager.loadNativeAd(this, findViewById(R.id.mNtve));

        // Request code 123 identifies this request, which runs on every create until permission is
        // granted.
        if (ContextCompat.checkSelfPermission(ShifterToStar.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }

        findViewById(R.id.todMod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on each tap, so repeated taps create new dialogs rather
                // than reusing one.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShifterToStar.this);
                final View layoutView = getLayoutInflater().inflate(R.layout.hifterdiaalia, null);
                dialogBuilder.setView(layoutView);
                menuDialog = dialogBuilder.create();
                menuDialog.setCancelable(true);
                menuDialog.show();

                TextView dialogTitle = layoutView.findViewById(R.id.listtsto),
                        dialogText = layoutView.findViewById(R.id.listdesc);

                AdManager.loadNativeAd(ShifterToStar.this, layoutView.findViewById(R.id.nDernierNatiAler));
                dialogTitle.setText("Addon for Mcpe");
                dialogText.setText("Check out Addon of Today");

                layoutView.findViewById(R.id.listundo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuDialog.dismiss();
                    }
                });

                layoutView.findViewById(R.id.listbeg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When no app can handle the view intent, the activity is not left: an
                        // error toast appears and the dialog still closes.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.primaryPageUrl)));
                        } catch (ActivityNotFoundException e) {
                            StyledToast.error(ShifterToStar.this, "No Internet To load Data!!", Toast.LENGTH_SHORT, true).show();
                        }
                        menuDialog.dismiss();
                    }
                });
            }
        });
        // Same dialog flow as the addon button, but with activation text and activationPageUrl.
        findViewById(R.id.toActiv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShifterToStar.this);
                final View layoutView = getLayoutInflater().inflate(R.layout.hifterdiaalia, null);
                dialogBuilder.setView(layoutView);
                menuDialog = dialogBuilder.create();
                menuDialog.setCancelable(true);
                menuDialog.show();

                TextView dialogTitle = layoutView.findViewById(R.id.listtsto),
                        dialogText = layoutView.findViewById(R.id.listdesc);

                AdManager.loadNativeAd(ShifterToStar.this, layoutView.findViewById(R.id.nDernierNatiAler));
                dialogTitle.setText("Activate Addons");
                dialogText.setText("Setups to Activate Addons in MCPE");

                layoutView.findViewById(R.id.listundo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuDialog.dismiss();
                    }
                });

                layoutView.findViewById(R.id.listbeg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.activationPageUrl)));
                        } catch (ActivityNotFoundException e) {
                            StyledToast.error(ShifterToStar.this, "No Internet To load Data!!", Toast.LENGTH_SHORT, true).show();
                        }
                        menuDialog.dismiss();
                    }
                });
            }
        });

        // Unlike TryModClickListener, this button does not compare interstitialCounter with
        // adsInterval. A loaded interstitial is shown on every tap, and the counter only grows
        // when none is loaded.
        findViewById(R.id.myMsSta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                    Appodeal.show(ShifterToStar.this, Appodeal.INTERSTITIAL);
                    // Callbacks are registered right after show(). Navigation happens only on
                    // close or show failure, and both open ShifterNListsHer. finish() is not
                    // called, so this activity stays in the back stack.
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
                            startActivity(new Intent(ShifterToStar.this.getBaseContext(), ShifterNListsHer.class));

                        }

                        @Override
                        public void onInterstitialClicked() {

                        }

                        @Override
                        public void onInterstitialClosed() {
                            startActivity(new Intent(ShifterToStar.this.getBaseContext(), ShifterNListsHer.class));
                        }

                        @Override
                        public void onInterstitialExpired() {

                        }
                    });
                } else {
                    // No ad is ready, so go straight to the list and count this navigation toward
                    // the next interstitial.
                    startActivity(new Intent(ShifterToStar.this.getBaseContext(), ShifterNListsHer.class));
                    AdManager.interstitialCounter = AdManager.interstitialCounter + 1;
                }
            }
        });

    }
}
