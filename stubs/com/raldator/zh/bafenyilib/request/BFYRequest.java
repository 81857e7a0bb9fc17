// Stand-in for the maker's SDK server requests (com.raldator.zh.bafenyilib.request.BFYRequest):
// there is no server, so every request fails at once.
package com.raldator.zh.bafenyilib.request;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampListener listener) {
        listener.onRequestCompleted(false, "");
    }

    /**
     * Fetches the online parameters; they stay as they are (see BFYConfig.getOtherParamsForKey).
     */
    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsListener listener) {
        listener.onRequestCompleted(false);
    }
}
