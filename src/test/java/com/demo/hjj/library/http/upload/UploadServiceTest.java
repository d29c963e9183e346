/*
 * Checks that DataManager.uploadFile hands the upload to UploadService through a started-service
 * intent, and that the service then posts a multipart request to the given path. A local HTTP
 * server records the path and body and answers with a plain JSON success. Robolectric only records
 * started services, so the test builds the service from the recorded intent and starts it by hand.
 */
package com.demo.hjj.library.http.upload;

import android.app.Application;
import android.content.Intent;

import com.demo.hjj.library.http.DataManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import testing.Loopers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @Test
    public void uploadFileReachesTheServerThroughUploadService() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's thread; the AtomicReference lets the test thread see
        // the recorded request.
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestURI().getPath() + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = "{\"status\":0,\"data\":\"http://127.0.0.1/a.png\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            File photo = new File(app.getCacheDir(), "photo.png");
            Files.write(photo.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
            ArrayList<UploadParam> files = new ArrayList<>();
            files.add(new UploadParam("file", photo.getAbsolutePath()));
            ArrayList<UploadParam> params = new ArrayList<>();
            params.add(new UploadParam("userId", "7"));

            DataManager dataManager = new DataManager(app);
            dataManager.setHttpBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // uploadFile only starts the service; nothing reaches the server until the service is
            // run below.
            dataManager.uploadFile(app, "api/common/commonUpImgs", files, params);

            Intent started = shadowOf(app).getNextStartedService();
            // Calling create and then startCommand (flags 0, start id 1) drives the service
            // through one start, as the system would.
            Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
            Loopers.idleUntil(() -> received.get() != null);

            String request = received.get();
            // The body is matched by fragments only: the file part's filename and bytes and the
            // form field's name, without checking boundaries.
            assertTrue(request, request.startsWith("/api/common/commonUpImgs\n"));
            assertTrue(request, request.contains("filename=\"photo.png\""));
            assertTrue(request, request.contains("PNGDATA"));
            assertTrue(request, request.contains("name=\"userId\""));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
