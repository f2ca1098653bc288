/*
 * Stand-in for the retailer's recharge API server (not to be had here): a small HTTP server on the
 * JDK's com.sun.net.httpserver, state in memory, one seeded retailer account. The protocol is the one
 * in shared/API.md; every answer is computed from the state and the request.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiServer {
	public static final String MOBILE = "9876543210";
	static final int PAGE = 10;
	static final String[] SERVICES = { "", "Mobile Recharge", "DTH Recharge", "Entertainment" };
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** A product: an operator (id = code), a DTH provider (id = code + 15) or an entertainment pack. */
	public static final class Product {
		final int id;
		final int service;
		final String name;
		final double percent;
		final String price;

		Product(int id, int service, String name, double percent, String price) {
			this.id = id;
			this.service = service;
			this.name = name;
			this.percent = percent;
			this.price = price;
		}
	}

	public static final class Transaction {
		public final int id;
		final Product product;
		final String mobile;
		public final String param;
		final double amount;
		final LocalDateTime time;
		public String status = "1";
		LocalDate reversalDay;

		Transaction(int id, Product product, String mobile, String param, double amount, LocalDateTime time) {
			this.id = id;
			this.product = product;
			this.mobile = mobile;
			this.param = param;
			this.amount = amount;
			this.time = time;
		}
	}

	public final Map<Integer, Product> products = new LinkedHashMap<>();
	/** The telecom circle of a number, known by its first digit. */
	public final Map<String, String> circles = new HashMap<>();
	public final List<Transaction> transactions = new ArrayList<>();
	public final List<JSONObject> topups = new ArrayList<>();
	public final List<String[]> mails = new ArrayList<>();
	public final Set<String> sessions = new HashSet<>();
	public String pin = "1234";
	public String mobileUpdate;
	/** The parameters of the last request. */
	public Map<String, String> lastRequest;
	public double balance = 5000;
	private HttpServer http;

	public ApiServer() {
		String[] operators = { "Aircel", "Airtel", "BSNL", "Idea", "Loop", "MTS", "Reliance CDMA", "Reliance GSM",
				"Tata Docommo", "Tata Indicom", "Uninor", "Videocon", "Virgin CDMA", "Virgin GSM", "Vodafone" };
		for (int i = 0; i < operators.length; i++) {
			add(new Product(i + 1, 1, operators[i], 2 + i % 3, null));
		}
		add(new Product(30, 1, "MTNL", 3, null));
		String[] providers = { "Airtel", "Big TV", "Dish TV", "Sun TV", "Tata Sky", "Videocon" };
		for (int i = 0; i < providers.length; i++) {
			add(new Product(i + 16, 2, providers[i] + " DTH", 3 + i % 2, null));
		}
		add(new Product(31, 3, "Cricket Alerts", 10, "30"));
		add(new Product(32, 3, "Bollywood Songs", 12, "45"));
		add(new Product(33, 3, "Daily Jokes", 8, "15"));
		circles.put("9", "DL");
		circles.put("8", "MU");
	}

	private void add(Product product) {
		products.put(product.id, product);
	}

	/** Serves on 127.0.0.1 at the port (0 picks a free one) and returns the API's URL. */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api", this::handle);
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		Map<String, String> request = new HashMap<>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				request.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		JSONObject reply;
		synchronized (this) {
			lastRequest = request;
			if ("authenticate".equals(request.get("method"))) {
				reply = authenticate(request);
				if (reply.has("session")) {
					exchange.getResponseHeaders().add("Set-Cookie", "SID=" + reply.remove("session") + "; Path=/");
				}
			} else if (cookie == null || !sessions.contains(cookie.trim())) {
				reply = failure("403", "Please login");
			} else {
				reply = answer(request, cookie.trim());
			}
		}
		byte[] out = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream stream = exchange.getResponseBody();
		stream.write(out);
		stream.close();
	}

	JSONObject authenticate(Map<String, String> request) {
		String mobile = request.containsKey("uuid") ? request.get("uuid") : request.get("mobile");
		if (!MOBILE.equals(mobile) || !pin.equals(request.get("password"))) {
			return failure("401", "Wrong mobile number or pin");
		}
		String session = UUID.randomUUID().toString();
		sessions.add("SID=" + session);
		return success().put("session", session)
				.put("description", new JSONObject().put("User", new JSONObject().put("auth_mobile", MOBILE)));
	}

	JSONObject answer(Map<String, String> request, String session) {
		String method = String.valueOf(request.get("method"));
		switch (method) {
		case "logout":
			sessions.remove(session);
			return success();
		case "getBalance":
			return success().put("balance", money(balance));
		case "updatePin":
			if (!pin.equals(request.get("oldPin"))) {
				return failure("1", "Existing pin is wrong");
			}
			if (!String.valueOf(request.get("newPin")).matches("[0-9]{4}")) {
				return failure("2", "New pin must be 4 digits");
			}
			pin = request.get("newPin");
			return success();
		case "updateMobile":
			mobileUpdate = request.get("mobileNumber");
			return success().put("description", "Mobile update to " + mobileUpdate + " requested");
		case "topupRequest":
			return topupRequest(request);
		case "getTopupRequest":
			return success().put("description", new JSONArray().put(page(topups, number(request.get("page"), 1))));
		case "writetous":
			mails.add(new String[] { request.get("sub"), request.get("bdy") });
			return success().put("description", "Mail received");
		case "mobRecharge":
		case "dthRecharge":
		case "vasRecharge":
			return recharge(method, request);
		case "getVASProducts":
			JSONArray packs = new JSONArray();
			for (Product product : products.values()) {
				if (product.service == 3) {
					packs.put(new JSONObject().put("prods", new JSONObject().put("id", "" + product.id)
							.put("name", product.name).put("price", product.price).put("validity", "30 days")));
				}
			}
			return success().put("description", packs);
		case "getCommissions":
			JSONArray rows = new JSONArray();
			for (Product product : products.values()) {
				if (product.service == number(request.get("service"), 0)) {
					rows.put(new JSONArray().put(new JSONObject().put("prodName", product.name).put("prodPercent", "" + product.percent)));
				}
			}
			return success().put("description", new JSONArray().put(new JSONObject().put("R", rows)));
		case "earnings":
			return earnings(day(request.get("date")));
		case "saleReport":
			return saleReport(String.valueOf(request.get("date")));
		case "lastTransactions":
			return lastTransactions(number(request.get("service"), 0), number(request.get("page"), 1), day(request.get("date")));
		case "lastten":
			return success().put("description", wrap(transactions(number(request.get("service"), 0), null, null), 1));
		case "reversalTransactions":
			return reversals(number(request.get("service"), 0), day(request.get("date")));
		case "mobileTransactions":
			return success().put("description", wrap(transactions(number(request.get("service"), 0), null, request.get("mobile")), 0));
		case "reversal":
			for (Transaction transaction : transactions) {
				if (("" + transaction.id).equals(request.get("id"))) {
					if (!transaction.status.equals("0") && !transaction.status.equals("1")) {
						return failure("5", "Only a successful recharge can be reversed");
					}
					transaction.status = "4";
					transaction.reversalDay = LocalDate.now();
					return success();
				}
			}
			return failure("6", "No such transaction");
		default:
			return failure("404", "Unknown method " + method);
		}
	}

	JSONObject topupRequest(Map<String, String> request) {
		int amount = number(request.get("topupAmt"), 0);
		int type = number(request.get("topupType"), 0);
		if (amount <= 0 || type < 1 || type > 4) {
			return failure("3", "Enter an amount and a pay mode");
		}
		topups.add(0, new JSONObject().put("topup_request", new JSONObject().put("type", "" + type).put("approveStatus", "0")
				.put("amount", money(amount)).put("created", LocalDateTime.now().format(TIME))));
		return success().put("description", "Your top-up request of Rs. " + amount + " is sent");
	}

	public JSONObject recharge(String method, Map<String, String> request) {
		String mobile = String.valueOf(request.get("mobileNumber"));
		int code = number(request.get(method.equals("vasRecharge") ? "product" : "operator"), 0);
		Product product = products.get(method.equals("dthRecharge") ? code + 15 : code);
		int service = method.equals("mobRecharge") ? 1 : method.equals("dthRecharge") ? 2 : 3;
		if (product == null || product.service != service) {
			return failure("31", "Unknown operator or product");
		}
		if (!mobile.matches("[0-9]{10}")) {
			return failure("32", "Invalid mobile number");
		}
		double amount = service == 3 ? Double.parseDouble(product.price) : number(request.get("amount"), 0);
		if (amount <= 0) {
			return failure("33", "Invalid amount");
		}
		if (service == 1 && !request.containsKey("circle") && !circles.containsKey(mobile.substring(0, 1))) {
			return failure("35", "Telecom circle not found");
		}
		if (amount > balance) {
			return failure("34", "Insufficient balance");
		}
		balance -= amount;
		transactions.add(0, new Transaction(transactions.size() + 1, product, mobile, service == 2 ? request.get("subId") : "",
				amount, LocalDateTime.now()));
		return success().put("balance", money(balance));
	}

	JSONObject earnings(LocalDate day) {
		LocalDate monday = day.with(DayOfWeek.MONDAY);
		double[] today = sales(LocalDate.now(), LocalDate.now(), 0);
		JSONArray days = new JSONArray();
		for (int i = 0; i < 7; i++) {
			double[] sale = sales(monday.plusDays(i), monday.plusDays(i), 0);
			if (sale[2] > 0) {
				days.put(new JSONArray().put(new JSONObject().put("date", monday.plusDays(i).format(DAY))
						.put("amount", money(sale[0])).put("income", money(sale[1]))));
			}
		}
		JSONObject todayRow = today[2] == 0 ? new JSONObject().put("amount", JSONObject.NULL).put("income", JSONObject.NULL)
				: new JSONObject().put("amount", money(today[0])).put("income", money(today[1]));
		DateTimeFormatter label = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		return success().put("today", new JSONArray().put(new JSONArray().put(todayRow)))
				.put("currWeek", new JSONArray().put(monday.format(label) + " - " + monday.plusDays(6).format(label)))
				.put("prevWeek", new JSONArray().put(monday.minusDays(7).format(DAY)))
				.put("nextWeek", new JSONArray().put(monday.plusDays(7).format(DAY)))
				.put("description", new JSONArray().put(days));
	}

	JSONObject saleReport(String range) {
		DateTimeFormatter ddMMyyyy = DateTimeFormatter.ofPattern("ddMMyyyy");
		String[] dates = range.split("-");
		LocalDate from;
		LocalDate to;
		try {
			from = LocalDate.parse(dates[0], ddMMyyyy);
			to = LocalDate.parse(dates[dates.length - 1], ddMMyyyy);
		} catch (RuntimeException e) {
			return failure("7", "Invalid date range");
		}
		JSONObject groups = new JSONObject();
		for (int service = 1; service <= 3; service++) {
			JSONArray data = new JSONArray();
			for (Product product : products.values()) {
				double[] sale = sales(from, to, product.id);
				if (product.service == service && sale[2] > 0) {
					data.put(new JSONObject().put("products", new JSONObject().put("name", product.name))
							.put("0", new JSONObject().put("amount", money(sale[0])).put("counts", "" + (int) sale[2])
									.put("income", money(sale[1]))));
				}
			}
			if (data.length() > 0) {
				groups.put("" + service, new JSONObject().put("name", SERVICES[service]).put("data", data));
			}
		}
		return success().put("description", new JSONArray().put(groups));
	}

	/** Sale, income and count of the successful recharges of the days, of one product or (0) all. */
	double[] sales(LocalDate from, LocalDate to, int productId) {
		double[] sale = new double[3];
		for (Transaction transaction : transactions) {
			LocalDate day = transaction.time.toLocalDate();
			if ((productId == 0 || transaction.product.id == productId) && !day.isBefore(from) && !day.isAfter(to)
					&& (transaction.status.equals("0") || transaction.status.equals("1"))) {
				sale[0] += transaction.amount;
				sale[1] += transaction.amount * transaction.product.percent / 100;
				sale[2]++;
			}
		}
		return sale;
	}

	JSONObject lastTransactions(int service, int page, LocalDate day) {
		List<Transaction> found = transactions(service, day, null);
		return days(success(), day).put("more", found.size() > page * PAGE ? "1" : "0").put("count", "" + (page + 1))
				.put("description", new JSONArray().put(page(found, page)));
	}

	JSONObject reversals(int service, LocalDate day) {
		List<Transaction> found = new ArrayList<>();
		for (Transaction transaction : transactions(service, null, null)) {
			if (day.equals(transaction.reversalDay)) {
				found.add(transaction);
			}
		}
		return days(success(), day).put("description", wrap(found, 0));
	}

	/** The transactions of a service, newest first, of one day or all, of one number (or subscriber id) or all. */
	List<Transaction> transactions(int service, LocalDate day, String number) {
		List<Transaction> found = new ArrayList<>();
		for (Transaction transaction : transactions) {
			if (transaction.product.service == service && (day == null || day.equals(transaction.time.toLocalDate()))
					&& (number == null || number.equals(service == 2 ? transaction.param : transaction.mobile))) {
				found.add(transaction);
			}
		}
		return found;
	}

	/** The transactions as [[TX...]], the first pages of ten of them only (0: all). */
	static JSONArray wrap(List<Transaction> found, int pages) {
		return new JSONArray().put(page(found, pages == 0 ? 1 : pages, pages == 0 ? found.size() : PAGE * pages));
	}

	static JSONArray page(List<?> items, int page) {
		return page(items, page, PAGE);
	}

	static JSONArray page(List<?> items, int page, int size) {
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
			Object item = items.get(i);
			if (item instanceof Transaction) {
				Transaction t = (Transaction) item;
				item = new JSONObject().put("products", new JSONObject().put("name", t.product.name))
						.put("0", new JSONObject().put("timestamp", t.time.format(TIME)))
						.put("vendors_activations", new JSONObject().put("id", "" + t.id).put("ref_code", "REF" + (100000 + t.id))
								.put("mobile", t.mobile).put("param", t.param).put("amount", money(t.amount))
								.put("product_id", "" + t.product.id).put("status", t.status));
			}
			list.put(item);
		}
		return list;
	}

	static JSONObject days(JSONObject reply, LocalDate day) {
		return reply.put("today", new JSONArray().put(day.format(DAY))).put("prev", new JSONArray().put(day.minusDays(1).format(DAY)))
				.put("next", new JSONArray().put(day.plusDays(1).format(DAY)));
	}

	static LocalDate day(String text) {
		try {
			return LocalDate.parse(text, DAY);
		} catch (RuntimeException e) {
			return LocalDate.now();
		}
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	static JSONObject success() {
		return new JSONObject().put("status", "success");
	}

	static JSONObject failure(String code, String description) {
		return new JSONObject().put("status", "failure").put("code", code).put("description", description);
	}

	/**
	 * Starts the stand-in: "ApiServer [port]" serves alone; "ApiServer port phone [args]" also opens
	 * the program in MicroEmulator's window pointed at it through the api.url setting.
	 */
	public static void main(String[] args) throws Exception {
		ApiServer server = new ApiServer();
		String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("API stand-in at " + url + "; retailer mobile " + MOBILE + ", pin " + server.pin);
		if (args.length > 1 && args[1].equals("phone")) {
			System.setProperty("api.url", url);
			String[] rest = new String[args.length - 2];
			System.arraycopy(args, 2, rest, 0, rest.length);
			org.microemu.app.Main.main(rest);
		}
	}
}
