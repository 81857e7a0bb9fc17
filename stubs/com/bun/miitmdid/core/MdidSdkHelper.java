// Stand-in for the MSA device-id SDK (com.bun.miitmdid.core.MdidSdkHelper): this device offers no
// id. The answer goes to the listener as "not supported, no supplier".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /**
     * Not one of the error codes (1008611-1008615): the result is given through the listener.
     */
    private static final int RESULT_IN_LISTENER = 0;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return RESULT_IN_LISTENER;
    }
}
