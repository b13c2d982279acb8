/*
 * Robolectric tests for the app's utility classes, each driving one utility through its entry
 * points and checking the visible result. All of them use the application context ctx. The city
 * test resets the CitiesManager singleton by reflection, and the crash test calls the private
 * saveCrashLog the same way. The exit test swaps the JVM security manager and restores it in a
 * finally block.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;

import com.lidroid.xutils.http.RequestParams;
import com.lorrinex.storage.FileStore;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.SignatureException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import utils.crash.AppStorage;
import utils.crash.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void rsaSignaturesVerifyWithThePublicKeyAndGoInTwoHeaders() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        // getEncoded gives the PKCS#8 bytes of the key, so sign takes the private key as Base64 of
        // PKCS#8.
        String key = Base64.encodeBase64String(pair.getPrivate().getEncoded());
        String sig = RsaSigner.sign("订单=1", key, "UTF-8");
        // Verifying with SHA256WithRSA over the UTF-8 bytes pins down the algorithm sign uses and
        // shows that it applies the charset argument to the payload.
        Signature v = Signature.getInstance("SHA256WithRSA");
        v.initVerify(pair.getPublic());
        v.update("订单=1".getBytes(StandardCharsets.UTF_8));
        assertTrue(v.verify(Base64.decodeBase64(sig)));
        // The fourth argument becomes the date header, and the headers must come in this order:
        // authentication first, date second.
        RequestParams p = RsaSigner.buildSignedParams("订单=1", key, "UTF-8", "20240101");
        assertEquals(2, p.getHeaders().size());
        assertArrayEquals(new String[] {"X-TLY-Authentication", "YOUR_APP_KEY:" + sig}, p.getHeaders().get(0));
        assertArrayEquals(new String[] {"X-TLY-DATE", "20240101"}, p.getHeaders().get(1));
        try {
            // A key that does not parse must surface as SignatureException; any other exception
            // type, or none, fails the test.
            RsaSigner.buildSignedParams("x", "bm90IGEga2V5", null, "d");
            fail();
        } catch (SignatureException expected) {
        }
    }

    @Test
    public void buildQueryEncodesValuesWithoutTrailingAmpersand() {
        Map<String, String> m = new LinkedHashMap<String, String>();
        assertEquals("", UrlUtils.buildQuery(m));
        m.put("q", "钢 材");
        m.put("a", "1&2");
        // LinkedHashMap keeps insertion order. The space becomes +, each Chinese character becomes
        // its percent-encoded UTF-8 bytes, and the & inside a value becomes %26, so & appears only
        // between pairs.
        assertEquals("q=%E9%92%A2+%E6%9D%90&a=1%262", UrlUtils.buildQuery(m));
    }

    @Test
    public void sharedPrefsRoundTripEachTypeAndClear() {
        SharedPrefUtils.put(ctx, "s", "文本");
        SharedPrefUtils.put(ctx, "i", 7);
        SharedPrefUtils.put(ctx, "b", true);
        SharedPrefUtils.put(ctx, "f", 1.5f);
        SharedPrefUtils.put(ctx, "l", 1L << 40);
        SharedPrefUtils.put(ctx, "d", 2.5d);
        assertEquals("文本", SharedPrefUtils.get(ctx, "s", ""));
        assertEquals(7, SharedPrefUtils.get(ctx, "i", 0));
        assertEquals(true, SharedPrefUtils.get(ctx, "b", false));
        assertEquals(1.5f, SharedPrefUtils.get(ctx, "f", 0f));
        assertEquals(1L << 40, SharedPrefUtils.get(ctx, "l", 0L));
        // A double reads back as the text 2.5 with a String default but as null with a double
        // default, so put stores a double as its text.
        assertEquals("2.5", SharedPrefUtils.get(ctx, "d", ""));
        assertNull(SharedPrefUtils.get(ctx, "d", 2.5d));
        SharedPrefUtils.clear(ctx);
        assertTrue(SharedPrefUtils.getAll(ctx).isEmpty());
        assertEquals(3, SharedPrefUtils.get(ctx, "i", 3));
    }

    @Test
    public void httpsConnectionsKeepTheDefaultCertificateAndHostChecks() throws Exception {
        // The default factory is captured first, so the assertions prove that openConnection
        // neither swaps the factory on the connection nor replaces the process-wide default.
        javax.net.ssl.SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection https = (HttpsURLConnection) HttpsUtils.openConnection(new URL("https://127.0.0.1:9/x"));
        assertSame(HttpsURLConnection.getDefaultHostnameVerifier(), https.getHostnameVerifier());
        assertSame(factory, https.getSSLSocketFactory());
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertFalse(HttpsUtils.openConnection(new URL("http://127.0.0.1:9/x")) instanceof HttpsURLConnection);
    }

    @Test
    public void fileStoreReadsBackFilesAndTime() {
        FileStore store = new FileStore(ctx);
        assertNull(store.readFile("/none.txt"));
        // The sub folder does not exist yet, so writeFile must create it; the quotes, newline and
        // Chinese text must round-trip unchanged.
        assertTrue(store.writeFile("[{\"名\":1}]\n第二行", "/sub/a.txt"));
        assertEquals("[{\"名\":1}]\n第二行", store.readFile("/sub/a.txt"));
        store.writeTime("1718000000000");
        // The second write replaces the first rather than appending to it.
        store.writeTime("42");
        assertEquals("42", store.readTime());
    }

    @Test
    public void citiesManagerJoinsProvinceAndCity() throws Exception {
        new FileStore(ctx).writeFile("[{\"id\":11,\"name\":\"北京\",\"cities\":[{\"id\":1101,\"name\":\"北京\"}]},"
                + "{\"id\":32,\"name\":\"江苏\",\"cities\":[{\"id\":3201,\"name\":\"南京\"}]}]", "/cities.txt");
        // Clearing the static field forces getInstance to build a manager that reads the file
        // written above, not one cached by an earlier test.
        Field f = CitiesManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        CitiesManager cm = CitiesManager.getInstance(ctx);
        // The expected values show the joining rules: a space or the given separator between
        // names, a single name when both names are 北京, the province alone for an unknown city, and
        // an empty string for an unknown province.
        assertEquals("江苏 南京", cm.getCityName(32, 3201));
        assertEquals("江苏-南京", cm.getFullCityName(32, 3201, "-"));
        assertEquals("北京", cm.getCityName(11, 1101));
        assertEquals("江苏", cm.getCityName(32, 9));
        assertEquals("", cm.getCityName(9, 3201));
    }

    @Test
    public void crashLogHoldsTheStackTrace() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Reflection calls the private saveCrashLog directly instead of crashing a thread.
        Method save = CrashHandler.class.getDeclaredMethod("saveCrashLog", Throwable.class);
        save.setAccessible(true);
        save.invoke(CrashHandler.getInstance(), new IllegalStateException("boom"));
        File[] logs = new File(AppStorage.getCrashDirectory() + "/crash").listFiles();
        // Exactly one file is expected, so the crash folder must start empty; its name is crash-,
        // eight digits, a dash, six digits, then .crash.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("crash-\\d{8}-\\d{6}\\.crash"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // The first frame is this method because the exception was created here, and each frame is
        // written with a single leading space.
        assertTrue(log.contains("java.lang.IllegalStateException: boom\n at utils.UtilsTest.crashLogHoldsTheStackTrace("));
    }

    @Test
    public void workerThreadCrashReachesTheExit() throws Exception {
        int[] status = {-1};
        // Every permission passes except exit, which records the code and throws so the test JVM
        // keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            // The worker dies with an uncaught exception; the assertion needs the installed
            // default handler to have called System.exit(0) by the time join returns.
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker");
            });
            worker.start();
            worker.join();
        } finally {
            // The security manager is restored in finally so exit is not left blocked for later
            // tests.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void roundedDrawableHasColorAndCorners() {
        GradientDrawable d = DrawableUtils.createRoundedDrawable(Color.RED, Color.BLUE, 8);
        assertEquals(GradientDrawable.RECTANGLE, d.getShape());
        assertEquals(Color.RED, d.getColor().getDefaultColor());
        assertEquals(8f, d.getCornerRadius(), 0f);
    }
}
