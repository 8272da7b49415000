/*
 * start() returns only the 6060 server; the servers on ports 80 and 6443 are each tried after it
 * has started, and their failures are caught, so the JSON endpoints run even without audio or
 * updates. The two travel-note contexts share one in-memory page map that is gone when the process
 * ends. Each request rereads rates.txt, aa.mp3 or the apk from disk, so edits to those files show
 * without a restart.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's HTTP servers (api.*.example:6060, which stubs/hosts points at this machine):
 * GET /v1/erate (exchange rates from rates.txt), POST /v1/translate (Phrasebook), POST /v1/ocr (Tesseract),
 * GET /v1/version/app_android (version -Dstandin.update.ver, default 1) and the apk it names, over TLS
 * on port 6443,
 * POST /v1/sjvoice/h5 (publishes a travel note's page) and the pages it keeps; and, on port 80,
 * sample.example/aa.mp3.
 * Run alone: java -cp target/classes:$(cat target/start.cp) standin.ApiServer
 */
public class ApiServer {
    public static final int PORT = 6060;
    public static final int UPDATE_PORT = 6443;
    /** the apk that the update server offers: the build's own resource package */
    private static final Path APK = Paths.get("target/resources.ap_");

    /** Starts the server on 127.0.0.1:6060 and returns it, or null where one already listens there. */
    public static HttpServer start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException running) {
            return null;
        }
        server.createContext("/v1/erate", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, exchangeRates().toJSONString());
            }
        });
        final Phrasebook phrasebook = new Phrasebook("stubs/standin/phrases.txt");
        server.createContext("/v1/translate", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject request = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String result = phrasebook.translate(request.getString("text"), request.getString("from"), request.getString("to"));
                JSONObject answer = new JSONObject();
                answer.put("status", result == null ? 0 : 1);
                answer.put(result == null ? "message" : "result", result == null ? "cannot translate" : result);
                reply(exchange, answer.toJSONString());
            }
        });
        server.createContext("/v1/ocr", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                String language = query != null && query.startsWith("language=") ? query.substring(9) : "en";
                try {
                    reply(exchange, Tesseract.recognize(readAll(exchange.getRequestBody()), language).toJSONString());
                } catch (IOException | InterruptedException e) {
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                }
            }
        });
        // travel notes: a posted page is kept and served back under the address the answer gives
        final Map<String, byte[]> pages = new ConcurrentHashMap<>();
        server.createContext("/v1/sjvoice/h5", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = (pages.size() + 1) + ".html";
                pages.put(name, readAll(exchange.getRequestBody()));
                JSONObject answer = new JSONObject();
                answer.put("code", "200");
                answer.put("url", "http://api.youji.example:" + PORT + "/v1/sjvoice/page/" + name);
                reply(exchange, answer.toJSONString());
            }
        });
        server.createContext("/v1/sjvoice/page/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] page = pages.get(path.substring(path.lastIndexOf('/') + 1));
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (page != null) {
                        out.write(page);
                    }
                }
            }
        });
        server.start();
        try {
            // the materials' sample audio, http://sample.example/aa.mp3: half a second of silence
            HttpServer audio = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            audio.createContext("/aa.mp3", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] mp3 = Files.readAllBytes(Paths.get("stubs/standin/aa.mp3"));
                    exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
                    exchange.sendResponseHeaders(200, mp3.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(mp3);
                    }
                }
            });
            audio.start();
        } catch (IOException taken) {
            // port 80 is in use or not ours to take: the app's audio then fails to load, as offline
        }
        try {
            // the update server, over TLS with the certificate in update.p12, which the start command
            // and the tests trust (javax.net.ssl.trustStore)
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get("stubs/standin/update.p12"))) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            // sets up the JDK's TLS now: once Robolectric has put Conscrypt first, that set-up fails
            tls.createSSLEngine();
            HttpsServer update = HttpsServer.create(new InetSocketAddress("127.0.0.1", UPDATE_PORT), 0);
            update.setHttpsConfigurator(new HttpsConfigurator(tls));
            update.createContext("/v1/version/app_android", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    JSONObject answer = new JSONObject();
                    answer.put("ver", System.getProperty("standin.update.ver", "1"));
                    answer.put("url", "https://api.update.example:" + UPDATE_PORT + "/v1/download/app.apk");
                    answer.put("md5", String.format("%032x", new BigInteger(1, md5(Files.readAllBytes(APK)))));
                    reply(exchange, answer.toJSONString());
                }
            });
            update.createContext("/v1/download/app.apk", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] apk = Files.readAllBytes(APK);
                    exchange.sendResponseHeaders(200, apk.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(apk);
                    }
                }
            });
            update.start();
        } catch (IOException | GeneralSecurityException taken) {
            // port 6443 is in use (an update server already runs there) or the key can't be read
        }
        return server;
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** {"error_code":0,"result":{"list":[[name, units, yuan for those units], ...]}} from rates.txt. */
    static JSONObject exchangeRates() throws IOException {
        JSONArray list = new JSONArray();
        for (String line : Files.readAllLines(Paths.get("stubs/standin/rates.txt"), StandardCharsets.UTF_8)) {
            String[] cols = line.trim().split("\\s+");
            if (line.startsWith("#") || cols.length != 3) {
                continue;
            }
            JSONArray row = new JSONArray();
            row.add(cols[0]);
            row.add(Integer.parseInt(cols[1]));
            row.add(Double.parseDouble(cols[2]));
            list.add(row);
        }
        JSONObject result = new JSONObject();
        result.put("list", list);
        JSONObject answer = new JSONObject();
        answer.put("error_code", 0);
        answer.put("result", result);
        return answer;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in API server on 127.0.0.1:" + PORT);
    }
}
