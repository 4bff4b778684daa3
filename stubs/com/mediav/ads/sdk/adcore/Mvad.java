/*
 * Stand-in for the ad service (not rebuilt here): a banner is a plain view showing its key at the
 * bottom of the activity, an interstitial a plain dialog showing its key.
 */
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mediav.ads.sdk.interfaces.IMvFloatbannerAd;

public class Mvad {

    public enum FLOAT_BANNER_SIZE { SIZE_DEFAULT }

    public enum FLOAT_LOCATION { BOTTOM }

    private static AlertDialog interstitial = null;

    public static IMvFloatbannerAd showFloatbannerAd(Activity activity, String key, boolean isTest,
            FLOAT_BANNER_SIZE size, FLOAT_LOCATION location) {
        final TextView banner = new TextView(activity);
        banner.setText(key);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setGravity(Gravity.CENTER);
        activity.addContentView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new IMvFloatbannerAd() {
            @Override
            public void closeAds() {
                if (banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
            }
        };
    }

    public static void showInterstitial(Activity activity, String key, boolean isTest) {
        interstitial = new AlertDialog.Builder(activity).setMessage(key).show();
    }

    public static void closeInterstitial(Activity activity) {
        if (interstitial != null) interstitial.dismiss();
        interstitial = null;
    }
}
