// Stand-in for the ad SDK's splash callback (com.bfy.adlibrary.impl.SplashAdCallBack).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean b);

    void OnClick();

    void skipNextPager();

    void OnError(boolean b, String s, int i);
}
