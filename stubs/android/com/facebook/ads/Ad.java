// Stand-in for Facebook Audience Network's Ad: the common type of the ads that are handed back to
// the listeners. Ads are not served here; see the classes that implement it.
package com.facebook.ads;

public interface Ad {
}
