// Stand-in for Facebook Audience Network's AdError: the error type of AdListener.onError. The
// stand-in ads always fill, so no AdError is ever created.
package com.facebook.ads;

public class AdError {
}
