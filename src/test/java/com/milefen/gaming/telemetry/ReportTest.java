/*
 * Runs the telemetry reports under Robolectric against the test app's manifest and shared
 * preferences, reading each report's toJson2 output as JSON. App and device fields sit at the top
 * level, while per-event fields such as et, sid and ev sit in the first item of the data array,
 * which entry picks out. Where a value depends on what ran before, such as the launch count,
 * session id or event_sn, the assertions compare against the live singletons or earlier reports
 * rather than fixed numbers.
 */
package com.milefen.gaming.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milefen.gaming.GameSDK;
import com.milefen.gaming.manager.AppDataManager;
import com.milefen.gaming.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private Application app;

    @Before
    public void initSdk() {
        app = RuntimeEnvironment.getApplication();
        // init runs again before every test, so each test adds one to the stored launch count.
        GameSDK.init(app);
    }

    private static JsonObject json(Report report) {
        return JsonParser.parseString(report.toJson2()).getAsJsonObject();
    }

    private static JsonObject entry(Report report) {
        return json(report).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void lifecycleReportCarriesAppDeviceAndOneEntry() {
        AppLifecycleReport report = new AppLifecycleReport(app, AppLifecycleReport.AppLifecycleType.Launch);
        JsonObject json = json(report);
        assertEquals("event", json.get("mt").getAsString());
        // The expected app key, channel, product id, label and version come from the test app's
        // manifest and package info. pid is the text "1001" because GameSDK.getMetaData turns
        // values into text.
        assertEquals("demo-app-key", json.get("ak").getAsString());
        assertEquals(app.getPackageName(), json.get("pkg").getAsString());
        assertEquals("Cocos Game", json.get("dname").getAsString());
        assertEquals("1.0.0", json.get("vn").getAsString());
        assertEquals(1, json.get("vc").getAsInt());
        assertEquals("official", json.get("channel").getAsString());
        assertEquals("1001", json.get("pid").getAsString());
        JsonObject entry = entry(report);
        assertEquals("app_launch", entry.get("et").getAsString());
        assertEquals(SessionManager.getInstance().getSessionId(app), entry.get("sid").getAsString());
        JsonObject ev = entry.getAsJsonObject("ev");
        // Compared with the live count, not a fixed number, because every init in this process has
        // added one.
        assertEquals(AppDataManager.getInstance().getLaunchTimes(), ev.get("launch_times").getAsInt());
        assertTrue(ev.has("duration") && ev.has("event_sn"));
        // lt is 0 until setLifetime is called. Calling it after the report is built still changes
        // a later toJson2, so the JSON is built at serialization time.
        assertEquals(0, entry.get("lt").getAsLong());
        report.setLifetime(1500);
        assertEquals(1500, entry(report).get("lt").getAsLong());
    }

    @Test
    public void launchesAreCounted() {
        int before = AppDataManager.getInstance().getLaunchTimes();
        // A second init in the same test adds exactly one more launch.
        GameSDK.init(app);
        assertEquals(before + 1, AppDataManager.getInstance().getLaunchTimes());
    }

    @Test
    public void customEventHasNamePlaceAndParamsThatOverrideEventSn() {
        CustomEventReport report = new CustomEventReport(app, CustomEventReport.GameEventType.LevelStart, "map");
        // The param event_sn replaces the generated sequence number in ev, so the entry shows 42.
        report.setParams(Collections.singletonMap("event_sn", 42));
        JsonObject entry = entry(report);
        // The enum LevelStart is sent with the et name yl_level_start.
        assertEquals("yl_level_start", entry.get("et").getAsString());
        assertEquals("map", entry.get("place").getAsString());
        assertEquals(42, entry.getAsJsonObject("ev").get("event_sn").getAsInt());

        // A free-text event name is used as et unchanged, and a null place leaves the place key
        // out entirely.
        JsonObject free = entry(new CustomEventReport(app, "shop_open", null));
        assertEquals("shop_open", free.get("et").getAsString());
        assertFalse(free.has("place"));
    }

    @Test
    public void errorReportIsLogicalUntilTypedAndRecordsThrowable() {
        ErrorReport report = new ErrorReport(app);
        // Until setErrorType is called, an error report's et is err_logical.
        assertEquals("err_logical", entry(report).get("et").getAsString());
        report.setMessage("bad state");
        assertEquals("bad state", entry(report).get("msg").getAsString());
        report.setErrorType(ErrorReport.ErrorType.Exception);
        // recordThrowable replaces the earlier message with the stack trace text. That text starts
        // with the exception's toString, then a tab-indented "at" frame for this test class, where
        // it was thrown.
        report.recordThrowable(new IllegalStateException("boom"));
        JsonObject entry = entry(report);
        assertEquals("err_exception", entry.get("et").getAsString());
        assertTrue(entry.get("msg").getAsString().startsWith(
                "java.lang.IllegalStateException: boom\n\tat " + ReportTest.class.getName()));
    }

    @Test
    public void heartbeatHasNoData() {
        JsonObject json = json(new HeartbeatReport(app));
        assertEquals("heartbeat", json.get("mt").getAsString());
        // A heartbeat carries no event entries, so its JSON has no data key at all.
        assertFalse(json.has("data"));
    }

    @Test
    public void reportReadsBackAndCachedJsonWins() {
        HeartbeatReport report = new HeartbeatReport(app);
        // fromJson2 rebuilds a report of the given class from its own JSON, and the type and
        // timestamp survive the round trip.
        Report back = Report.fromJson2(report.toJson2(), HeartbeatReport.class);
        assertEquals("heartbeat", back.getType());
        assertEquals(report.getTimestamp(), back.getTimestamp());
        // Once a cached JSON string is set, toJson2 returns it word for word instead of building
        // from the report's fields.
        report.setCachedJson("{\"cached\":true}");
        assertEquals("{\"cached\":true}", report.toJson2());
    }

    @Test
    public void eventSnRisesByOneAcrossReportKinds() {
        // event_sn comes from one counter shared by all report kinds. Two reports in a row get n
        // and n+1, and Report.sequence() then reads n+2.
        long first = entry(new AppLifecycleReport(app, AppLifecycleReport.AppLifecycleType.Foreground))
                .getAsJsonObject("ev").get("event_sn").getAsLong();
        long second = entry(new CustomEventReport(app, "shop_open", null))
                .getAsJsonObject("ev").get("event_sn").getAsLong();
        assertEquals(first + 1, second);
        assertEquals(second + 1, Report.sequence());
    }

    @Test
    public void accountFieldsAreLeftOutUnlessSet() {
        JsonObject fresh = json(new HeartbeatReport(app));
        // With no account values stored, uid, puid and status are all left out.
        assertFalse(fresh.has("uid") || fresh.has("puid") || fresh.has("status"));

        app.getSharedPreferences(AppDataManager.PREFS, 0).edit()
                .putLong("uid", 0).putLong("puid", -1).putInt("status", 2).commit();
        JsonObject unset = json(new HeartbeatReport(app));
        // uid 0 and puid -1 are still left out even though stored, while the stored status 2
        // appears.
        assertFalse(unset.has("uid") || unset.has("puid"));
        assertEquals(2, unset.get("status").getAsInt());

        app.getSharedPreferences(AppDataManager.PREFS, 0).edit()
                .putLong("uid", 7).putLong("puid", 3).commit();
        JsonObject signedIn = json(new HeartbeatReport(app));
        assertEquals(7, signedIn.get("uid").getAsLong());
        assertEquals(3, signedIn.get("puid").getAsLong());
    }

    @Test
    public void reportTypeMatchesIgnoringCaseAndNeverNull() {
        // matches ignores case and gives false for null rather than throwing.
        assertTrue(ReportType.HEARTBEAT.matches("HeartBeat"));
        assertFalse(ReportType.EVENT.matches("heartbeat"));
        assertFalse(ReportType.EVENT.matches(null));
    }
}
