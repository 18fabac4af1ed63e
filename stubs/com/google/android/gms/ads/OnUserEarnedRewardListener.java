package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' reward listener; the stand-in ads never grant a reward, so it
 * has no callback.
 */
public interface OnUserEarnedRewardListener {
}
