/*
 * Checks that Robolectric creates the manifest's application class and that its startup sets the
 * static instance, a request queue, both FontHolder fonts, no category lock and the app URI.
 */
package com.fenvalin.letsplaydiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FontHolder;

@RunWith(RobolectricTestRunner.class)
public class LetsPlayDiyApplicationTest {

    @Test
    public void applicationFromTheManifestStartsThrough() {
        // The cast fails if the manifest names another application class.
        LetsPlayDiyApplication app = (LetsPlayDiyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, LetsPlayDiyApplication.getInstance());
        assertNotNull(app.getRequestQueue());
        assertNotNull(FontHolder.fontRegular);
        assertNotNull(FontHolder.fontMono);
        assertFalse(app.hasCategoryLock());
        assertEquals("android-app://com.fenvalin.letsplaydiy/http/www.craftsite.example/",
                LetsPlayDiyApplication.appUri.toString());
    }
}
