/*
 * Builds a "heartbeat" report that carries only the Report header; data is null, so toJson2 omits
 * it.
 */
package com.milefen.gaming.telemetry;

import android.content.Context;

public class HeartbeatReport extends Report {
    public HeartbeatReport(Context context) {
        super(context);
        this.type = ReportType.HEARTBEAT.toString();
        this.data = null;

    }
}
