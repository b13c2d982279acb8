/*
 * Checks start-up effects under Robolectric: the crash handler is installed as the default
 * uncaught-exception handler, and a city list saved through the application's cache manager reads
 * back through CitiesManager as province and city joined by a space. The name appears only once
 * when province and city share it.
 */
package com.lorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTestBase;
import utils.BaseApplication;
import utils.CitiesManager;
import utils.crash.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ShopTestBase {
    @Test
    public void applicationInstallsCrashHandler() {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void citiesSavedThroughCacheAreReadAsNames() {
        BaseApplication.getCacheManager().save("[{\"id\":13,\"name\":\"河北省\",\"cities\":[{\"id\":1301,\"name\":\"石家庄市\"}]},"
                + "{\"id\":11,\"name\":\"北京市\",\"cities\":[{\"id\":1101,\"name\":\"北京市\"}]}]", "/cities.txt");
        CitiesManager cities = CitiesManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("河北省 石家庄市", cities.getCityName(13, 1301));
        assertEquals("北京市", cities.getCityName(11, 1101));
    }
}
