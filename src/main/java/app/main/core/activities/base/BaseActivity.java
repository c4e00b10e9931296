package app.main.core.activities.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the live TV screens.
 */
public class BaseActivity extends AppCompatActivity {
}
