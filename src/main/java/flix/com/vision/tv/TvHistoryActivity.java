/*
 * Declares an empty TV history screen that inherits every Activity default.
 */
package flix.com.vision.tv;

import android.app.Activity;

public class TvHistoryActivity extends Activity {
}
