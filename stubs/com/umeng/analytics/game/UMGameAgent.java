/*
 * Stand-in for the analytics service's game agent (the service is not rebuilt here): each event is
 * logged with the context's package name.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    private static void log(String event, Context context) {
        Log.i("UMGameAgent", event + " " + context.getPackageName());
    }

    public static void init(Context context) {
        log("init", context);
    }

    public static void onResume(Context context) {
        log("onResume", context);
    }

    public static void onPause(Context context) {
        log("onPause", context);
    }
}
