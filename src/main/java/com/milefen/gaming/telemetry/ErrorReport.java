/*
 * Builds an event report that describes one error. The constructor fills the Report header, sets
 * the type to "event" and stores a single ErrorEntry whose "et" starts as err_logical.
 * setErrorType, recordThrowable and setMessage then change that entry in place before
 * serialization.
 */
package com.milefen.gaming.telemetry;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.milefen.gaming.manager.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ErrorReport extends Report<ErrorReport.ErrorEntry> {

    private ErrorEntry entry;


    public ErrorReport(Context context) {
        super(context);

        this.type = ReportType.EVENT.toString();

        this.entry = new ErrorEntry(context);

        List<ErrorEntry> data = new ArrayList<>();
        data.add(entry);
        this.setData(data);

    }

    /**
     * Stores the wire name, so Exception becomes err_exception.
     */
    public void setErrorType(ErrorType errorType) {
        this.entry.eventType = errorType.toString();
    }

    /**
     * The message becomes ex.toString() followed by its stack frames. Any earlier message is
     * replaced.
     */
    public void recordThrowable(Throwable ex) {

        // Only the throwable's own frames are walked, so causes and suppressed exceptions are not
        // included. A frame prints as, for example, "\tat com.x.Foo.run(Foo.java:42)"; an unknown
        // file shows as null and an unknown line as a negative number.
        StringBuilder sb = new StringBuilder();
        sb.append(ex).append("\n");
        StackTraceElement[] stacks = ex.getStackTrace();
        for (StackTraceElement stack : stacks) {
            String value = "\tat " + stack.getClassName() + "." + stack.getMethodName()
                    + "(" + stack.getFileName() + ":" + stack.getLineNumber() + ")\n";
            sb.append(value);
        }
        this.entry.message = sb.toString();
    }

    /**
     * Overwrites any trace from recordThrowable, and recordThrowable overwrites this; whichever
     * runs last wins.
     */
    public void setMessage(String msg) {
        this.entry.message = msg;
    }

    public String getMessage() {
        return this.entry.message;
    }

    public enum ErrorType {
        LogicalError, Warning, Exception;

        @Override
        public String toString() {
            switch (this) {
                case LogicalError:
                    return "err_logical";
                case Warning:
                    return "err_warning";
                case Exception:
                    return "err_exception";
                default:
                    return "unknown";
            }
        }
    }

    static class ErrorEntry {
        /**
         * Defaults to err_logical, so an entry that never gets setErrorType still carries a type.
         */
        @Expose
        @SerializedName("et") //event type
        private String eventType = ErrorType.LogicalError.toString();

        @Expose
        @SerializedName("ts") //timestamp
        private long timestamp;
        @Expose
        @SerializedName("msg") //message
        private String message;
        @Expose
        @SerializedName("eid") //event_uuid
        private String eventId;
        @Expose
        @SerializedName("sid") //session_id
        private String sessionId;

        ErrorEntry(Context context) {
            this.timestamp = System.currentTimeMillis();
            this.eventId = UUID.randomUUID().toString();
            this.sessionId = SessionManager.getInstance().getSessionId(context);
        }
    }


}
