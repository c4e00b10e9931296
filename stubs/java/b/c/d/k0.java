// Stand-in for the ad SDK's entry class (b.c.d.k0): no ad is ever ready, every load reports failure.
package b.c.d;

import android.app.Activity;
import android.view.ViewGroup;

import b.c.d.s1.c_2;
import b.c.d.v1.o;

public class k0 {
    private static o interstitialListener;

    /** Creates a banner view, which stays empty. */
    public static l0 c(Activity activity, e0 size) {
        return new l0(activity, size);
    }

    /** Loads a banner: no ad network, so the banner's listener hears of the failure. */
    public static void u(l0 banner) {
        if (banner != null && banner.listener != null) {
            banner.listener.a(new c_2());
        }
    }

    /** Destroys a banner. */
    public static void d(l0 banner) {
        if (banner != null) {
            banner.listener = null;
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
        }
    }

    public static void N(o listener) {
        interstitialListener = listener;
    }

    /** Loads an interstitial: it fails. */
    public static void A() {
        if (interstitialListener != null) {
            interstitialListener.b(new c_2());
        }
    }

    /** Whether an interstitial is ready: never. */
    public static boolean q() {
        return false;
    }

    /** Shows an interstitial: none is loaded, so showing fails. */
    public static void d0(String placement) {
        if (interstitialListener != null) {
            interstitialListener.g(new c_2());
        }
    }
}
