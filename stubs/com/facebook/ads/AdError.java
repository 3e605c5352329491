// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): plain, no network.
package com.facebook.ads;

/** Never produced here: loads always succeed. */
public class AdError {}
