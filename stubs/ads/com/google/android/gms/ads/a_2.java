// Stand-in for the ad listener of Google's ads SDK, which is not served here. Its callbacks are
// no-ops for the app to override.
package com.google.android.gms.ads;

public class a_2 {

    /** The ad has loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void c() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }
}
