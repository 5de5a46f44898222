// Stand-in for the promos web API (a server that can't be had here): serves on 127.0.0.1
// PromosService's paths from a JSON data file's rows, and images with stubs/placeholder.png.
package promosapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PromosApi {
    private final JsonObject data;
    private final HttpServer server;

    public PromosApi(String dataFile) throws IOException {
        data = new JsonParser().parse(new FileReader(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            JsonElement rows = answer(path.replace("/promos/api/mawdoua/", ""));
            byte[] body = path.endsWith(".png") ? Files.readAllBytes(Paths.get("stubs/placeholder.png"))
                    : rows == null ? new byte[0] : rows.toString().replace("http://api.example/", url()).getBytes("UTF-8");
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonElement answer(String path) {
        String id = path.replaceAll("\\D", "");
        switch (path.replaceAll("\\d+", "{id}")) {
            case "maincategories":
            case "categories":
                return data.get(path);
            case "CategoriesByIdmain/{id}":
                return filter("categories", "id_Maincategorie", id);
            case "categories/{id}/promos":
                return filter("categories", "id", id).size() == 0 ? null : filter("promos", "categorie", id);
            case "promos/{id}":
                return filter("promos", "id", id).size() == 0 ? null : filter("promos", "id", id).get(0);
        }
        return null;
    }

    private JsonArray filter(String table, String key, String id) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            JsonElement value = row.getAsJsonObject().get(key);
            if ((value.isJsonObject() ? value.getAsJsonObject().get("id") : value).getAsString().equals(id)) {
                rows.add(row);
            }
        }
        return rows;
    }
}
