package com.dortanex.supplier.adapter.google.proxy;

import com.google.AuthInfo;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

public class GoogleProxy implements Google {

	/**
	 * Returns the first result, which is the nearest because the request ranks by distance; null
	 * when there are no results.
	 */
	@Override
	public PlaceId getSinglePaceIdNearLocation(PlaceIdRequest placeIdRequest) {

		List<PlaceId> fullList = getAllPlaceIdsNearLoaction(placeIdRequest);
		if (fullList.size() > 0) {
			return fullList.get(0);
		}
		return null;
	}

	/**
	 * Any failure, including a GoogleError for a non-200 reply or a JSON parse error, is rethrown
	 * wrapped in RuntimeException; no results gives an empty list.
	 */
	public List<PlaceId> getAllPlaceIdsNearLoaction(PlaceIdRequest placeIdRequest) {
		AuthInfo authInfo= getAuthInfo();
		List<PlaceId> fullList = new ArrayList<PlaceId>();
		try {
			Gson gson = gsonBuilder.getGSon();
			HttpURLConnection connection = createURLConnection("/place/nearbysearch/json", placeIdRequest, authInfo);
			PlaceIdsResponse fullList2 =  gson.fromJson(handleResponse(connection), PlaceIdsResponse.class);
			
			// Keeps the response order, so index 0 stays the closest place.
			for (Result result : fullList2.getResults()) {
			fullList.add(new PlaceId(result.getPlace_id()));
			}
			
			return fullList;
		} catch (Exception e) {
			throw new RuntimeException("Communications error occurred while making API call", e);	
		}
		
		
		
	}

	
	private AuthInfo getAuthInfo() {
		// Uses an empty API key
		return new AuthInfo("");
		
	}

	private HttpURLConnection createURLConnection(String path, PlaceIdRequest placeIdRequest, AuthInfo authInfo)	throws IOException {
		// Without a location no query string is added, so neither rankby nor key is sent.
		String url = baseUrl + path ;
		GoogleLocation location = placeIdRequest.getLocation();
		if (location != null) {
		// rankby=distance orders results nearest first, which getSinglePaceIdNearLocation relies
		// on.
		url += "?location=" + location.getLat() +","+location.getLng() + "&rankby=distance&key=" +authInfo.getApiKey();
		} 
		
		
		// The API key is masked so it does not end up in the log
		logger.fine("Connecting to: " + url.replaceFirst("key=[^&]*", "key=***") + " using GET");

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
	 * Returns the body only on 200; other codes throw GoogleError, carrying the parsed error body
	 * when the error stream has bytes available, else the status message.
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
				if (connection.getErrorStream().available() != 0) {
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
		// The \\Z delimiter makes the whole stream one token.
		String s =new Scanner(inputStream).useDelimiter("\\Z").next();
		return s;
	}

	private String baseUrl ="https://maps.googleapis.com/maps/api";
	Logger logger =Logger.getLogger(GoogleProxy.class.getName());
	private GSONBuilder gsonBuilder = GSONBuilderFactory.getInstance().getGSONBuilder();

}
