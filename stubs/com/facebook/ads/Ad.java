// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): plain, no network.
package com.facebook.ads;

/** An ad handed back to listeners. */
public interface Ad {}
