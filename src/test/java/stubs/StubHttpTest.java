/*
 * Checks that xUtils HttpUtils requests to the local ShopServer report back on the main looper,
 * for a GET, a PUT with a form body, and a DELETE of an id that does not exist. All three are sent
 * asynchronously. The test then pumps the main looper until every Recorder has an answer, then
 * checks each answer's looper flag and body or error code.
 */
package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StubHttpTest {
    /**
     * Callback that stays null until called, then stores "true" or "false" for whether it ran on
     * the main looper, followed by the body or by "failed" and the error code.
     */
    static class Recorder extends RequestCallBack<String> {
        String answer;

        @Override
        public void onSuccess(ResponseInfo<String> info) {
            answer = (Looper.myLooper() == Looper.getMainLooper()) + " " + info.result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            answer = (Looper.myLooper() == Looper.getMainLooper()) + " failed " + error.getExceptionCode();
        }
    }

    @Test
    public void sendDeliversServerAnswersOnMainLooper() throws Exception {
        // Port 0 lets the server take any free port; getBaseUrl gives the real address.
        ShopServer server = ShopServer.start(0);
        try {
            Recorder categories = new Recorder(), edit = new Recorder(), missing = new Recorder();
            RequestParams params = new RequestParams();
            // The space and & check that the form value is encoded and decoded intact, since the
            // PUT response must echo the name exactly.
            params.addBodyParameter("name", "王 五&");
            new HttpUtils().send(HttpMethod.GET, server.getBaseUrl() + "/categories", categories);
            new HttpUtils().send(HttpMethod.PUT, server.getBaseUrl() + "/consignees/2", params, edit);
            new HttpUtils().send(HttpMethod.DELETE, server.getBaseUrl() + "/consignees/99", missing);
            // Up to 500 rounds of 10 ms, about five seconds; each idle runs the callbacks posted
            // to the main looper, which Robolectric does not run by itself.
            for (int i = 0; i < 500 && (categories.answer == null || edit.answer == null || missing.answer == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The answer is used as the failure message so a wrong reply is shown in full.
            assertTrue(categories.answer, categories.answer.startsWith("true [") && categories.answer.contains("螺纹钢"));
            assertTrue(edit.answer, edit.answer.startsWith("true {") && edit.answer.contains("\"name\":\"王 五&\""));
            // The missing id comes back through onFailure with exception code 404, still on the
            // main looper.
            assertEquals("true failed 404", missing.answer);
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
