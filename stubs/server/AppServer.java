// Stand-in for the app's own server (not rebuilt): on this machine's loopback, it answers sign-in
// (a=login) with a user for the phone it is given, and a=getOrderPrepayInfo with pay_info, a JSON string
// holding a UnionPay tn made for the order. Anything else gets 400. Port: first argument, 8080 by default.
package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    // The fields of the last request, query and form together.
    public static volatile Map<String, String> lastRequest;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> fields = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            lastRequest = fields;
            String phone = fields.getOrDefault("phone", ""), orderId = fields.getOrDefault("order_id", "");
            Map<String, Object> answer = new HashMap<>();
            if ("login".equals(fields.get("a")) && !phone.isEmpty()) {
                answer.put("uid", "u" + phone);
                answer.put("nick2", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                answer.put("headportrait", "");
                answer.put("bound_phone", phone);
            } else if ("getOrderPrepayInfo".equals(fields.get("a")) && !orderId.isEmpty()) {
                answer.put("pay_info", JSON.toJSONString(Map.of("tn", "TN" + orderId + "P" + fields.get("pay_type"))));
            } else {
                answer.put("msg", "bad request");
            }
            byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer.containsKey("msg") ? 400 : 200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }
}
