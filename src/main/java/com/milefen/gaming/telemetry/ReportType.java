/*
 * Names the two report kinds written to "mt"; matches compares a string case-insensitively by
 * lowercasing it, and returns false for null.
 */
package com.milefen.gaming.telemetry;

public enum ReportType {

    HEARTBEAT("heartbeat"), EVENT("event");

    private String typeName;

    ReportType(String typeName) {
        this.typeName = typeName;
    }

    public boolean matches(String src) {
        if (src == null) {
            return false;
        }
        return src.toLowerCase().equals(this.typeName);
    }

    @Override
    public String toString() {
        return typeName;
    }
}
