package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError, the error handed to a failed load.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
