/*
 * Builds an event report for one app lifecycle transition, such as a launch or a move to the
 * background. The constructor fills the shared device and app header through Report, sets the
 * message type to "event", and wraps a single LifecycleEntry as the data list. That entry records
 * the lifecycle name, a fresh UUID and the current session id. Its params map holds the duration,
 * the launch count and the next global sequence number. setLifetime can then add a lifetime value
 * to the same entry before serialization.
 */
package com.milefen.gaming.telemetry;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.milefen.gaming.manager.AppDataManager;
import com.milefen.gaming.manager.SessionManager;
import com.milefen.gaming.utils.TimeTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppLifecycleReport extends Report<AppLifecycleReport.LifecycleEntry> {

    private LifecycleEntry entry;

    public AppLifecycleReport(Context context, AppLifecycleType lifecycleEvent) {
        super(context);

        this.type = ReportType.EVENT.toString();

        // The entry is kept in a field as well as in the data list so that setLifetime can reach
        // it; both refer to the same object.
        entry = new LifecycleEntry(context, lifecycleEvent);

        List<LifecycleEntry> data = new ArrayList<>();
        data.add(entry);
        this.setData(data);

    }

    /**
     * Writes into the single entry; if this is never called, lifetime stays 0 in the JSON.
     */
    public void setLifetime(long lifetime) {
        this.entry.setLifetime(lifetime);
    }

    /**
     * toString returns the wire name stored under "et", so Background becomes app_background.
     */
    public enum AppLifecycleType {
        Activation("app_activation"),
        Launch("app_launch"),
        Foreground("app_foreground"),
        Background("app_background"),
        Terminate("app_terminate"),
        ResignActive("app_resign_active"),
        BecomeActive("app_become_active"),
        HeartbeatFail("app_heartbeat_fail"),
        HeartbeatFirst("app_heartbeat_first"),
        ScenePresent("app_scene_present"),
        ;
        private String eventName;

        AppLifecycleType(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

    static class LifecycleEntry {

        @Expose
        @SerializedName("et") //event type
        private String eventType;

        @Expose
        @SerializedName("ts") //timestamp
        private long timestamp;

        @Expose
        @SerializedName("lt") //lifetime
        private long lifetime;
        @Expose
        @SerializedName("eid") //event_uuid
        private String eventId;
        @Expose
        @SerializedName("sid") //session_id
        private String sessionId;

        @Expose
        @SerializedName("ev")
        private Map params;

        LifecycleEntry(Context context, AppLifecycleType eventType) {
            this.eventType = eventType.toString();
            this.timestamp = System.currentTimeMillis();
            this.eventId = UUID.randomUUID().toString();
            this.sessionId = SessionManager.getInstance().getSessionId(context);
            // params starts as a new empty map and is then filled with three keys, so each new
            // entry consumes one sequence value.
            this.params = buildParams(null);
        }

        private Map<String, Object> buildParams(Map params) {
            // Copies any given map so the caller's map is left as it was, then adds three keys
            // that overwrite any same-named keys from it.
            Map eventParams = (params == null) ? new HashMap<String, Object>() : new HashMap(params);
            eventParams.put("duration", TimeTracker.getDuration());
            eventParams.put("launch_times", AppDataManager.getInstance().getLaunchTimes());
            // Takes the next value from Report's shared counter, so entries of every report type
            // share one numbering, for example 5 and then 6.
            eventParams.put("event_sn", sequence());
            return eventParams;
        }

        void setLifetime(long lifetime) {
            this.lifetime = lifetime;
        }
    }


}
