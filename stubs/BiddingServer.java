/*
 * Stand-in for the bidding server, which is not part of this app: answers the calls of
 * com.privimex.Api.ApiServices under /xauser/ with the same paths and fields, from the users,
 * games and rates in stubs/bidding-data.properties. Balances change with each bid, in memory.
 *
 * Run from the project root: java stubs/BiddingServer.java [port] [data file]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class BiddingServer {
    private static final String SUCCESS = "Bid Play Sucessfully";
    private static final Properties data = new Properties();
    private static final Map<String, Integer> balances = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        try (Reader reader = Files.newBufferedReader(Path.of(args.length > 1 ? args[1] : "stubs/bidding-data.properties"))) {
            data.load(reader);
        }
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith("user.")) balances.put(key.substring(5), Integer.parseInt(data.getProperty(key)));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/xauser/", BiddingServer::handle);
        server.start();
        System.out.println("Bidding server stand-in on http://localhost:" + port + "/xauser/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/xauser/".length());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        int code = 200;
        String answer;
        switch (path) {
            case "checkgametimestatus":
                answer = "{\"time\":\"" + ("on".equals(data.getProperty("game." + form.get("game_id"))) ? "on" : "off") + "\"}";
                break;
            case "getBalance":
                synchronized (balances) {
                    Integer balance = balances.get(form.get("user_id"));
                    answer = balance == null ? reply("0", "Unknown user") : "{\"balance\":\"" + balance + "\"}";
                }
                break;
            case "saveFamilyPanel":
            case "saveStarFamilyPanel":
            case "saveFamilyJodi":
            case "saveRedFamilyJodi":
                answer = save(form, form.getOrDefault("group", "").split(",").length);
                break;
            case "saveDoublePana":
                answer = save(form, 1);
                break;
            case "rateChart":
                StringBuilder rates = new StringBuilder("[");
                for (int i = 1; i <= 30; i++) {
                    rates.append(i > 1 ? "," : "").append("{\"status\":\"1\",\"pointTenValue\":\"")
                            .append(data.getProperty("rate." + i)).append("\"}");
                }
                answer = rates.append("]").toString();
                break;
            default:
                code = 404;
                answer = reply("0", "Unknown call");
        }
        System.out.println(exchange.getRequestMethod() + " /xauser/" + path + " " + form + " -> " + code + " " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Deducts points times the members of the bid from the user's balance, if the bid may stand. */
    private static String save(Map<String, String> form, int members) {
        synchronized (balances) {
            Integer balance = balances.get(form.get("user_id"));
            String game = data.getProperty("game." + form.get("game_id"));
            int points;
            try {
                points = Integer.parseInt(form.get("points"));
            } catch (NumberFormatException e) {
                return reply("0", "Points must be a whole number");
            }
            if (balance == null) return reply("0", "Unknown user");
            if (game == null) return reply("0", "Unknown game");
            if (!game.equals("on")) return reply("0", "Game time is over");
            if (points * members > balance) return reply("0", "Insufficient balance");
            balances.put(form.get("user_id"), balance - points * members);
            return reply("1", SUCCESS);
        }
    }

    private static String reply(String status, String message) {
        return "{\"status\":\"" + status + "\",\"mesg\":\"" + message + "\"}";
    }
}
