/*
 * Demo run under Robolectric that asserts nothing. After GameSDK.init it builds a launch, a
 * level-complete event, an exception error and a heartbeat report, printing each toJson2 output.
 * It then reads the heartbeat JSON back with Report.fromJson2 and parses a sample server reply,
 * printing its toString and its data's toJson3.
 */
package com.milefen.gaming.telemetry;

import android.content.Context;

import com.milefen.gaming.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Builds one report of each kind on this app and device, prints their JSON, reads one back and
 * parses a heartbeat reply.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // init runs first so GameSDK's context, start time and launch count are set when the
        // reports are built.
        GameSDK.init(context);

        AppLifecycleReport launch = new AppLifecycleReport(context, AppLifecycleReport.AppLifecycleType.Launch);
        launch.setLifetime(1500);
        System.out.println("lifecycle: " + launch.toJson2());

        CustomEventReport event = new CustomEventReport(context, CustomEventReport.GameEventType.LevelComplete, "map");
        // Params become entries of the event's ev object next to its generated fields.
        event.setParams(Collections.singletonMap("level", "3"));
        System.out.println("event: " + event.toJson2());

        ErrorReport error = new ErrorReport(context);
        error.setErrorType(ErrorReport.ErrorType.Exception);
        try {
            // Parsing a non-numeric string throws NumberFormatException, which gives a real stack
            // trace to record.
            Integer.parseInt("three");
        } catch (NumberFormatException e) {
            error.recordThrowable(e);
        }
        System.out.println("error: " + error.toJson2());

        String heartbeat = new HeartbeatReport(context).toJson2();
        System.out.println("heartbeat: " + heartbeat);
        // Reads back the heartbeat printed above, showing that its type and timestamp come back
        // from the JSON.
        Report back = Report.fromJson2(heartbeat, HeartbeatReport.class);
        System.out.println("read back: type=" + back.getType() + " ts=" + back.getTimestamp());

        // This reply leaves out stime, endpoints and ab_test, which HeartbeatResponseTest covers.
        HeartbeatResponse reply = HeartbeatResponse.parse("{\"status\":\"ok\",\"code\":200,\"msg\":\"\","
                + "\"data\":{\"interval\":60,\"debug\":true,\"atime\":1700000000000,"
                + "\"ad_networks\":[{}],\"ad_units\":{\"reward\":\"r1\"},\"cloud_config\":{\"lives\":5}}}");
        System.out.println(reply);
        System.out.println("data: " + reply.getData().toJson3());
    }
}
