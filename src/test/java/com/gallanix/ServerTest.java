package com.gallanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallanix.stub.SignIn;
import com.gallanix.stub.StubServer;
import com.gallanix.util.ServiceGenerator;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the server's stand-in on this machine from stubs/data.json, points the app at it and
 * signs in user 1 of institute 7.
 */
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = new StubServer("stubs/data.json");
        System.setProperty(ServiceGenerator.API_URL_PROPERTY, server.url());
        SignIn.signIn(RuntimeEnvironment.getApplication(), "1", "7");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies come from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
