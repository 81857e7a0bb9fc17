// Stand-in for the maker's SDK request callbacks (com.raldator.zh.bafenyilib.request.BFYRequestListener).
package com.raldator.zh.bafenyilib.request;

public interface BFYRequestListener {

    interface TimeStampListener {
        void onRequestCompleted(boolean success, String timeStamp);
    }

    interface GetParamsListener {
        void onRequestCompleted(boolean success);
    }
}
