// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the tracking error reporter.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.logger.Logger;

/**
 * Receives failed tracking sends: logs each one and keeps the last report and a count.
 */
public class c {

    private volatile String lastReport;
    private volatile int lastCode;
    private volatile int reportCount;

    /**
     * Reports a failed send. code is the HTTP status, or 0 when no reply came.
     */
    public void a(String adUnitId, String adNetworkId, String url, String message, int code) {
        String report = "Tracking failed: url=" + url + " code=" + code + " message=" + message
                + " adUnitId=" + adUnitId + " adNetworkId=" + adNetworkId;
        Logger.fine(report);
        synchronized (this) {
            lastReport = report;
            lastCode = code;
            reportCount++;
        }
    }

    /** The last report, or null if nothing failed yet. */
    public String getLastReport() {
        return lastReport;
    }

    /** The HTTP status of the last report (0 when no reply came). */
    public int getLastCode() {
        return lastCode;
    }

    public int getReportCount() {
        return reportCount;
    }
}
