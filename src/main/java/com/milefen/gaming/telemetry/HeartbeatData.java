/*
 * Holds the "data" payload of a heartbeat response: the heartbeat interval, the debug flag,
 * install and server times, ad network and ad unit setup, cloud config, endpoints and A/B
 * settings. Gson fills the fields by their serialized names. None of the fields carry @Expose, so
 * the plain Gson used by HeartbeatResponse.parse and by toJson3 reads and writes all of them.
 */
package com.milefen.gaming.telemetry;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.milefen.gaming.ads.AdNetworkConfig;

import java.util.Arrays;
import java.util.Map;

public class HeartbeatData {
    @SerializedName("interval")
    int heartbeatInterval;
    @SerializedName("debug")
    boolean debugMode;
    @SerializedName("atime")
    long installTime;

    @SerializedName("ad_networks")
    AdNetworkConfig[] adNetworks;
    /**
     * Gson fills Object-valued maps with its default types, so JSON numbers arrive as Double; for
     * example, 30 reads back as 30.0.
     */
    @SerializedName("ad_units")
    Map<String, Object> adUnits;
    @SerializedName("cloud_config")
    Map<String, Object> cloudConfig;
    @SerializedName("endpoints")
    Map<String, String> endpoints;

    @SerializedName("stime")
    long serverTime;
    @SerializedName("ab_test")
    Map<String, Object> abTest;


    public Map<String, Object> getAbTest() {
        return abTest;
    }

    public AdNetworkConfig[] getAdNetworks() {
        return adNetworks;
    }

    public Map<String, Object> getAdUnits() {
        return adUnits;
    }

    public Map<String, Object> getCloudConfig() {
        return cloudConfig;
    }

    public Map<String, String> getEndpoints() {
        return endpoints;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public long getInstallTime() {
        return installTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Writes every field under its serialized name, including serverTime, which toString leaves
     * out.
     */
    public String toJson3() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "HeartbeatResponseData{" +
                "\n\t\theartbeatInterval=" + heartbeatInterval +
                "\n\t\t, isDebugMode=" + debugMode +
                "\n\t\t, installTime=" + installTime +
                "\n\t\t, adNetworkConfigs=" + Arrays.toString(adNetworks) +
                "\n\t\t, adUnits=" + adUnits +
                "\n\t\t, cloudConfig=" + cloudConfig +
                "\n\t\t, endpoints" + endpoints +
                "\n\t\t, abTest" + abTest +
                '}';
    }
}
