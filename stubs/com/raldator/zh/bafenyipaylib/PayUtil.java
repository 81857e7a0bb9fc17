// Stand-in for the maker's billing SDK (com.raldator.zh.bafenyipaylib.PayUtil): there is no
// payment service, so nothing is ever paid. Pay, restore and the order check never report success
// (GetPayResult has no failure callback, so they report nothing).
package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {

    private static String goodsId;
    private static String goodsName;

    /**
     * The goods the next pay or restore is for.
     */
    public static void setGoodInfo(String id, String name) {
        goodsId = id;
        goodsName = name;
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
    }

    /**
     * Finishes an order left pending; there is none.
     */
    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret,
                                         String goodsId, String goodsName, String price, boolean isHome,
                                         PayListener.GetPayResult result) {
    }
}
