/*
 * Cocos launcher activity that, after the engine's own onCreate, starts the game SDK and then
 * SDKHelper.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.milefen.gaming.GameSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: starts the game SDK, then the JS bridge.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GameSDK.init comes before SDKHelper.init, so GameSDK's context and start time are set by
        // the time SDKHelper starts.
        GameSDK.init(this);
        SDKHelper.init(this);
    }
}
