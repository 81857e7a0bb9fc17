/*
 * Single-method callback the caller implements, with no arguments and no result.
 */
package com.raldator.countdowntolife_android.util;

/**
 * Called once the reward of a video ad is granted.
 */
public interface RewardCallBack {
    void onRewardSuccessShow();
}
