// Stand-in for the support library's AppCompatActivity, which no registry here serves.
// Every screen extends it; all that the screens call comes from Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the real class, this needs no AppCompat theme and adds nothing to Activity.
 */
public class AppCompatActivity extends Activity {
}
