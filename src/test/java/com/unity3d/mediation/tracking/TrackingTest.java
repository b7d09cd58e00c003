/*
 * Tests the tracking client by pointing its TRACKING endpoint at a JDK HttpServer on a free local
 * port and checking the requests that arrive there. The receiver records each request as method,
 * path and body in a thread-safe list. It answers "{}" with the status held in status and counts
 * down the requests latch when one is set. Each test builds a fresh h through tracker(), triggers
 * it, then waits on a latch, at most 10 s, before reading received.
 */
package com.unity3d.mediation.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.c0;
import com.unity3d.mediation.t0;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs h on the stand-ins against a tracking receiver on this machine.
 */
public class TrackingTest {

    /**
     * Must appear as the appId in both checked request bodies.
     */
    private static final String APP_ID = "minepapi-app-42";

    private HttpServer server;
    private OkHttpClient client;
    /** HTTP status the receiver answers with. */
    private final AtomicInteger status = new AtomicInteger(200);
    /** "path body" of every request the receiver got. */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Stays null unless a test sets it before triggering, and the handler skips the countdown
     * while it is null. The failure test never sets it and waits on the reporter instead.
     */
    private CountDownLatch requests;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which tracker() reads back. A backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
            }
            // The entry is added before the reply is sent and before the countdown, so once a
            // latch wait returns the matching entry is already in received.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + new String(body.toByteArray(), StandardCharsets.UTF_8));
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            // The length is fixed at 2 bytes, and every status is sent with the same "{}" body.
            exchange.sendResponseHeaders(status.get(), reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            if (requests != null) {
                requests.countDown();
            }
        });
        server.start();
        client = new OkHttpClient();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Stops OkHttp's dispatcher threads and closes pooled connections so they do not outlive
        // the test.
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }

    private h tracker(c reporter) {
        Map<c0.a, String> config = new EnumMap<>(c0.a.class);
        // Holds only the scheme, host and port. The paths checked below start with /api/v1/, which
        // the receiver's context matches as a prefix.
        config.put(c0.a.TRACKING, "http://127.0.0.1:" + server.getAddress().getPort());
        return new h(
                new t0(config),
                new com.unity3d.mediation.instantiationservice.d("inst-7"),
                new b(client),
                reporter,
                new com.unity3d.mediation.deviceinfo.g("0.2.1"),
                new com.unity3d.mediation.gameinfo.b(APP_ID, "22.0", "install-1"),
                new com.unity3d.mediation.retrymanager.c(2));
    }

    @Test
    public void sendsInitializationAndAdUnitEvents() throws Exception {
        // Two requests are expected, one per call below.
        requests = new CountDownLatch(2);
        c reporter = new c();
        h tracker = tracker(reporter);

        tracker.a();
        tracker.b("rewarded-1", "auction-9");

        assertTrue("receiver got both events", requests.await(10, TimeUnit.SECONDS));
        assertEquals(2, received.size());
        String init = find("POST /api/v1/initializationevent ");
        // These are substring checks on the raw body, so they hold only for compact JSON with no
        // space after the colon.
        assertTrue(init, init.contains("\"appId\":\"" + APP_ID + "\""));
        assertTrue(init, init.contains("INITIALIZATION_ACTION_INITIALIZE_CALLED"));
        assertTrue(init, init.contains("\"installationId\":\"install-1\""));
        String adUnit = find("POST /api/v1/adunitevent ");
        assertTrue(adUnit, adUnit.contains("\"appId\":\"" + APP_ID + "\""));
        assertTrue(adUnit, adUnit.contains("\"adUnitId\":\"rewarded-1\""));
        assertTrue(adUnit, adUnit.contains("AD_UNIT_ACTION_LOAD_CALLED"));
    }

    @Test
    public void failedSendIsRetriedThenReported() throws Exception {
        status.set(500);
        CountDownLatch reported = new CountDownLatch(1);
        c reporter = new c() {
            @Override
            public void a(String adUnitId, String adNetworkId, String url, String message, int code) {
                super.a(adUnitId, adNetworkId, url, message, code);
                reported.countDown();
            }
        };

        tracker(reporter).c();

        assertTrue("failure reached the reporter", reported.await(10, TimeUnit.SECONDS));
        assertEquals(500, reporter.getLastCode());
        assertEquals(1, reporter.getReportCount());
        assertNotNull(reporter.getLastReport());
        assertTrue(reporter.getLastReport(),
                reporter.getLastReport().contains("/api/v1/initializationevent"));
        // One send plus the two retries of the policy, all carrying the same event.
        assertEquals(3, received.size());
        assertTrue(received.get(0), received.get(0).contains("INITIALIZATION_ACTION_INITIALIZE_SUCCESS"));
        assertEquals(received.get(0), received.get(2));
    }

    /**
     * The trailing space in each prefix ends the path, so "POST /api/v1/adunitevent " cannot match
     * a longer path that starts the same way.
     */
    private String find(String prefix) {
        for (String request : received) {
            if (request.startsWith(prefix)) {
                return request;
            }
        }
        throw new AssertionError("no request " + prefix + " in " + received);
    }
}
