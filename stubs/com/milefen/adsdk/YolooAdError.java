// Stand-in for the ad SDK's error object: it only carries a message.
package com.milefen.adsdk;

public class YolooAdError {
    private final String errMsg;

    public YolooAdError(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
