package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK's ad, the one a listener is told about.
 */
public class Ad {
}
