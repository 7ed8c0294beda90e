/*
 * Checks that the start screen fetches its app list over HTTP from Globals.strURL, stores the
 * answer and shows one row per app. serve starts a JDK HttpServer on a free local port, records
 * each request path in asked and repoints the global URL; stop shuts the server down after each
 * test. Tests poll with waitFor, on the list or on the stored preference, because the fetch
 * completes on its own schedule.
 */
package application.master.autocutout.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.master.autocutout.com.SplashExit.Global.Globals;
import application.master.autocutout.com.activity.StartActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MoreAppsTest extends AppFlow {
    /**
     * Set by serve, which every test calls before stop runs.
     */
    private HttpServer server;
    /**
     * Path of the latest request, written on the server's handler thread.
     */
    private String asked;

    /**
     * Serves the body to every request on a port of this machine, and points the app at it.
     */
    void serve(final String body) throws Exception {
        // Port 0 lets the system choose any free port; a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked = exchange.getRequestURI().getPath();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Giving the length up front sends the body with a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The app is expected to append app_list/ and the app id to this base, as the first test
        // asserts.
        Globals.strURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static String stored() {
        // Returns the raw JSON the app saved under splash_json, or null until it is saved.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("splash_json", null);
    }

    @Test
    public void startScreenListsTheServedAppsAndATapOpensOne() throws Exception {
        String body = "{\"privacy_link\":\"p\",\"ac_link\":\"a\",\"data\":["
                + "{\"application_name\":\"Photo Frames\",\"application_link\":\"https://example.com/frames\",\"icon_link\":\"i1\"},"
                + "{\"application_name\":\"Text Art\",\"application_link\":\"https://example.com/text\",\"icon_link\":\"i2\"}]}";
        serve(body);
        StartActivity start = start();
        final LinearLayout apps = (LinearLayout) start.findViewById(R.id.ll_apps);
        waitFor(() -> apps.getChildCount() > 0);

        assertEquals("/app_list/" + Globals.APP_ID, asked);
        assertEquals(2, apps.getChildCount());
        assertEquals("Text Art", ((TextView) apps.getChildAt(1)).getText().toString());
        // The stored text must equal the body re-serialised by JSONObject, so the app is expected
        // to save it in that form.
        assertEquals(new JSONObject(body).toString(), stored());
        apps.getChildAt(1).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/text", open.getDataString());
    }

    @Test
    public void answerWithoutTheAppListShowsNone() throws Exception {
        serve("{\"data\":[]}");
        StartActivity start = start();
        // With an empty list there is no row to wait for, so the test waits for the stored answer
        // instead.
        waitFor(() -> stored() != null);

        assertEquals(0, ((LinearLayout) start.findViewById(R.id.ll_apps)).getChildCount());
    }
}
