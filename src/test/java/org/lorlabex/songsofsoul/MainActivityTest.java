/*
 * Robolectric test that runs MainActivity through its lifecycle and checks that the manifest still
 * names the splash theme while the running activity has switched to AppTheme, seen through its
 * window background.
 */
package org.lorlabex.songsofsoul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchesInTheSplashThemeThenSwitchesToAppTheme() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.style.Theme_App_SplashScreen,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme);
        TypedValue background = new TypedValue();
        // With resolveRefs false the reference is not followed, so data holds the colour's
        // resource id rather than its ARGB value.
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, false);
        assertEquals(R.color.activityBackground, background.data);
    }
}
