// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): plain, no network.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {}

    public static void addTestDevice(String deviceHash) {}
}
