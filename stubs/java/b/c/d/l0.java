// Stand-in for the ad SDK's banner view (b.c.d.l0): an empty layout that never shows an ad.
package b.c.d;

import android.app.Activity;
import android.widget.FrameLayout;

import b.c.d.v1.b_2;

public class l0 extends FrameLayout {
    b_2 listener;

    public l0(Activity activity, e0 size) {
        super(activity);
    }

    public void setBannerListener(b_2 listener) {
        this.listener = listener;
    }
}
