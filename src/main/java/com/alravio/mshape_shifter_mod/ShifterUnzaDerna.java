/*
 * Runs the activation screen: it shows a native ad, the shape image chosen by AdManager.imageIndex
 * and three activation images, and offers three buttons. One button returns to the list screen.
 * Another opens a dialog that links to AdManager.activationPageUrl. The third shows a rewarded
 * video when one is cached and then calls showLaunchDialog. showLaunchDialog checks whether the
 * game package is installed and offers either to launch it or to open its store page. Every dialog
 * reuses one layout and is stored in the shared dialog field, whose button listeners dismiss
 * whatever that field holds when they are clicked.
 */
package com.alravio.mshape_shifter_mod;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import custom.dialog.core.CustomDialog;
import custom.dialog.core.DialogBuilder;
import custom.dialog.core.DialogButtonListener;
import ui.widget.toast.StyledToast;

public class ShifterUnzaDerna extends AppCompatActivity {
    /**
     * Each dialog opened by this activity overwrites this field, so it always refers to the most
     * recently created one.
     */
    AlertDialog dialog;

    @Override
    public void onBackPressed() {
        // Goes through AdManager's counter, so some back presses show an interstitial before the
        // list screen opens.
        AdManager.launchWithInterstitial(this, ShifterNListsHer.class);
        // The activity finishes right away; on the interstitial path the list screen opens later,
        // from the ad's close or show-failed callback.
        finish();
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.hifterunzaderna);

        NativeAdViewContentStream nativeAdView = findViewById(R.id.nativDeriner);
        AdManager.loadNativeAd(this, nativeAdView);

        // Values 1 to 3 select entries 0 to 2 of shapeImageUrls; any other value, including the
        // initial 0, leaves the image view as the layout sets it.
        switch (AdManager.imageIndex) {
            case 1:
                AdManager.loadImageInto(AdManager.shapeImageUrls[0],findViewById(R.id.nImgDerinere));
                break;
            case 2:
                AdManager.loadImageInto(AdManager.shapeImageUrls[1],findViewById(R.id.nImgDerinere));
                break;
            case 3:
                AdManager.loadImageInto(AdManager.shapeImageUrls[2],findViewById(R.id.nImgDerinere));
                break;
        }

        // The three activation images are decoded here, on each creation of the screen, and loaded
        // into their own views below.
        String imageUrl1 = AdManager.decodeBase64("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9HbG92a2pudmZrL21vZGFjdGl2YXRlMDEucG5n");
        String imageUrl2 = AdManager.decodeBase64("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9HbG92a2pudmZrL21vZGFjdGl2YXRlMDIucG5n");
        String imageUrl3 = AdManager.decodeBase64("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9HbG92a2pudmZrL21vZGFjdGl2YXRlMDMucG5n");

        AdManager.loadImageInto(imageUrl1, findViewById(R.id.nActivatFir));
        AdManager.loadImageInto(imageUrl2, findViewById(R.id.nActivatSec));
        AdManager.loadImageInto(imageUrl3, findViewById(R.id.nActivatThir));

        findViewById(R.id.lastaam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Unlike the back button, this path skips the interstitial counter and opens the
                // list screen directly.
                startActivity(new Intent(getBaseContext(), ShifterNListsHer.class));
                finish();
            }
        });

        findViewById(R.id.lisam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                AlertDialog.Builder dBuilder = new AlertDialog.Builder(ShifterUnzaDerna.this);
                // The layout is inflated with a null parent because the dialog, not the activity,
                // hosts it.
                View inflate = getLayoutInflater().inflate(R.layout.hifterdiaalia, null);
                dBuilder.setView(inflate);

                dialog = dBuilder.create();
                dialog.setCancelable(true);
                dialog.show();

                TextView dialogTitle = inflate.findViewById(R.id.listtsto);
                TextView dialogText = inflate.findViewById(R.id.listdesc);
                NativeAdViewContentStream nativeAdView = inflate.findViewById(R.id.nDernierNatiAler);

                // Loading a second native ad resets the shared AdManager.nativeAds list and
                // re-registers the Appodeal native listener, this time for the dialog's container.
                AdManager.loadNativeAd(ShifterUnzaDerna.this, nativeAdView);

                dialogTitle.setText("Activation");
                dialogText.setText("Activate mods in MCPE");

                inflate.findViewById(R.id.listundo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _view) {
                        dialog.dismiss();
                    }
                });

                inflate.findViewById(R.id.listbeg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _view) {
                        // If no installed app can handle the view intent, the exception is caught
                        // and a toast is shown instead; the dialog is dismissed in both cases.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.activationPageUrl)));
                        }
                        catch(ActivityNotFoundException e) {
                            StyledToast.makeText(ShifterUnzaDerna.this, "No Internet Connection!", Toast.LENGTH_SHORT, true).show();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        findViewById(R.id.mallMcpa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // This local dialog shadows the activity field of the same name, and the button
                // listeners below use their sourceDialog argument rather than either one.
                DialogBuilder dialog = new DialogBuilder(ShifterUnzaDerna.this);
                dialog.setTitle("START Minecraft");
                dialog.setMessage("Watch an Ads to Launch this Mod in MCPE");
                dialog.setCancelable(true);
                // Back can still cancel this dialog, but a tap outside it does not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setPositiveButton("Start", new DialogButtonListener()
                {
                    @Override
                    public void onClick(CustomDialog sourceDialog)
                    {
                        // When no rewarded video is cached, the launch dialog opens at once, so
                        // the game can still be started without an ad.
                        if(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)){
                            Appodeal.show(ShifterUnzaDerna.this, Appodeal.REWARDED_VIDEO);
                            // The callbacks are set after show() is called. A video watched to
                            // the end fires finished and then closed(true), so closed shows the
                            // launch dialog only for a video that was not finished.
                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoShown() {
                                }

                                @Override
                                public void onRewardedVideoShowFailed() {
                                    // A failed show still leads to the launch dialog, so the user
                                    // is not stuck waiting.
                                    showLaunchDialog();
                                }

                                @Override
                                public void onRewardedVideoFinished(double amount, String name) {
                                    showLaunchDialog();
                                }

                                @Override
                                public void onRewardedVideoClosed(boolean finished){
                                    if (!finished) {
                                        showLaunchDialog();
                                    }
                                }

                                @Override
                                public void onRewardedVideoExpired() {
                                }

                                @Override
                                public void onRewardedVideoClicked() {
                                }

                                @Override
                                public void onRewardedVideoLoaded(boolean precache) {
                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {
                                }
                            });
                        } else {
                            showLaunchDialog();
                        }
                        // Runs right after the video is requested or the launch dialog opens, so
                        // the choice dialog is gone before any ad callback arrives.
                        sourceDialog.dismiss();
                    }
                });
                dialog.setNegativeButton("Later", new DialogButtonListener()
                {
                    @Override
                    public void onClick(CustomDialog sourceDialog)
                    {
                        sourceDialog.dismiss();
                    }
                });
                dialog.build().show();
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with this id is installed; flags
     * 0 requests no extra information.
     */
    private boolean isMinecraftInstalled() {
        try {
            getPackageManager().getPackageInfo("com.mojang.minecraftpe", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Both branches inflate the same layout and reuse its two buttons and texts, changing only the
     * text, the visibility and the click actions. Each branch also loads a fresh native ad into
     * the dialog's container.
     */
    public void showLaunchDialog() {
        if(isMinecraftInstalled()) {
            AlertDialog.Builder dBuilder = new AlertDialog.Builder(ShifterUnzaDerna.this);
            View inflate = getLayoutInflater().inflate(R.layout.hifterdiaalia, null);
            dBuilder.setView(inflate);

            dialog = dBuilder.create();
            dialog.setCancelable(true);
            dialog.show();

            Button yesBtn = inflate.findViewById(R.id.listbeg);
            Button noBtn = inflate.findViewById(R.id.listundo);
            TextView dialogTitle = inflate.findViewById(R.id.listtsto);
            TextView dialogText = inflate.findViewById(R.id.listdesc);
            NativeAdViewContentStream nativeAdView = inflate.findViewById(R.id.nDernierNatiAler);

            AdManager.loadNativeAd(this, nativeAdView);

            dialogTitle.setText("What Next?!");
            dialogText.setText("Launch/Relaunch Minecraft now?");

            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // Returns null when the package has no launchable entry activity; in that case
                    // nothing is started, but the dialog still closes.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                    if (launchIntent != null) {
                        // The new-task flag starts the game in its own task, not on top of this
                        // app's back stack.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);
                    }
                    dialog.dismiss();
                }
            });

            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    dialog.dismiss();
                }
            });
        }
        else {
            AlertDialog.Builder dBuilder = new AlertDialog.Builder(ShifterUnzaDerna.this);
            View inflate = getLayoutInflater().inflate(R.layout.hifterdiaalia, null);
            dBuilder.setView(inflate);

            dialog = dBuilder.create();
            dialog.setCancelable(true);
            dialog.show();

            Button installBtn = inflate.findViewById(R.id.listbeg);
            Button noBtn = inflate.findViewById(R.id.listundo);
            TextView dialogTitle = inflate.findViewById(R.id.listtsto);
            TextView dialogText = inflate.findViewById(R.id.listdesc);
            NativeAdViewContentStream nativeAdView = inflate.findViewById(R.id.nDernierNatiAler);

            AdManager.loadNativeAd(this, nativeAdView);

            dialogTitle.setText("No Minecraft!");
            dialogText.setText("No Minecraft game detected on this device… Download from Google Play now?");
            // With the second button hidden, the dialog is left either through the install button
            // or by cancelling it with back or a tap outside.
            noBtn.setVisibility(View.GONE);
            installBtn.setText("Install Mcpe");

            installBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    try {
                        // The market scheme opens an installed store app; if none can handle it,
                        // the https page of the same store listing is opened in a browser instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mojang.minecraftpe")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")));
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
