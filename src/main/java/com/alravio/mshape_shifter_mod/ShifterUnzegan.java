/*
 * Runs the unpack screen: it shows a native ad and the selected shape image, and its start button
 * installs the bundled add-on archive. When write-storage permission is already granted,
 * extractAddon opens a progress dialog and copies and unpacks the archive on a worker thread. At
 * the same time, handler posts a step about five seconds later that closes the dialog and opens
 * ShifterLasUnza. Without the permission, the button asks for it under request code 1, and
 * onRequestPermissionsResult follows the same path once it is granted.
 */
package com.alravio.mshape_shifter_mod;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import archive.zip.util.core.ZipExtractor;

public class ShifterUnzegan extends AppCompatActivity {
    /**
     * Assigned by showProgressDialog, then read by the tap guard and by the delayed step.
     */
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    // Runs the delayed step, so that a new start or going back can drop one still pending.
    Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Dropping the pending step stops it from opening the next screen after the user has
        // already left this one.
        handler.removeCallbacksAndMessages(null);
        AdManager.launchWithInterstitial(this, ShifterNListsHer.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.hiftermunzbegan);

        NativeAdViewContentStream nativeAdView = findViewById(R.id.nUtilWipp);
        AdManager.loadNativeAd(this, nativeAdView);

        // Values 1 to 3 select entries 0 to 2 of shapeImageUrls; any other value leaves the image
        // view unchanged.
        switch (AdManager.imageIndex) {
            case 1:
                AdManager.loadImageInto(AdManager.shapeImageUrls[0],findViewById(R.id.mImUnzip));
                break;
            case 2:
                AdManager.loadImageInto(AdManager.shapeImageUrls[1],findViewById(R.id.mImUnzip));
                break;
            case 3:
                AdManager.loadImageInto(AdManager.shapeImageUrls[2],findViewById(R.id.mImUnzip));
                break;
        }

        findViewById(R.id.mStarUnza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Ignores taps while the progress dialog is still on screen, so a second
                // extraction and a second delayed step are not started.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(ShifterUnzegan.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    extractAddon();
                    // After a fixed delay of about five seconds, the progress dialog is closed and
                    // the next screen opens. The delay does not depend on when extraction ends;
                    // extraction runs on its own thread.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // extractAddon runs first and shows the progress dialog synchronously,
                            // so dialog is already assigned when this step runs.
                            if (dialog.isShowing()) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            startActivity(new Intent(ShifterUnzegan.this, ShifterLasUnza.class));
                            finish();
                        }
                    }, 4999);

                } else {
                    ActivityCompat.requestPermissions(ShifterUnzegan.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
    }

    private void extractAddon() {
        showProgressDialog();
        // Copying and unpacking run off the UI thread, so the progress dialog can draw meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String BP_ZIP =  AdManager.appName + ".zip";
                // The archive is named after AdManager.appName and copied into the app's cache
                // directory.
                String BP_ZIP_PATH = getCacheDir() + "/"+ BP_ZIP ;
                File bp_zip_file = new File(BP_ZIP_PATH);

                // Copy the bundled archive out of the assets once, then unpack it into the game folder
                if (!bp_zip_file.exists()) {
                    try {
                        InputStream is = getAssets().open(BP_ZIP);
                        // Copies the asset in chunks until its end, since one read call may return
                        // only part of it.
                        FileOutputStream fos = new FileOutputStream(bp_zip_file);
                        byte[] buffer = new byte[8192];
                        int count;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((count = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                        is.close();
                        fos.close();
                    } catch (Exception e) { throw new RuntimeException(e); }
                }
                // The archive is unpacked into the games folder under the root of external
                // storage, which is why write-storage permission is checked before this method
                // runs.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/games/com.mojang/";
                ZipExtractor.extract(bp_zip_file.getPath(),path, "");
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made by the start button. If permission is denied,
        // nothing happens and the user can tap again.
        if (requestCode == 1) {
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                extractAddon();
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        startActivity(new Intent(ShifterUnzegan.this, ShifterLasUnza.class));
                        finish();
                    }
                }, 4999);
            }
        }
    }

    public void showProgressDialog() {
        dialogBuilder = new AlertDialog.Builder(ShifterUnzegan.this);
        View inflate = getLayoutInflater().inflate(R.layout.hiftersamtrat, null);
        dialogBuilder.setView(inflate);

        NativeAdViewContentStream nativeAdView = inflate.findViewById(R.id.nWahower);
        // The progress dialog carries its own native ad, loaded through the shared AdManager state
        // like the ads on the other screens.
        AdManager.loadNativeAd(this, nativeAdView);

        dialog = dialogBuilder.create();
        // The user can cancel the dialog, but the delayed step still opens the next screen after
        // its fixed delay.
        dialog.setCancelable(true);
        dialog.show();
    }
}
