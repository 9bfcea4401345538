/*
 * Stand-in for the game's ranking server, which this build cannot reach. It keeps everything in
 * memory and answers under /moebreak6web/ what the app asks:
 *   submit_point.rs     stores a score (user_name, user_point, country_code, device_id, user_level)
 *                       with the time it came in;
 *   get_ranking.rs      the scores of a period (category today, weekly, monthly or all) and of a
 *                       country (country_code, or "world" for all), best first, with the rank of
 *                       user_name's best score, -1 when it has none;
 *   purchase_insert.rs  and purchase_delete.rs keep a device's purchases.
 * Start it with: mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=com.beldavan.web.RankingServer [-Dexec.args=PORT]   (8080 unless given)
 */
package com.beldavan.web;

import com.beldavan.android.common.database.model.UserPointDto;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RankingServer {
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private final HttpServer server;
	private final List<UserPointDto> scores = new ArrayList<UserPointDto>();
	private final List<String> scoreDevices = new ArrayList<String>();
	/** "device_id product_id" of every purchase reported and not deleted. */
	public final Set<String> purchases = Collections.synchronizedSet(new LinkedHashSet<String>());

	public static void main(String[] args) throws IOException {
		RankingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Ranking server listening at " + server.address());
	}

	/** Listens on the loopback address; port 0 takes a free one. */
	public static RankingServer start(int port) throws IOException {
		return new RankingServer(port);
	}

	private RankingServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/moebreak6web/submit_point.rs", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = parse(body(exchange));
				UserPointDto dto = new UserPointDto();
				dto.setUserName(form.get("user_name"));
				dto.setUserPoint(Double.parseDouble(form.get("user_point")));
				dto.setCountryCode(form.get("country_code"));
				dto.setUserLevel(Integer.parseInt(form.get("user_level")));
				dto.setInsertTime(new SimpleDateFormat(TIME_FORMAT).format(Calendar.getInstance().getTime()));
				synchronized (scores) {
					scores.add(dto);
					scoreDevices.add(form.get("device_id"));
				}
				answer(exchange, status());
			}
		});
		server.createContext("/moebreak6web/get_ranking.rs", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
				answer(exchange, ranking(query.get("category"), query.get("country_code"),
						query.get("user_name")));
			}
		});
		server.createContext("/moebreak6web/purchase_insert.rs", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = parse(body(exchange));
				purchases.add(form.get("device_id") + " " + form.get("product_id"));
				answer(exchange, status());
			}
		});
		server.createContext("/moebreak6web/purchase_delete.rs", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = parse(body(exchange));
				purchases.remove(form.get("device_id") + " " + form.get("product_id"));
				answer(exchange, status());
			}
		});
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private Map<String, Object> ranking(String category, String country, String userName) {
		Calendar since = Calendar.getInstance();
		if ("today".equals(category)) {
			since.set(Calendar.HOUR_OF_DAY, 0);
			since.set(Calendar.MINUTE, 0);
			since.set(Calendar.SECOND, 0);
		} else if ("weekly".equals(category)) {
			since.add(Calendar.DAY_OF_MONTH, -7);
		} else if ("monthly".equals(category)) {
			since.add(Calendar.MONTH, -1);
		} else {
			since.setTimeInMillis(0);
		}
		// The time format sorts as text in time order.
		String from = new SimpleDateFormat(TIME_FORMAT).format(since.getTime());
		List<UserPointDto> list = new ArrayList<UserPointDto>();
		synchronized (scores) {
			for (UserPointDto dto : scores) {
				if (dto.getInsertTime().compareTo(from) >= 0
						&& ("world".equals(country) || dto.getCountryCode().equalsIgnoreCase(country))) {
					list.add(dto);
				}
			}
		}
		Collections.sort(list, new Comparator<UserPointDto>() {
			public int compare(UserPointDto a, UserPointDto b) {
				return Double.compare(b.getUserPoint(), a.getUserPoint());
			}
		});
		int selfRank = -1;
		for (int i = 0; i < list.size() && selfRank == -1; i++) {
			if (list.get(i).getUserName().equals(userName)) {
				selfRank = i + 1;
			}
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("self_rank", selfRank);
		answer.put("list_rank", list);
		return answer;
	}

	private static Map<String, Object> status() {
		return Collections.<String, Object>singletonMap("status", true);
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** a=1&b=2 as a map; a name without "=" has the value "". */
	private static Map<String, String> parse(String form) {
		Map<String, String> map = new HashMap<String, String>();
		if (form != null && form.length() > 0) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
						URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static void answer(HttpExchange exchange, Object json) throws IOException {
		byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
