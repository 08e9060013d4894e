/*
 * Shows three mod previews and lets the user pick one through a confirmation dialog, or open an
 * addon page. The three buttons call showTryDialog with index 1, 2 or 3, matching the images
 * loaded from shapeImageUrls[0] to [2]. The dialog's confirm button is a TryModClickListener,
 * which stores the index in AdManager.imageIndex and moves on. The tryDialog field is shared with
 * that listener and with TryModAdCallback, and both dismiss it before finishing this activity.
 */
package com.alravio.mshape_shifter_mod;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ui.widget.toast.StyledToast;

public class ShifterNListsHer extends AppCompatActivity {
    /**
     * Each field holds the dialog of its kind that was shown most recently. Opening another one
     * replaces the reference, so the close buttons act on the newest dialog.
     */
    AlertDialog addonDialog, tryDialog;

    /**
     * Builds and shows the addon dialog, then fills in its text and native ad. The views can still
     * be changed after show() because they belong to the layout already set on the dialog.
     */
    public void OtherHerbtn(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View layoutView = getLayoutInflater().inflate(R.layout.hifterdiaalia, null);
        dialogBuilder.setView(layoutView);
        addonDialog = dialogBuilder.create();
        addonDialog.setCancelable(true);
        addonDialog.show();

        TextView dialogTitle = layoutView.findViewById(R.id.listtsto),
                dialogText = layoutView.findViewById(R.id.listdesc);

        AdManager.loadNativeAd(this, layoutView.findViewById(R.id.nDernierNatiAler));
        dialogTitle.setText("Addon for Mcpe");
        dialogText.setText("Check out Addon of Today");

        layoutView.findViewById(R.id.listundo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addonDialog.dismiss();
            }
        });

        layoutView.findViewById(R.id.listbeg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app can open the page URL, an error toast is shown instead, and the dialog
                // is dismissed either way.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.secondaryPageUrl)));
                } catch (ActivityNotFoundException e) {
                    StyledToast.error(ShifterNListsHer.this, "No Internet To load Data!!", Toast.LENGTH_SHORT, true).show();
                }
                addonDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to ShifterToStar through AdManager's interstitial launcher and finishes this
        // screen.
        AdManager.launchWithInterstitial(this, ShifterToStar.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hifterherlists);
        AdManager.loadImageInto(AdManager.shapeImageUrls[0], findViewById(R.id.ejhfrhefhj));
        AdManager.loadImageInto(AdManager.shapeImageUrls[1], findViewById(R.id.nSecon));
        AdManager.loadImageInto(AdManager.shapeImageUrls[2], findViewById(R.id.nThir));
        findViewById(R.id.listonu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTryDialog(1);
            }
        });
        findViewById(R.id.lieuq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTryDialog(2);
            }
        });

        findViewById(R.id.listthss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTryDialog(3);
            }
        });
    }

    /**
     * imageIndex is 1, 2 or 3 from the buttons above and is only handed on here. The confirm
     * button's listener, not the dialog, decides whether an ad runs before navigation.
     */
    public void showTryDialog(final int imageIndex) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View layoutView = getLayoutInflater().inflate(R.layout.hifterdiaalia, null);
        dialogBuilder.setView(layoutView);
        tryDialog = dialogBuilder.create();
        tryDialog.setCancelable(true);
        tryDialog.show();

        TextView dialogTitle = layoutView.findViewById(R.id.listtsto),
                dialogText = layoutView.findViewById(R.id.listdesc);

        AdManager.loadNativeAd(this, layoutView.findViewById(R.id.nDernierNatiAler));
        dialogTitle.setText("Try This Mod");
        dialogText.setText("Note: Make sure that Mcpe App is installed");

        layoutView.findViewById(R.id.listundo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryDialog.dismiss();
            }
        });

        layoutView.findViewById(R.id.listbeg).setOnClickListener(new TryModClickListener(this, imageIndex));
    }
}
