package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrinex.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ShopServer;
import utils.SharedPrefUtils;

/** Starts the shop server stand-in for each test and points the app's server_url setting at it. */
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the URL is read from the running server.
        server = ShopServer.start(0);
        SharedPrefUtils.put(RuntimeEnvironment.getApplication(), "server_url", server.getBaseUrl());
        // The app keeps these as process-wide singletons; each test has a fresh application.
        for (Class<?> c : new Class<?>[] {cart.AppHelper.class, utils.CitiesManager.class}) {
            // The field is looked up by name, so renaming instance in either class breaks every
            // test on this base.
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs tasks posted after the last check, so a condition met right at the
        // deadline still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
