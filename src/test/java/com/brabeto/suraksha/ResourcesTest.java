/*
 * Runs under Robolectric and checks the app's packaged resources: the application's label, icon
 * and theme, that every generated R id maps back to its own resource name, that the app themes
 * resolve the expected colours, and that a bundled font and image load. Each test reads only
 * through the shared Resources object taken from the Robolectric application, so the tests share
 * no state and need no order.
 */
package com.brabeto.suraksha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appLoadsWithItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.brabeto.suraksha", app.getPackageName());
    // The label is compared with the app_name string, so renaming that string must keep the
    // manifest label pointing at it.
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field id : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "/" + id.getName();
        // Style names use dots where the R fields use underscores, so only style entries are
        // rewritten, e.g. style/Theme_App_SplashScreen becomes style/Theme.App.SplashScreen.
        assertEquals("com.brabeto.suraksha:" + (name.startsWith("style/") ? name.replace('_', '.') : name),
            res.getResourceName(id.getInt(null)));
      }
    }
  }

  @Test
  public void themesResolveTheirColours() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    int[] attrs = {android.R.attr.colorPrimary, android.R.attr.windowBackground};
    assertEquals(res.getColor(R.color.colorPrimary, null), theme.obtainStyledAttributes(attrs).getColor(0, 0));
    // Applied with force over AppTheme, so the splash style's windowBackground replaces the base
    // one.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Index 1 is windowBackground in attrs.
    assertEquals(R.color.splashscreen_background, theme.obtainStyledAttributes(attrs).getResourceId(1, 0));
  }

  @Test
  public void fontsAndIconsAreThePackagesOwn() throws Exception {
    byte[] font = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign).readNBytes(4);
    // Compares the file's first four bytes with a fixed signature.
    assertArrayEquals(new byte[] {0, 1, 0, 0}, font);
    int drawable = R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon;
    // A width above one rules out a one-pixel placeholder.
    assertTrue(BitmapFactory.decodeResource(res, drawable).getWidth() > 1);
  }
}
