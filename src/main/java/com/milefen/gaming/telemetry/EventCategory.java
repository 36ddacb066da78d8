/*
 * Maps four event categories to the lowercase names that toString returns, so ErrorEvent becomes
 * err_event.
 */
package com.milefen.gaming.telemetry;

public enum EventCategory {
    AppEvent("app_event"),
    AdEvent("ad_event"),
    ErrorEvent("err_event"),
    GameEvent("game_event")
    ;
    private String eventName;

    EventCategory(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return eventName;
    }
}
