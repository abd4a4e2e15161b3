/*
 * Finds the place nearest a location. It first checks the credential through CredentialBuilder,
 * which throws when the clientId is missing. It then wraps the location in a PlaceIdRequest and
 * passes it to the given Google implementation.
 */
package com.dortanex.supplier.adapter.google.placeid;

import com.google.GeoLocationResponse;
import com.google.Google;
import com.google.GoogleLocation;
import com.google.PlaceIdRequest;
import com.dortanex.supplier.adapter.google.credential.CredentialBuilder;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;

import java.util.logging.Logger;

public class PlaceIdController {

	public GeoLocationResponse getNearest(Google google, CredentialInfo credentialInfo,
			GoogleLocation location) {

		// Validates the credential; the result is not passed on to the request
		CredentialBuilder.buildAuthenticationInfo(credentialInfo);
		PlaceIdRequest placeIdRequest = new PlaceIdRequest(location);
		// With GoogleProxy as the implementation, this gives null when the nearby search finds
		// nothing.
		return google.getSinglePaceIdNearLocation(placeIdRequest);

	}

	private Logger logger = Logger.getLogger(PlaceIdController.class.getName());
}
