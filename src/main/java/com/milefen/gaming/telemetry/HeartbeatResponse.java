/*
 * Parses the heartbeat reply JSON into a status, a message, a code and a HeartbeatData payload,
 * and formats the result for logs. parse uses a plain Gson, so the fields need no @Expose, and
 * absent keys keep their defaults, such as a code of 0.
 */
package com.milefen.gaming.telemetry;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class HeartbeatResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String message;
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private HeartbeatData data;

    public static HeartbeatResponse parse(String jsonString) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        return new Gson().fromJson(jsonString, HeartbeatResponse.class);
    }

    public HeartbeatData getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Both this method and toString read data directly, so they require a response in which the
     * "data" key was present.
     */
    public boolean isDebugMode(){
        return data.isDebugMode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HeartbeatResponse{\n");
        sb.append("  status=").append(this.status).append("\n");
        sb.append("  statusCode=").append(this.code).append("\n");
        sb.append("  message=").append(this.message).append("\n");

        sb.append("  data { \n");
        sb.append("    isDebugMode=").append(this.data.isDebugMode()).append("\n");
        sb.append("    heartbeatInterval=").append(this.data.getHeartbeatInterval()).append("\n");
        sb.append("    installTime=").append(this.data.getInstallTime()).append("\n");
        sb.append("  }\n");
        sb.append("  ad_networks {\n");
        sb.append("    ").append(Arrays.toString(this.data.getAdNetworks())).append("\n");
        sb.append("  }\n");
        sb.append("  ad_units {\n");
        sb.append("    ").append(this.data.getAdUnits()).append("\n");
        sb.append("  }\n");

        // endpoints, abTest and serverTime are not printed.
        sb.append("  cloud_config ").append(this.data.getCloudConfig()).append("\n").append("}");
        return sb.toString();
    }
}
