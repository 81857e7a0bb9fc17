// Stand-in for the Bugly crash-report service (com.tencent.bugly.crashreport.CrashReport): records
// and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Bugly would start catching and uploading crashes; this does nothing.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
