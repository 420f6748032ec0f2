// Stand-in for the banner view of Google's ads SDK, which is not served here: no ad network is
// reached. It holds only the members the home screen calls, as no-ops.
package com.google.android.gms.ads;

public class AdView {

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
    }
}
