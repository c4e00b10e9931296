/*
 * Checks that SplashActivity finishes at once and forwards every push extra to the next screen.
 * That screen is MainActivity on a phone and MainActivityNew under the television qualifier. A
 * separate test checks that TeaMovieApplication.buildHttpDataSourceFactory sets the Referer and
 * Cookie request headers only when values are given.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Each key gets the value "<key>-value", for example title becomes "title-value", so the
     * forwarded intent can be checked key by key as strings.
     */
    private static final String[] KEYS = {"title", "content", "url", "type", "id", "type_data", "year"};

    private Intent startSplash() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        for (String key : KEYS) push.putExtra(key, key + "-value");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // The splash must finish during setup and hand over to the next screen rather than stay
        // open.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        for (String key : KEYS) assertEquals(key + "-value", next.getStringExtra(key));
        return next;
    }

    @Test
    public void phoneOpensMainActivityWithThePushExtras() {
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "television")
    public void tvOpensMainActivityNew() {
        assertEquals(MainActivityNew.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void dataSourcesSendRefererAndCookieOnlyWhenGiven() {
        TeaMovieApplication app = TeaMovieApplication.getInstance();
        Map<String, String> sent = app.buildHttpDataSourceFactory(null, "a=1", "http://ref/")
                .getDefaultRequestProperties().getSnapshot();
        assertEquals("http://ref/", sent.get("Referer"));
        assertEquals("a=1", sent.get("Cookie"));
        // Both an empty cookie and a null referer must leave their headers out entirely, not send
        // them with empty values.
        HttpDataSource.Factory none = app.buildHttpDataSourceFactory(null, "", null);
        assertFalse(none.getDefaultRequestProperties().getSnapshot().containsKey("Referer"));
        assertFalse(none.getDefaultRequestProperties().getSnapshot().containsKey("Cookie"));
    }
}
