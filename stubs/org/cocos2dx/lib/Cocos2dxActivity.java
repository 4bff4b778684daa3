/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it only loads the
 * game's native library, whose stand-in is stubs/jni/cocos2dcpp.c.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dcpp");
    }
}
