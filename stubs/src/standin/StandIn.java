// Stand-in for the servers the app talks to (stubs/): not a real service.
//
// One HTTPS server on 127.0.0.1:443 answers every host the app names (www.dataservice.example,
// api.example, primary-host.example, www.primary-host.example, secondary-host.example), all paths.
//   Server key:   stubs/standin-server.p12  (PKCS12, store and key password "standin", alias standin)
//   Trust store:  stubs/standin-trust.p12   (PKCS12, password "standin"; the same self-signed
//                 certificate, valid 2020-2060, subjectAltNames = the hosts above, localhost, 127.0.0.1)
//   For curl:     stubs/standin-cert.pem
// A client JVM (the app under Robolectric, or anything else) needs:
//   -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/standin-trust.p12
//   -Djavax.net.ssl.trustStorePassword=standin -Dfile.encoding=UTF-8
// Alone:      java -cp <classes> standin.StandIn      (from /work/main, or -Dstandin.dir=<stubs dir>)
// In tests:   StandIn.start(); StandIn.reset(); ... StandIn.requests() / requestCount()
//
// Protocol: every request is a POST of a flat JSON object {g,o,c,T,BName,s1..s6}; the op code "o"
// picks the handler (Registry). The reply is HTTP 200 with body "\"" + payload + "\"", raw UTF-8,
// nothing escaped (the app drops the first and last character and never un-escapes).
// Areas: each area is a Module (AdminOps, FancyOps, InfoOps, LoginOps, MultiOps, SportsOps) in its own
// file, listed in findModules(), with its own seed file in stubs/seed/ read in Module.load().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The stand-in server: lifecycle, HTTPS, dispatch by op code, request log. */
public final class StandIn {
    public static final String PASSWORD = "standin";
    public static final int PORT = Integer.getInteger("standin.port", 443);
    private static final int LOG_MAX = 1000;
    /** Name of the thread that holds a running in-process server (see start()). */
    private static final String HOLDER = "standin-holder";

    private static StandIn running;

    private final Path dir;
    private final HttpsServer server;
    private final ExecutorService pool;
    private final Thread holder;
    private final Registry registry = new Registry();
    private final List<Module> modules;
    private volatile State state;
    private volatile boolean verbose;
    private volatile boolean closed;
    private final Deque<Request> log = new ArrayDeque<>();
    private int count;

    private StandIn(Path dir) throws Exception {
        this.dir = dir;
        this.modules = findModules();
        for (Module m : modules) m.register(registry);
        this.state = freshState();
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("standin-server.p12"))) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 50);
        } catch (BindException e) {
            throw new IllegalStateException("stand-in: port " + PORT + " on 127.0.0.1 is taken"
                    + " (a stand-in started from the command line? stop it first)", e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-worker");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        // The holder thread lets a copy of this class in another class loader (Robolectric makes one
        // per sandbox) find and stop this server before binding the port itself.
        Object sleep = new Object();
        holder = new Thread(() -> {
            try {
                synchronized (sleep) {
                    while (true) sleep.wait();
                }
            } catch (InterruptedException e) {
                close();
            }
        }, HOLDER);
        holder.setDaemon(true);
        holder.start();
    }

    // ---- in-process API (static: one stand-in per JVM) --------------------------------------------

    /** Starts the stand-in if it is not running (idempotent) and returns it. */
    public static synchronized StandIn start() {
        if (running != null && !running.closed) return running;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(HOLDER)) {
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        try {
            running = new StandIn(findDir());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in: cannot start: " + e, e);
        }
        return running;
    }

    /** Stops the stand-in (if running). */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** Reloads the state fresh from the seed files and empties the request log (starts if needed). */
    public static void reset() {
        StandIn s = start();
        State fresh;
        try {
            fresh = s.freshState();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in: bad seed data: " + e, e);
        }
        s.state = fresh;
        clearRequests();
    }

    /** The current state (starts if needed). Lock it to change it while the app may be posting. */
    public static State state() {
        return start().state;
    }

    /** The last requests received (at most 1000), oldest first; a copy. */
    public static List<Request> requests() {
        StandIn s = start();
        synchronized (s.log) {
            return new ArrayList<>(s.log);
        }
    }

    /** The most recent request, or null. */
    public static Request lastRequest() {
        StandIn s = start();
        synchronized (s.log) {
            return s.log.peekLast();
        }
    }

    /** Requests received since the last reset or clearRequests(). */
    public static int requestCount() {
        StandIn s = start();
        synchronized (s.log) {
            return s.count;
        }
    }

    /** Empties the request log and its count (state unchanged). */
    public static void clearRequests() {
        StandIn s = start();
        synchronized (s.log) {
            s.log.clear();
            s.count = 0;
        }
    }

    public static void main(String[] args) throws Exception {
        StandIn s = start();
        s.verbose = true;
        System.out.println("stand-in: listening on https://127.0.0.1:" + PORT + "/ (stubs: " + s.dir + ", ops "
                + s.registry.codes() + ")");
        s.holder.join();
    }

    // ---- serving ----------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!ex.getRequestURI().getPath().toLowerCase().contains(".svc/getdatapost")) {
                ex.sendResponseHeaders(404, -1); // no service at this path, as a web server answers
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            Map<String, String> fields = Map.of();
            String text = new String(body, StandardCharsets.UTF_8);
            try {
                if (!text.isBlank()) fields = Json.parseObject(text);
            } catch (IllegalArgumentException e) {
                problem("unreadable body from " + host + ex.getRequestURI().getPath() + ": " + e.getMessage() + ": " + text);
            }
            Request req;
            synchronized (log) {
                req = new Request(++count, host, ex.getRequestURI().getPath(), fields);
                log.addLast(req);
                if (log.size() > LOG_MAX) log.removeFirst();
            }
            String payload = answer(req);
            req.setReply(payload);
            if (verbose) System.out.println(req + "\n    -> \"" + payload + "\"");
            byte[] out = ("\"" + payload + "\"").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** The handler's payload; "" (harmless to every screen: it sees an empty reply) when none answers. */
    private String answer(Request req) {
        Op op = registry.get(req.o());
        State st = state;
        try {
            String payload = null;
            if (op != null) {
                synchronized (st) {
                    payload = op.handle(req, st);
                }
            }
            if (payload != null) return payload;
            problem("no handler for o=" + req.o() + ": " + req);
        } catch (Exception e) {
            problem("o=" + req.o() + " failed: " + e + ": " + req);
            e.printStackTrace();
        }
        return "";
    }

    private void problem(String what) {
        System.err.println("stand-in: " + what);
    }

    private State freshState() throws Exception {
        State st = new State(dir);
        for (Module m : modules) m.load(st);
        return st;
    }

    private synchronized void close() {
        if (closed) return;
        closed = true;
        server.stop(0);
        pool.shutdownNow();
        if (Thread.currentThread() != holder) holder.interrupt();
    }

    // ---- finding the stubs directory and the modules -----------------------------------------------

    /** -Dstandin.dir, else ./stubs, else . (whichever holds seed/). */
    private static Path findDir() {
        String p = System.getProperty("standin.dir");
        if (p != null) return Paths.get(p).toAbsolutePath().normalize();
        for (Path c : List.of(Paths.get("stubs"), Paths.get("."))) {
            if (Files.isDirectory(c.resolve("seed"))) return c.toAbsolutePath().normalize();
        }
        throw new IllegalStateException("stand-in: no stubs/seed here (" + Paths.get("").toAbsolutePath()
                + "); run from the project directory or set -Dstandin.dir");
    }

    /** The areas' ops; where two areas share an op code, the earlier is asked first. */
    private static List<Module> findModules() {
        return List.of(new AdminOps(), new FancyOps(), new InfoOps(), new LoginOps(), new MultiOps(), new SportsOps());
    }
}
