package com.milefen.gaming.ads;

/**
 * One entry of "ad_networks" in a heartbeat reply, filled by Gson. No field of it is read yet.
 */
public class AdNetworkConfig {
}
