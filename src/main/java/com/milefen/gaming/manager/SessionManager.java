/*
 * Eager singleton whose random UUID is made once when the class loads, so every report in one
 * process shares it. The context argument is ignored.
 */
package com.milefen.gaming.manager;

import android.content.Context;

import java.util.UUID;

/**
 * One session id for each run of the app's process.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return instance;
    }

    public String getSessionId(Context context) {
        return sessionId;
    }
}
