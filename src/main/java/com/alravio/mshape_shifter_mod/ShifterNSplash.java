/*
 * Starts analytics and crash reporting and initializes the ad SDK for interstitial, rewarded video
 * and native ads. It then checks a stored value against the package name. After about two seconds
 * it opens ShifterToStar and finishes.
 */
package com.alravio.mshape_shifter_mod;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import lib.core.security.text.StringCipher;

import com.appodeal.ads.Appodeal;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class ShifterNSplash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiftersplash);

        AppCenter.start(getApplication(), "YOUR_APPCENTER_APP_SECRET", Analytics.class, Crashes.class);
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO | Appodeal.NATIVE);

        // The stored string is decoded with the package name as key and must equal the package
        // name. On a mismatch, the deliberate NullPointerException stops the app before the timer
        // starts.
        StringCipher cipher = new StringCipher();
        cipher.setKey(getPackageName());
        if (!cipher.decode("hpMxTjfK5v3c6QibZj0ydIkGYv82JgT34flmrt1Ake7rPRB4hXa7yR2hupkhktUH")
                .equals(getPackageName())) {
            // crash on purpose when the decoded value does not match this package
            ((String) null).getBytes();
        }
        startSplashTimer();
    }

    public void startSplashTimer() {
        // Only onFinish matters: it fires after 2111 ms, and the 1444 ms ticks do nothing.
        new CountDownTimer(2111, 1444) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), ShifterToStar.class);
                startActivity(intent);
                finish();
            }
        }.start();

    }
}
