// Stand-in for the Cocos2d-x JS bridge: there is no JS engine here, so the code the game's JS
// would run is logged instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJS", "evalString: " + value);
    }
}
