/*
 * Robolectric checks that R matches the packaged resources: ids map back to their own field names,
 * sample values read back, drawables, mipmaps and raw files open, and two themes resolve
 * attributes to expected ids.
 */
package org.lorlabex.songsofsoul;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        // Each nested class of R is one resource type such as string or style, and each public
        // static int field in it is one resource id.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                // R field names turn dots into underscores, so style names are restored, e.g.
                // style/Theme_App_SplashScreen is expected back as style/Theme.App.SplashScreen;
                // other types compare unchanged.
                assertEquals("org.lorlabex.songsofsoul:" + (type == R.style.class ? name.replace('_', '.') : name),
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void valuesComeBackThroughR() {
        assertEquals("songsofsoul", resources.getString(R.string.app_name));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
        // Compared as a packed ARGB int with full alpha; the null theme means no theme attributes
        // are applied.
        assertEquals(0xff023c69, resources.getColor(R.color.colorPrimary, null));
    }

    @Test
    public void drawablesLoadAndRawResourcesOpen() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
            for (Field field : type.getFields()) {
                if (type == R.raw.class) {
                    // Raw resources are only opened and closed; a missing one would throw instead.
                    resources.openRawResource(field.getInt(null)).close();
                } else {
                    assertNotNull(field.getName(), resources.getDrawable(field.getInt(null), null));
                }
            }
        }
    }

    @Test
    public void themesResolveTheirColoursAndDrawables() {
        assertArrayEquals(new int[] {R.color.colorPrimary, R.color.activityBackground, R.drawable.rn_edit_text_material},
                resolve(R.style.AppTheme, android.R.attr.colorPrimary, android.R.attr.windowBackground,
                        android.R.attr.editTextBackground));
        assertArrayEquals(new int[] {R.color.splashscreen_background, R.color.splashscreen_background,
                R.drawable.splashscreen_logo}, resolve(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground,
                        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon));
    }

    /**
     * Builds a fresh theme from the style, then overwrites attrs in place with each attribute's
     * resource id in the same order, using 0 when the value is not a resource reference.
     */
    private int[] resolve(int style, int... attrs) {
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(style, true);
        TypedArray values = theme.obtainStyledAttributes(attrs);
        for (int i = 0; i < attrs.length; i++) {
            attrs[i] = values.getResourceId(i, 0);
        }
        return attrs;
    }
}
