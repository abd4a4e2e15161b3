/*
 * Stand-in for Google's Maps web services (nearby search, Geocoding): an HTTPS server on localhost,
 * key from javax.net.ssl.keyStore, answering from a file of places (id,lat,lng,address).
 */
package com.dortanex.stubs;

import static java.net.HttpURLConnection.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;

public class GoogleMapsStandIn {

	record Place(String id, double lat, double lng, String address) {
	}

	public static void main(String[] args) throws Exception {
		System.out.println("Serving on " + start(Integer.parseInt(args[0]), Path.of(args[1])).getAddress());
	}

	public static HttpsServer start(int port, Path placesFile) throws Exception {
		List<Place> places = new ArrayList<>();
		for (String line : Files.readAllLines(placesFile)) {
			String[] field = line.split(",", 4);
			places.add(new Place(field[0], Double.parseDouble(field[1]), Double.parseDouble(field[2]), field[3]));
		}
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		// Google's nearby search needs a key and a radius or rankby=distance, and pages 20
		// results. This ignores everything but location and returns all places.
		server.createContext("/maps/api/place/nearbysearch/json", exchange -> {
			String location = param(exchange, "location");
			reply(exchange, location == null ? null : byDistance(places, location), "location is required");
		});
		server.createContext("/maps/api/geocode/json", exchange -> {
			String address = param(exchange, "address"), latlng = param(exchange, "latlng");
			reply(exchange, address != null ? places.stream()
					.filter(place -> place.address().toLowerCase().contains(address.toLowerCase()))
					.collect(Collectors.toList())
					: latlng != null ? byDistance(places, latlng) : null, "address or latlng is required");
		});
		server.start();
		return server;
	}

	/** Every place, nearest to "lat,lng" first (by haversine). */
	private static List<Place> byDistance(List<Place> places, String latlng) {
		String[] point = latlng.split(",");
		double lat = Math.toRadians(Double.parseDouble(point[0])), lng = Math.toRadians(Double.parseDouble(point[1]));
		List<Place> sorted = new ArrayList<>(places);
		sorted.sort(Comparator.comparingDouble(place -> Math.pow(Math.sin((Math.toRadians(place.lat()) - lat) / 2), 2)
				+ Math.cos(lat) * Math.cos(Math.toRadians(place.lat()))
						* Math.pow(Math.sin((Math.toRadians(place.lng()) - lng) / 2), 2)));
		return sorted;
	}

	private static String param(HttpExchange exchange, String name) {
		String query = "&" + exchange.getRequestURI().getRawQuery();
		int at = query.indexOf("&" + name + "=");
		return at < 0 ? null
				: URLDecoder.decode(query.substring(at + name.length() + 2).split("&")[0], StandardCharsets.UTF_8);
	}

	/** No results: a parameter was missing. */
	private static void reply(HttpExchange exchange, List<Place> results, String missing) throws IOException {
		String body = results == null ? "{\"_message\":\"" + missing + "\"}" : results.stream()
				.map(place -> String.format("{\"place_id\":\"%s\",\"formatted_address\":\"%s\","
						+ "\"geometry\":{\"location\":{\"lat\":%s,\"lng\":%s}}}",
						place.id(), place.address().replace("\"", "\\\""), place.lat(), place.lng()))
				.collect(Collectors.joining(",", "{\"results\":[", "]}"));
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// Google answers a missing parameter with HTTP 200 and a status such as INVALID_REQUEST.
		// Here it gives 400 and a _message body.
		exchange.sendResponseHeaders(results == null ? HTTP_BAD_REQUEST : HTTP_OK, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
