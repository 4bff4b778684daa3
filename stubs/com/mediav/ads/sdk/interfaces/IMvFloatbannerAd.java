/*
 * Stand-in for the ad service's floating banner handle (the service is not rebuilt here).
 */
package com.mediav.ads.sdk.interfaces;

public interface IMvFloatbannerAd {

    void closeAds();
}
