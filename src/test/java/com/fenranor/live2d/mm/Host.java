package com.fenranor.live2d.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.live2d.mm.stubs.StubApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the tests and the start: the API stand-in on the port that the app is
 * pointed at, and the main looper run together with the network.
 */
class Host {
    static final String SETTING = "live2d.api";

    // Points the app at a free loopback port before any test launches it: RetrofitClient keeps
    // the first address, so every stand-in a test starts takes this port.
    static {
        if (System.getProperty(SETTING) == null) {
            try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                System.setProperty(SETTING, "http://127.0.0.1:" + free.getLocalPort() + StubApi.PATH);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Path data;
    private StubApi api;

    /** Writes the data and starts the stand-in on the app's port, unless it runs already. */
    void serve(String json) throws IOException {
        if (data == null) {
            data = Files.createTempFile("api-data", ".json");
        }
        Files.writeString(data, json);
        if (api == null) {
            api = new StubApi(data, port());
        }
    }

    /** The loopback port that the app is pointed at. */
    static int port() {
        return URI.create(System.getProperty(SETTING)).getPort();
    }

    void stop() throws IOException {
        if (api != null) {
            api.stop();
            api = null;
        }
        if (data != null) {
            Files.delete(data);
            data = null;
        }
    }

    /**
     * Runs the main looper for this much app time; at each step the calls it made are answered
     * before their callbacks run.
     */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            awaitNetwork();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the app's HTTP client has no call running (RetrofitClient keeps the client). */
    private static void awaitNetwork() {
        try {
            Field kept = Class.forName("com.fenranor.live2d.mm.network.RetrofitClient").getDeclaredField("retrofit");
            kept.setAccessible(true);
            Retrofit retrofit = (Retrofit) kept.get(null);
            long deadline = System.currentTimeMillis() + 10000;
            while (retrofit != null && ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(5);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each shown row of the list: the texts of its text views, joined by " | ". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
