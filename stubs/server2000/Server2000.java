/*
 * A stand-in for the app's ERP server (server2000), not the real one: products, customers and
 * the newest version come from data.txt beside this file, orders live in memory. Tests and
 * Launch call start(port); by hand: java stubs/server2000/Server2000.java 8082
 */
package server2000;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Server2000 {
	private static final String DIR = "stubs/server2000/";
	//产品名 -> {P, bh, cp, dj}
	private final Map<String, String[]> products = new LinkedHashMap<>();
	//客户编码 -> {K, 编码, 名称, 余额, 结款方式, 业务员}
	private final Map<String, String[]> customers = new LinkedHashMap<>();
	//订货明细 {业务员, 客户编码, 产品, 数量, 单价, 金额}
	private final List<String[]> orders = new ArrayList<>();
	private String version = "0";
	private String packageFile = "";
	private HttpServer http;

	public static Server2000 start(int port) throws IOException {
		Server2000 s = new Server2000();
		for (String line : Files.readAllLines(Paths.get(DIR + "data.txt"), UTF_8)) {
			String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
			if (f[0].equals("P")) {
				s.products.put(f[2], f);
			} else if (f[0].equals("K")) {
				s.customers.put(f[1], f);
			} else if (f[0].equals("V")) {
				s.version = f[1];
				s.packageFile = f[2];
			}
		}
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/server2000/", s::handle);
		s.http.start();
		return s;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("server2000 on port " + start(Integer.parseInt(args[0])).port());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized void setVersion(int versionCode) {
		version = String.valueOf(versionCode);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/server2000/".length());
		Map<String, String> p = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			String[] a = kv.split("=", 2);
			p.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
		}
		byte[] body = path.equals(packageFile) ? Files.readAllBytes(Paths.get(DIR + packageFile))
				: answer(path, p).getBytes(UTF_8);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private String answer(String path, Map<String, String> p) {
		String dm = p.getOrDefault("dm", "");
		String[] k = customers.get(dm);
		List<String> rows = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		switch (path) {
		case "Cpqd":
			for (String[] c : products.values()) {
				rows.add(json("bh", c[1], "cp", c[2], "dj", c[3]));
			}
			return "[" + String.join(",", rows) + "]";
		case "Khyz":
			return k == null ? "[]" : "[" + json("kh", k[2], "ye", k[3], "jkfs", k[4]) + "]";
		case "Ywbl":
			for (String[] c : customers.values()) {
				if (c[5].equals(dm) || c[1].equals(dm)) {
					rows.add(json("Khname", c[2], "Khye", c[3], "Khbm", c[1]));
				}
			}
			return "[" + String.join(",", rows) + "]";
		case "ywAppSc":
			return order(p);
		case "Thcx":
		case "Ywthcx":
			for (String[] o : orders) {
				if (path.equals("Thcx") ? o[1].equals(dm) : o[0].equals(dm)) {
					rows.add(path.equals("Thcx") ? o[2] + " " + o[3] + " " + o[4] + " " + o[5]
							: customers.get(o[1])[2] + " " + o[2] + " " + o[3] + " " + o[5]);
					total = total.add(new BigDecimal(o[5]));
				}
			}
			rows.add("合计 " + total);
			return String.join("\n", rows);
		case "Zw":
			return k == null ? "无此客户" : k[2] + " 余额 " + k[3] + " " + k[4];
		case "version":
			return version;
		default:
			return "未知请求";
		}
	}

	//记下订货明细并扣减客户余额；成功回答 1，否则回答原因，什么都不记
	private String order(Map<String, String> p) {
		String[] k = null;
		for (String[] c : customers.values()) {
			if (c[2].equals(p.get("kh"))) {
				k = c;
			}
		}
		if (k == null) {
			return "无此客户";
		}
		String[] f = p.getOrDefault("cp", "").split(";");
		if (f.length < 2 || f.length % 2 != 0) {
			return "没有订货明细";
		}
		List<String[]> lines = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < f.length; i += 2) {
			String[] c = products.get(f[i]);
			if (c == null) {
				return "无此产品:" + f[i];
			}
			if (!f[i + 1].matches("0*[1-9][0-9]*")) {
				return "数量须为大于0的整数:" + f[i + 1];
			}
			BigDecimal amount = new BigDecimal(c[3]).multiply(new BigDecimal(f[i + 1]));
			lines.add(new String[] {p.get("yw"), k[1], f[i], f[i + 1], c[3], amount.toString()});
			total = total.add(amount);
		}
		orders.addAll(lines);
		k[3] = new BigDecimal(k[3]).subtract(total).toString();
		return "1";
	}

	private static String json(String... kv) {
		List<String> fields = new ArrayList<>();
		for (int i = 0; i < kv.length; i += 2) {
			fields.add("\"" + kv[i] + "\":\"" + kv[i + 1] + "\"");
		}
		return "{" + String.join(",", fields) + "}";
	}
}
