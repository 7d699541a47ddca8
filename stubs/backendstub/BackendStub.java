package backendstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on this machine.
 * It answers each path with the JSON in the replies folder under that path plus ".json" (for
 * "/api/banner/list", REPLIES/api/banner/list.json), with a plain success envelope where no file
 * is given, and logs each request it gets (method, path, body).
 */
public final class BackendStub {

    static final String SUCCESS = "{\"code\":200,\"message\":\"success\",\"data\":null}";

    private final HttpServer mServer;

    public BackendStub(int port, File replies, PrintStream log) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", exchange -> answer(exchange, replies, log));
    }

    /** The base URL of this server, ending with "/" as HttpContact.BASE_URL does. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public BackendStub start() {
        mServer.start();
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    private static void answer(HttpExchange exchange, File replies, PrintStream log) throws IOException {
        String path = exchange.getRequestURI().getPath();
        log.println("backend: " + exchange.getRequestMethod() + " " + path + " " + read(exchange.getRequestBody()));
        File file = new File(replies, path + ".json");
        byte[] reply = file.isFile() ? Files.readAllBytes(file.toPath()) : SUCCESS.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(reply);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Runs the stand-in alone: BackendStub [port] [replies folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File replies = new File(args.length > 1 ? args[1] : "stubs/replies");
        System.out.println("backend stand-in at " + new BackendStub(port, replies, System.out).start().url());
    }
}
