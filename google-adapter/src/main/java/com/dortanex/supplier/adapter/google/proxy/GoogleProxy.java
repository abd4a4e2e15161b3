/*
 * Implements the Google interface with HTTPS GET calls to the Maps web services: a nearby search
 * that returns lists of place ids, and geocoding by address or by coordinates. Each lookup builds
 * a query string and opens a connection with createURLConnection. It reads the body through
 * handleResponse and parses it with Gson into PlaceIdsResponse. A non-200 reply becomes a
 * GoogleError, and the lookup methods rethrow every failure as a RuntimeException.
 */
package com.dortanex.supplier.adapter.google.proxy;

import com.google.AuthInfo;
import com.google.GeoLocationResponse;
import com.google.Google;
import com.google.GoogleError;
import com.google.GoogleLocation;
import com.google.PlaceId;
import com.google.PlaceIdRequest;
import com.google.PlaceIdsResponse;
import com.google.Response;
import com.google.Result;
import com.google.gson.Gson;
import com.dortanex.supplier.adapter.google.proxy.jsonUtilities.GSONBuilder;
import com.dortanex.supplier.adapter.google.proxy.jsonUtilities.GSONBuilderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

public class GoogleProxy implements Google {

	@Override
	public GeoLocationResponse getSinglePaceIdNearLocation(PlaceIdRequest placeIdRequest) {

		// Keeps only the first result; because the search ranks by distance, that is the nearest
		// place, and an empty list gives null.
		List<PlaceId> fullList = getAllPlaceIdsNearLocation(placeIdRequest);
		if (fullList.size() > 0) {
			return new GeoLocationResponse(fullList.get(0));
		}
		return null;
	}

	@Override
	public List<PlaceId> getAllPlaceIdsNearLocation(PlaceIdRequest placeIdRequest) {
		AuthInfo authInfo= getAuthInfo();
		List<PlaceId> fullList = new ArrayList<PlaceId>();
		try {
			Gson gson = gsonBuilder.getGSon();
			String query = locationQuery("location", placeIdRequest);
			// The distance ranking is added only when a location exists; without one the request
			// has no query string at all.
			HttpURLConnection connection = createURLConnection("/place/nearbysearch/json",
					query == null ? null : query + "&rankby=distance", authInfo);
			PlaceIdsResponse response =  gson.fromJson(handleResponse(connection), PlaceIdsResponse.class);
			
			// Only each result's place id is kept, in the order the service returned them.
			for (Result result : response.getResults()) {
			fullList.add(new PlaceId(result.getPlace_id()));
			}
			
			return fullList;
		} catch (Exception e) {
			// This also catches GoogleError from handleResponse, so callers only ever see
			// RuntimeException.
			throw new RuntimeException("Communications error occurred while making API call", e);	
		}
		
		
		
	}

	@Override
	public GeoLocationResponse getLocationByAddress(String address) {
		// The address is URL-encoded as UTF-8, so "10 Main St" is sent as address=10+Main+St.
		return geocode(address == null ? null : "address=" + URLEncoder.encode(address, StandardCharsets.UTF_8));
	}

	@Override
	public GeoLocationResponse getPlaceId(PlaceIdRequest placeIdRequest) {
		// Reverse geocoding: the coordinates are sent as latlng=lat,lng.
		return geocode(locationQuery("latlng", placeIdRequest));
	}

	private GeoLocationResponse geocode(String query) {
		try {
			Gson gson = gsonBuilder.getGSon();
			HttpURLConnection connection = createURLConnection("/geocode/json", query, getAuthInfo());
			PlaceIdsResponse response = gson.fromJson(handleResponse(connection), PlaceIdsResponse.class);
			// Only the first result is used, and its location and place id fill the response; an
			// empty result list gives null.
			if (response.getResults().size() > 0) {
				Result first = response.getResults().get(0);
				return new GeoLocationResponse(first.getLocation(), new PlaceId(first.getPlace_id()));
			}
			return null;
		} catch (Exception e) {
			throw new RuntimeException("Communications error occurred while making API call", e);
		}
	}

	// Without a location no query is built, so createURLConnection sends neither rankby nor key.
	private String locationQuery(String name, PlaceIdRequest placeIdRequest) {
		GoogleLocation location = placeIdRequest.getLocation();
		// Joins the two coordinates with a comma after the given name, giving for example
		// location=lat,lng.
		return location == null ? null : name + "=" + location.getLat() + "," + location.getLng();
	}
	
	private AuthInfo getAuthInfo() {
		// Uses an empty API key
		return new AuthInfo("");
		
	}

	private HttpURLConnection createURLConnection(String path, String query, AuthInfo authInfo)	throws IOException {
		// Without a query no query string is added, so no key is sent either.
		String url = baseUrl + path ;
		if (query != null) {
		// The key always goes last, after the caller's query.
		url += "?" + query + "&key=" +authInfo.getApiKey();
		} 
		
		
		// The API key is masked so it does not end up in the log
		logger.fine("Connecting to: " + url.replaceFirst("key=[^&]*", "key=***") + " using GET");

		// The base URL must use https, because the connection is cast to HttpsURLConnection.
		HttpsURLConnection connection = (HttpsURLConnection) new URL(url)
				.openConnection();
		connection.setUseCaches(false);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Cache-Control", "no-cache");
		connection.setRequestMethod("GET");
		
		
		
		return connection;
	}
	
	/**
	 * On HTTP 200 this returns the body. Any other status throws GoogleError, carrying the message
	 * parsed from the error body when one is readable, or otherwise the HTTP reason phrase with no
	 * parsed response. An IOException becomes a RuntimeException.
	 */
	public String handleResponse(HttpURLConnection connection) throws GoogleError {
		String errorResponse;
		Gson gson;
		try {
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				String response = readResponse(connection.getInputStream());
				logger.fine("Successful Google JSON Response Message: "	+ response);
				return response;
			} else {
				logger.severe("We received an error code of : "
						+ connection.getResponseCode());
				// An error body counts as readable only if available() reports bytes; an empty
				// body, or one not yet buffered, falls through to the reason phrase.
				if (connection.getErrorStream() != null && connection.getErrorStream().available() != 0) {
					errorResponse = readResponse(connection.getErrorStream());
					gson = gsonBuilder.getGSon();

					Response errResp = gson.fromJson(errorResponse,
							Response.class);
					String msg = errResp.get_message() != null ? errResp
							.get_message()
							: "Unspecified error when connecting to EZShuttle";
					logger.info("Failed Google JSON Response Message: "
							+ errorResponse);
					throw new GoogleError(msg, errResp);
				} else {
					throw new GoogleError(connection.getResponseMessage(),null);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(
					"Communications error occurred with Google", e);
		}
	}

	private String readResponse(InputStream inputStream) throws IOException {
		// With the \Z delimiter, next() returns everything up to the end of input as one token,
		// which is the whole body; an empty stream throws NoSuchElementException.
		return new Scanner(inputStream).useDelimiter("\\Z").next();
	}

	/**
	 * Read once per instance: it is the public Maps API root unless the google.maps.baseUrl system
	 * property is set.
	 */
	private String baseUrl = System.getProperty("google.maps.baseUrl", "https://maps.googleapis.com/maps/api");
	Logger logger =Logger.getLogger(GoogleProxy.class.getName());
	/**
	 * Every request calls getGSon on this builder, which comes from the shared factory.
	 */
	private GSONBuilder gsonBuilder = GSONBuilderFactory.getInstance().getGSONBuilder();

}
