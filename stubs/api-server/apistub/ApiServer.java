/*
 * Stand-in for the app's API server, which is not part of this repository. A small HTTP server on
 * this machine that answers the app's form POSTs (see com.peltelix.Connection.ApiConfig) with the
 * app's DataResponse JSON, keeping real state in memory: members with passcode, password and
 * wallet; bets debit the wallet and are listed in the histories; transfers move points; money
 * requests, notifications and chat messages are stored. Its start state is read from seed.json.
 *
 * Run: ApiServer [port] [seed file]   (defaults: 8085, stubs/api-server/seed.json)
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class ApiServer {

    static final int PAGE_SIZE = 5;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    final Path seedFile;
    final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    JsonObject data;
    HttpServer server;
    int nextId;

    public ApiServer(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
        route();
    }

    /** Puts the state back to the seed file's. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        nextId = 1000;
    }

    /** The current state, to look at: members, transactions, messages and the rest. */
    public synchronized JsonObject state() {
        return data;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/api-server/seed.json");
        new ApiServer(seed).start(port);
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/ with " + seed);
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Function<Map<String, String>, JsonObject> route = routes.get(exchange.getRequestURI().getPath().substring(1));
        JsonObject answer;
        int code = 200;
        if (route == null) {
            code = 404;
            answer = failure("Unknown request");
        } else {
            synchronized (this) {
                answer = route.apply(form);
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- answers

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("Message", message);
        return o;
    }

    /** An answer whose status word is its message, for the screens that show the status. */
    static JsonObject status(String status) {
        JsonObject o = failure(status);
        o.addProperty("status", status);
        return o;
    }

    static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    /** A list answer; an empty list is a failure where the screen shows its empty state on one. */
    static JsonObject list(String key, JsonArray items, boolean emptyIsFailure) {
        return emptyIsFailure && items.size() == 0 ? failure("No Data Found") : with(success(), key, items);
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    /** The entry of the named seed list whose key holds value, or null. */
    JsonObject find(String list, String key, String value) {
        for (JsonElement e : array(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject member(String id) {
        return find("members", "member_id", id);
    }

    JsonObject memberByMobile(String mobile) {
        return find("members", "mobile", mobile);
    }

    JsonObject market(String id) {
        return find("markets", "marketId", id);
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int wallet(JsonObject member) {
        return member.get("wallet").getAsInt();
    }

    static void addToWallet(JsonObject member, int points) {
        member.addProperty("wallet", wallet(member) + points);
    }

    /** Records a wallet event of the member; kind tells bids, star line bids and the rest apart. */
    JsonObject record(JsonObject member, String kind, String type, String title, int amount) {
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", "TR" + (nextId++));
        t.addProperty("member_id", text(member, "member_id"));
        t.addProperty("kind", kind);
        t.addProperty("transaction_type", type);
        t.addProperty("transaction_title", title);
        t.addProperty("transaction_amount", String.valueOf(amount));
        t.addProperty("transaction_date", LocalDate.now().toString());
        array("transactions").add(t);
        return t;
    }

    /** The member's records that pass the filter, newest first. */
    JsonArray records(String memberId, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        JsonArray all = array("transactions");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            if (text(t, "member_id").equals(memberId) && filter.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static Predicate<JsonObject> inRange(Map<String, String> form) {
        LocalDate from = LocalDate.parse(form.get("from_date"), DAY), to = LocalDate.parse(form.get("to_date"), DAY);
        return t -> {
            LocalDate day = LocalDate.parse(text(t, "transaction_date"), DAY);
            return !day.isBefore(from) && !day.isAfter(to);
        };
    }

    /**
     * Places the bets of one game: every number with its amount. Refused when the member's betting
     * is off, the market takes no bets, or the wallet is short.
     */
    JsonObject bet(Map<String, String> form, boolean starLine) {
        JsonObject game = JsonParser.parseString(form.get("game_json")).getAsJsonObject();
        JsonObject member = member(text(game, "MemberId"));
        if (member == null) {
            return failure("Member not found");
        }
        JsonObject market = starLine ? null : market(text(game, "MarketId"));
        if (!starLine && (market == null || !text(market, "marketActiveStatus").matches("(?i)active|close"))) {
            return status("closed");
        }
        if (!text(member, "bettingstatus").equalsIgnoreCase("Active")) {
            return failure("Betting deactivated");
        }
        int total = 0;
        for (JsonElement b : game.getAsJsonArray("openGame")) {
            total += Integer.parseInt(text(b.getAsJsonObject(), "amount"));
        }
        if (total <= 0 || total > wallet(member)) {
            return failure("Insufficient wallet balance");
        }
        addToWallet(member, -total);
        String betType = text(game, "BetType");
        String where = starLine ? "Star Line " + text(game, "star_line_bat_time") : text(game, "MarketName");
        for (JsonElement b : game.getAsJsonArray("openGame")) {
            JsonObject bet = b.getAsJsonObject();
            JsonObject t = record(member, starLine ? "starline" : "bet", "Bet",
                    where + " " + text(game, "GameName") + (betType.isEmpty() ? "" : " " + betType) + " " + text(bet, "number"),
                    Integer.parseInt(text(bet, "amount")));
            t.addProperty("game_name", text(game, "GameName"));
            t.addProperty("bat_number", text(bet, "number"));
            t.addProperty("market_type", market == null ? "starline" : text(market, "market_type"));
        }
        return with(success(), "newbalance", new JsonPrimitive(String.valueOf(wallet(member))));
    }

    JsonObject profile(JsonObject m) {
        JsonObject p = new JsonObject();
        p.addProperty("member_name", text(m, "name"));
        p.addProperty("member_mobile", text(m, "mobile"));
        p.addProperty("member_wallet_balance", String.valueOf(wallet(m)));
        // A member with no status on record gets a null one, as a server sends a missing value.
        p.add("member_status", m.get("status"));
        p.addProperty("member_transferstatus", text(m, "transferstatus"));
        p.addProperty("member_bettingstatus", text(m, "bettingstatus"));
        return p;
    }

    // ---- the routes, one per ApiConfig method

    void route() {
        routes.put("login", f -> {
            JsonObject m = memberByMobile(f.getOrDefault("mobile", ""));
            if (m == null || !text(m, "passcode").equals(f.get("passcode"))) {
                return failure("Invalid Mobile Number or Passcode");
            }
            JsonObject o = success();
            o.addProperty("member_id", text(m, "member_id"));
            o.addProperty("name", text(m, "name"));
            o.addProperty("mobile", text(m, "mobile"));
            o.addProperty("MemberStatus", text(m, "status"));
            return o;
        });
        routes.put("forgatePasscode", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            if (m == null || !text(m, "password").equals(f.get("password"))) {
                return failure("Wrong Password");
            }
            m.addProperty("passcode", f.get("passcode"));
            return success();
        });
        routes.put("sendNotificationDetails", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            if (m == null) {
                return failure("Member not found");
            }
            m.addProperty("token", f.get("token"));
            return success();
        });
        routes.put("getAdminDetails", f -> with(success(), "admin Details", wrap(data.get("admin"))));
        routes.put("getProfileDetails", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            return m == null ? failure("Member not found") : with(success(), "profile_details", wrap(profile(m)));
        });
        routes.put("getMemberDetail", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            return m == null ? failure("Member not found") : with(success(), "member_payment_details", m.has("payment") ? wrap(m.get("payment")) : new JsonArray());
        });
        routes.put("getDelhiMarket", f -> list("marketList", array("markets"), false));
        routes.put("getDelhiRate", f -> with(success(), "DelhiRate", data.get("delhiRate")));
        routes.put("getReferDetails", f -> list("ReferDetailList", array("referDetails"), false));
        routes.put("getSliderImages", f -> list("Alloffercode", new JsonArray(), false));
        routes.put("getTabGameList", f -> {
            JsonObject m = market(f.getOrDefault("market_id", ""));
            return m == null ? failure("No tab") : list("tab_game_list", m.getAsJsonArray("tabs"), true);
        });
        routes.put("getGameNumber", f -> {
            JsonArray numbers = new JsonArray();
            for (JsonElement n : array("gameNumbers")) {
                JsonObject o = new JsonObject();
                o.add("number", n);
                o.addProperty("isCheck", false);
                numbers.add(o);
            }
            return list("game_number_list", numbers, true);
        });
        routes.put("setOpenGameDetails", f -> bet(f, false));
        routes.put("setStarLineBid", f -> bet(f, true));
        routes.put("getStarLineMarket", f -> list("starLineMarketList", array("starLineMarkets"), false));
        routes.put("getStarLineRate", f -> list("starLineRateList", array("starLineRates"), true));
        routes.put("getStarLineChart", f -> list("star_line_winning_date", array("starLineChart"), true));
        routes.put("getStarLineHistory", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : records(f.getOrDefault("member_id", ""), t -> text(t, "kind").equals("starline"))) {
                JsonObject t = e.getAsJsonObject(), h = new JsonObject();
                h.add("transaction_id", t.get("transaction_id"));
                h.add("transaction_amount", t.get("transaction_amount"));
                h.add("game_name", t.get("game_name"));
                h.add("bat_number", t.get("bat_number"));
                h.add("bat_date", t.get("transaction_date"));
                out.add(h);
            }
            return list("starLineTransectionHistory", out, false);
        });
        routes.put("getMarketChartList", f -> {
            JsonObject m = market(f.getOrDefault("market_id", ""));
            return m == null ? failure("Market not found") : list("MarketChartList", m.has("chart") ? m.getAsJsonArray("chart") : new JsonArray(), false);
        });
        routes.put("getWinningNumberRoulette", f -> list("winningNumber", array("rouletteWinning"), false));
        routes.put("getBidHistory", f -> list("TransectionHistoryList", records(f.getOrDefault("member_id", ""), t -> text(t, "kind").equals("bet")), true));
        routes.put("GetTransactionHistory", f -> list("TransectionHistoryList", records(f.getOrDefault("member_id", ""), t -> true), true));
        routes.put("getdelhiBidHistory", f -> list("TransectionHistoryList", records(f.getOrDefault("member_id", ""),
                inRange(f).and(t -> text(t, "kind").equals("bet") && text(t, "market_type").equals("delhi"))), true));
        routes.put("getDelhiWinningHistory", f -> list("TransectionHistoryList", records(f.getOrDefault("member_id", ""),
                inRange(f).and(t -> text(t, "kind").equals("winning") && text(t, "market_type").equals("delhi"))), true));
        routes.put("getTransectionId", f -> with(success(), "transection_id", new JsonPrimitive("TXN" + (nextId++))));
        routes.put("addMoneyInfo", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            if (m == null) {
                return failure("Member not found");
            }
            JsonObject t = record(m, "deposit", "Add Money Request", "Add Money " + f.get("payment_type") + " " + f.get("transaction_id"), Integer.parseInt(f.get("amount")));
            t.addProperty("request_status", "pending");
            return success();
        });
        routes.put("withdrawPoints", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            int amount = Integer.parseInt(f.getOrDefault("amount", "0"));
            if (m == null || amount <= 0 || amount > wallet(m)) {
                return failure("Insufficient wallet balance");
            }
            addToWallet(m, -amount);
            record(m, "withdraw", "Withdraw", "Withdraw Request", amount);
            return success();
        });
        routes.put("moneyTransfer", f -> {
            JsonObject from = member(f.getOrDefault("member_id", "")), to = memberByMobile(f.getOrDefault("mobile", ""));
            int points = Integer.parseInt(f.getOrDefault("points", "0"));
            if (from == null || to == null) {
                return status("Mobile Number Not Registered");
            }
            if (to == from || points <= 0 || points > wallet(from)) {
                return status("Insufficient Balance");
            }
            addToWallet(from, -points);
            addToWallet(to, points);
            record(from, "transfer", "Transfer Out", "Transfer to " + text(to, "mobile"), points);
            record(to, "transfer", "Transfer In", "Transfer from " + text(from, "mobile"), points);
            return with(success(), "newbalance", new JsonPrimitive(String.valueOf(wallet(from))));
        });
        routes.put("updateBankDetails", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            if (m == null) {
                return failure("Member not found");
            }
            JsonObject p = m.has("payment") ? m.getAsJsonObject("payment") : new JsonObject();
            for (String key : new String[]{"ac_holder_name", "account_no", "ifsc_code", "bank_name", "branch_name"}) {
                p.addProperty(key, f.get(key));
            }
            m.add("payment", p);
            return status("Banksuccess");
        });
        routes.put("getNotificationList", f -> {
            long lastId = Long.parseLong(f.getOrDefault("last_id", "0"));
            JsonArray page = new JsonArray();
            int remaining = 0;
            long pageLast = lastId;
            for (JsonElement e : array("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsLong() > lastId) {
                    if (page.size() < PAGE_SIZE) {
                        page.add(n);
                        pageLast = n.get("id").getAsLong();
                    } else {
                        remaining++;
                    }
                }
            }
            JsonObject o = list("Notificationlist", page, true);
            o.addProperty("LastId", String.valueOf(pageLast));
            o.addProperty("TotalRemainingrows", String.valueOf(remaining));
            return o;
        });
        routes.put("getMessages", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : array("messages")) {
                if (text(e.getAsJsonObject(), "member_id").equals(f.getOrDefault("member_id", ""))) {
                    out.add(e);
                }
            }
            return list("MessageList", out, false);
        });
        routes.put("sendMessage", f -> {
            JsonObject m = member(f.getOrDefault("member_id", ""));
            if (m == null) {
                return failure("Member not found");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("member_id", text(m, "member_id"));
            msg.addProperty("type", "1");
            msg.addProperty("content", f.get("message"));
            msg.addProperty("username", text(m, "name"));
            msg.addProperty("timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            array("messages").add(msg);
            return success();
        });
    }

    static JsonArray wrap(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
