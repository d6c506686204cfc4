// Stand-in for the app's server on loopback: a=login answers a user for the phone, a=getOrderPrepayInfo
// pay_info (a JSON string) with a tn for the order; else 400.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    // The fields of the last request.
    public static volatile Map<String, String> lastRequest;

    public static void main(String[] args) throws IOException {
        start(8080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> fields = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
            lastRequest = fields;
            String phone = fields.getOrDefault("phone", ""), orderId = fields.getOrDefault("order_id", "");
            Object answer = null;
            if ("login".equals(fields.get("a")) && !phone.isEmpty()) {
                answer = Map.of("uid", "u" + phone, "nick2", "用户" + phone, "headportrait", "", "bound_phone", phone);
            } else if ("getOrderPrepayInfo".equals(fields.get("a")) && !orderId.isEmpty()) {
                answer = Map.of("pay_info", JSON.toJSONString(Map.of("tn", "TN" + orderId)));
            }
            byte[] out = (answer == null ? "bad request" : JSON.toJSONString(answer)).getBytes(UTF_8);
            exchange.sendResponseHeaders(answer == null ? 400 : 200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }
}
