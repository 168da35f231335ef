/*
 * Checks that ECarXApplication.getInstance returns the application Robolectric created, and that
 * MediaBrowserManager's instance exists once the application has started.
 */
package com.tortemex.ecarxfm;

import org.robolectric.RuntimeEnvironment;

import app.media.browser.MediaBrowserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ECarXApplicationTest {

    @Test
    public void applicationStartsWithItsServices() {
        assertSame(RuntimeEnvironment.getApplication(), ECarXApplication.getInstance());
        assertNotNull(MediaBrowserManager.Companion.getInstance());
    }
}
