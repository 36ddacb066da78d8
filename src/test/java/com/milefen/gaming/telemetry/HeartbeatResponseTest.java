/*
 * Checks that HeartbeatResponse.parse maps a heartbeat reply onto typed getters, that its data
 * writes back to JSON under the server's key names, and that an empty reply gives null.
 */
package com.milefen.gaming.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class HeartbeatResponseTest {

    @Test
    public void parsesReplyAndWritesDataBack() {
        // Wire keys differ from the getter names: interval is read by getHeartbeatInterval, atime
        // by getInstallTime, stime by getServerTime and ab_test by getAbTest. The two ad_networks
        // entries are empty objects, so only their count is checked.
        HeartbeatResponse reply = HeartbeatResponse.parse("{\"status\":\"ok\",\"code\":200,\"data\":{"
                + "\"interval\":60,\"debug\":true,\"atime\":1700000000000,\"ad_networks\":[{},{}],"
                + "\"ad_units\":{\"reward\":\"r1\"},\"cloud_config\":{\"lives\":5},"
                + "\"endpoints\":{\"event\":\"/e\"},\"stime\":1700000000123,\"ab_test\":{\"b\":1}}}");
        HeartbeatData data = reply.getData();
        assertEquals(200, reply.getCode());
        assertTrue(reply.isDebugMode());
        assertEquals(60, data.getHeartbeatInterval());
        assertEquals(1700000000000L, data.getInstallTime());
        assertEquals(2, data.getAdNetworks().length);
        assertEquals("r1", data.getAdUnits().get("reward"));
        assertEquals("/e", data.getEndpoints().get("event"));
        assertEquals(1700000000123L, data.getServerTime());
        // The expected 1.0 shows the untyped number 1 comes back as a double, as Gson gives for
        // numbers in a map of objects.
        assertEquals(1.0, data.getAbTest().get("b"));
        assertTrue(reply.toString().contains("heartbeatInterval=60"));
        // toJson3 writes the wire key names back, so interval is found as "interval". The nested
        // cloud_config object survives the round trip even though no getter reads it here.
        JsonObject back = JsonParser.parseString(data.toJson3()).getAsJsonObject();
        assertEquals(60, back.get("interval").getAsInt());
        assertEquals(5, back.getAsJsonObject("cloud_config").get("lives").getAsInt());
    }

    @Test
    public void emptyReplyParsesToNull() {
        assertNull(HeartbeatResponse.parse(""));
    }
}
