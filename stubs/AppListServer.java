/*
 * Stand-in for the maker's app-list service, which can't be had here. Not part of the app.
 * It answers GET /app_list/<APP_ID> on this machine with the JSON that
 * AppListJSONParser reads: privacy_link, ac_link and data, the catalogue's apps other than the
 * one asking. Start it before the app:  java stubs/AppListServer.java [port]   (default 8089,
 * the port of Globals.strURL).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AppListServer {

    // id, name, icon file of each app in the catalogue.
    static final String[][] CATALOGUE = {
            {"application.master.autocutout.com", "Cut Out Photo Editor", "cutout.png"},
            {"example.photo.collage", "Photo Collage Maker", "collage.png"},
            {"example.photo.frames", "Photo Frames", "frames.png"},
            {"example.text.art", "Text Art", "textart.png"},
    };

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void answer(HttpExchange exchange) throws java.io.IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        int status = 404;
        String body = "{}";
        if ("GET".equals(exchange.getRequestMethod()) && path.length == 3 && path[1].equals("app_list")) {
            StringBuilder data = new StringBuilder();
            for (String[] app : CATALOGUE) {
                if (!app[0].equals(path[2])) {
                    data.append(data.length() == 0 ? "" : ",")
                            .append("{\"application_name\":").append(quote(app[1]))
                            .append(",\"application_link\":").append(quote("https://play.google.com/store/apps/details?id=" + app[0]))
                            .append(",\"icon_link\":").append(quote(host + "/icons/" + app[2])).append("}");
                }
            }
            status = 200;
            body = "{\"privacy_link\":" + quote(host + "/privacy") + ",\"ac_link\":" + quote(host + "/account")
                    + ",\"data\":[" + data + "]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", AppListServer::answer);
        server.start();
        System.out.println("App-list stand-in on http://localhost:" + port + "/");
    }
}
