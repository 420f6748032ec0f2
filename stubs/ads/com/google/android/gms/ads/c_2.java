// Stand-in for the ad request of Google's ads SDK, which is not served here. It carries nothing.
package com.google.android.gms.ads;

public class c_2 {

    /** Builds a request: {@code new c_2.a_2().a()}. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
