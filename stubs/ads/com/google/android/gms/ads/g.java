// Stand-in for the interstitial ad of Google's ads SDK, which is not served here: no ad network
// is reached. A load marks the ad loaded and tells the listener on the main thread once the
// current work is done; a show puts up a toast in place of the ad and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class g {

    /** {@code a.a()} says whether an ad is loaded. */
    public final Status a = new Status();
    private final Context context;
    private String unitId;
    private a_2 listener;

    public g(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Loads an ad. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a.loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad. */
    public void a() {
        if (a.loaded) {
            a.loaded = false;
            Toast.makeText(context, "Interstitial ad " + unitId, Toast.LENGTH_SHORT).show();
        }
    }

    public static final class Status {
        private boolean loaded;

        public boolean a() {
            return loaded;
        }
    }
}
