/*
 * Stand-in for the app's JSON API, which can't be had here: an HTTP server on a loopback port
 * that answers the calls ApiService declares, under the base address's path, computing each
 * answer from the request and the JSON data file it is given (stubs/api-data.json shows the
 * form), read anew on every request. Compiled with the tests and the start only.
 */
package com.fenranor.live2d.mm.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class StubApi {
    public static final String PATH = "/public/api/";
    /** A holiday's date and year, as "18 Dec" and "2026", read together. */
    private static final DateTimeFormatter HOLIDAY_DATE = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    private final HttpServer server;
    private final Path data;
    private int nextTick;

    /** Starts answering on the given loopback port (0: a free one) from the data file. */
    public StubApi(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The base address to give the app. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject answer;
        int code = 200;
        try {
            JsonObject d = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
            answer = answer(exchange.getRequestURI().getPath().substring(PATH.length()), form, d);
            if (answer == null) {
                code = 404;
                answer = new JsonObject();
            }
        } catch (IOException | RuntimeException e) {
            code = 500;
            answer = new JsonObject();
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String call, Map<String, String> form, JsonObject d) {
        String today = LocalDate.now().toString();
        JsonObject answer = new JsonObject();
        switch (call) {
            case "timer":
                answer.addProperty("status", true);
                answer.add("stop_timmer", d.get("stop_times"));
                return answer;
            case "close-day":
                for (JsonElement h : of(d, "holidays", stock("TH"))) {
                    JsonObject holiday = h.getAsJsonObject();
                    if (LocalDate.parse(text(holiday, "date") + " " + text(holiday, "year"), HOLIDAY_DATE).toString().equals(today)) {
                        List<JsonElement> earlier = of(d, "twod", stock("TH").and(r -> text(r, "date").compareTo(today) < 0));
                        String latest = earlier.stream().map(r -> text(r, "date")).max(String::compareTo).orElse("");
                        answer.addProperty("status", true);
                        answer.addProperty("reason", text(holiday, "date") + ":" + text(holiday, "day"));
                        answer.add("holiday", select(earlier, r -> text(r, "date").equals(latest), true));
                        return answer;
                    }
                }
                answer.addProperty("status", false);
                return answer;
            case "twod":
                return live(d, today);
            case "twod/history":
                List<JsonElement> results = of(d, "twod", stock(form.get("stock")));
                answer.addProperty("status", !results.isEmpty());
                String date = form.get("date");
                if (date != null) {
                    answer.add("won_2d_history", select(results, r -> text(r, "date").equals(date), true));
                    return answer;
                }
                // Every day of the data, newest first; one without this stock's results is empty.
                JsonArray days = new JsonArray();
                of(d, "twod", r -> true).stream().map(r -> text(r, "date")).distinct().sorted(Comparator.reverseOrder())
                        .forEach(day -> days.add(select(results, r -> text(r, "date").equals(day), false)));
                answer.add("all_won_history", days);
                return answer;
            case "threed/history":
                answer.addProperty("status", true);
                answer.add("won_2d_history", select(of(d, "threed", r -> true), r -> true, true));
                return answer;
            case "holiday":
                List<JsonElement> holidays = of(d, "holidays", stock(form.get("stock")));
                answer.addProperty("status", !holidays.isEmpty());
                answer.add("holiday", toArray(holidays));
                return answer;
            default:
                return null;
        }
    }

    /** The next live tick, the last one repeating; one without Set or Value is status false. */
    private synchronized JsonObject live(JsonObject d, String today) {
        List<JsonElement> ticks = of(d, "ticks", r -> true);
        JsonObject answer = new JsonObject();
        JsonObject tick = ticks.get(Math.min(nextTick++, ticks.size() - 1)).getAsJsonObject();
        if (!tick.has("Set") || !tick.has("Value")) {
            answer.addProperty("status", false);
            return answer;
        }
        String set = text(tick, "Set");
        String value = text(tick, "Value");
        String time = text(tick, "time");
        String whole = value.split("\\.")[0];
        String[] hourMinute = time.split(":");
        boolean stop = false;
        for (JsonElement s : of(d, "stop_times", r -> true)) {
            stop |= s.getAsJsonObject().get("hour").getAsInt() == Integer.parseInt(hourMinute[0])
                    && s.getAsJsonObject().get("minute").getAsInt() == Integer.parseInt(hourMinute[1]);
        }
        JsonObject live = new JsonObject();
        live.addProperty("twod", set.substring(set.length() - 1) + whole.substring(whole.length() - 1));
        live.addProperty("Set", set);
        live.addProperty("Value", value);
        live.addProperty("current_break_time", time);
        live.addProperty("d", today + " " + time);
        live.addProperty("blink_stop", stop);
        answer.addProperty("status", true);
        answer.add("data", live);
        return answer;
    }

    private static List<JsonElement> of(JsonObject d, String key, Predicate<JsonElement> keep) {
        List<JsonElement> list = new ArrayList<>();
        if (d.has(key)) {
            d.getAsJsonArray(key).forEach(e -> {
                if (keep.test(e)) {
                    list.add(e);
                }
            });
        }
        return list;
    }

    private static Predicate<JsonElement> stock(String stock) {
        return r -> text(r, "stock").equals(stock);
    }

    /** The results that pass, by date and time, newest or oldest first. */
    private static JsonArray select(List<JsonElement> results, Predicate<JsonElement> keep, boolean newestFirst) {
        Comparator<JsonElement> order = Comparator.comparing(r -> text(r, "date") + " " + text(r, "time"));
        List<JsonElement> list = new ArrayList<>(results);
        list.removeIf(keep.negate());
        list.sort(newestFirst ? order.reversed() : order);
        return toArray(list);
    }

    private static JsonArray toArray(List<JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static String text(JsonElement e, String key) {
        JsonElement value = e.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
