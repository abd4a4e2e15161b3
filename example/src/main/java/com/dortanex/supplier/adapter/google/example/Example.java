/*
 * Runs each lookup once and prints what it finds: the nearest place through the place-id
 * controller, every nearby place id in the order returned, the place at the given point, and the
 * place for the address in the second argument.
 */
package com.dortanex.supplier.adapter.google.example;

import com.dortanex.supplier.adapter.google.placeid.PlaceIdController;
import com.dortanex.supplier.adapter.google.proxy.GoogleProxy;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.google.GeoLocationResponse;
import com.google.GoogleLocation;
import com.google.PlaceId;
import com.google.PlaceIdRequest;

/** Does a caller's part. Arguments: lat,lng and an address. */
public class Example {

	public static void main(String[] args) throws Exception {
		// The first argument must be "lat,lng". Without a comma, point[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] point = args[0].split(",");
		GoogleLocation location = new GoogleLocation(Double.parseDouble(point[0]), Double.parseDouble(point[1]));
		// getNearest rejects a credential without a non-blank clientId, so one is supplied here.
		CredentialInfo credentialInfo = new CredentialInfo("example", "<credential><clientId>example</clientId></credential>");
		GoogleProxy google = new GoogleProxy();

		System.out.println("Nearest place: "
				+ new PlaceIdController().getNearest(google, credentialInfo, location).getPlaceId().getId());
		System.out.print("Places near, nearest first:");
		for (PlaceId placeId : google.getAllPlaceIdsNearLocation(new PlaceIdRequest(location))) {
			System.out.print(" " + placeId.getId());
		}
		print("\nPlace at the location", google.getPlaceId(new PlaceIdRequest(location)));
		print("Address " + args[1], google.getLocationByAddress(args[1]));
	}

	/**
	 * A null response, such as an address with no match, prints "none" rather than failing.
	 */
	private static void print(String what, GeoLocationResponse response) {
		System.out.println(what + ": " + (response == null ? "none" : response.getPlaceId().getId() + " at "
				+ response.getGoogleLocation().getLat() + "," + response.getGoogleLocation().getLng()));
	}
}
