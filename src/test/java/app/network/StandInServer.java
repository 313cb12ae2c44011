package app.network;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-in server (stubs/server/server.py) on a free loopback port, once for the whole
 * test run, and points the app at it through the jobflow.server property. It stops when the run
 * ends. When jobflow.server is already set, that server is used instead.
 */
public final class StandInServer {
    private StandInServer() {
    }

    /**
     * Synchronized so tests that start together get one server.
     */
    public static synchronized String start() throws IOException {
        String url = System.getProperty("jobflow.server");
        // Set by an earlier start in this run, or given to the run from outside.
        if (url != null) {
            return url;
        }
        // Port 0 lets the server pick a free port; stderr is dropped, so no unread pipe fills up.
        Process server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0")
                .directory(new File(System.getProperty("user.dir")))
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        // The server is stopped when the JVM exits, including after a failed run.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Blocks until the server prints its first line.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.startsWith("listening on ")) {
            server.destroy();
            throw new IOException("the stand-in server did not start: " + line);
        }
        // "listening on X" gives X.
        url = line.substring("listening on ".length());
        System.setProperty("jobflow.server", url);
        return url;
    }
}
