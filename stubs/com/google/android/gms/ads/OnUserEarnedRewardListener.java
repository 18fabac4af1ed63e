package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' reward listener; the stand-in ads never grant a reward.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object rewardItem);
}
