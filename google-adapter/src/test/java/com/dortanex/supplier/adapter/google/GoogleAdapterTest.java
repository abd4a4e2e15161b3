package com.dortanex.supplier.adapter.google;

import static org.junit.Assert.*;

import com.dortanex.stubs.GoogleMapsStandIn;
import com.dortanex.supplier.adapter.google.credential.CredentialBuilder;
import com.dortanex.supplier.adapter.google.placeid.PlaceIdController;
import com.dortanex.supplier.adapter.google.proxy.GoogleProxy;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.google.*;

import java.net.HttpURLConnection;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/** Every lookup, over HTTPS to the Maps stand-in serving stubs/places.csv. */
public class GoogleAdapterTest {

	private static final GoogleLocation NEAR_ST_PAULS = new GoogleLocation(51.507, -0.1);
	private final GoogleProxy google = new GoogleProxy();

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port, and the bound port is read back from the
		// server. The CSV path is resolved against the working directory.
		int port = GoogleMapsStandIn.start(0, Path.of("../stubs/places.csv")).getAddress().getPort();
		// Set in @BeforeClass, so it holds for every test in the class.
		System.setProperty("google.maps.baseUrl", "https://localhost:" + port + "/maps/api");
	}

	@Test
	public void nearestPlace() throws Exception {
		CredentialInfo credential = new CredentialInfo("good", "<credential><clientId>c1</clientId></credential>");
		assertEquals("place-st-pauls", new PlaceIdController().getNearest(google, credential, NEAR_ST_PAULS).getPlaceId().getId());
	}

	@Test
	public void everyPlaceNearestFirst() {
		assertEquals(List.of("place-st-pauls", "place-tower-bridge", "place-big-ben", "place-trafalgar",
				"place-kings-cross"), google.getAllPlaceIdsNearLocation(new PlaceIdRequest(NEAR_ST_PAULS)).stream()
						.map(PlaceId::getId).collect(Collectors.toList()));
	}

	@Test
	public void locationOfAddressOrNullWhenNoneMatches() {
		assertPlace("place-tower-bridge", 51.5055, -0.0754, google.getLocationByAddress("tower bridge road"));
		assertNull(google.getLocationByAddress("Nowhere Lane"));
	}

	@Test
	public void placeAtLocation() {
		// 51.5006,-0.1245 is one ten-thousandth of a degree from Big Ben's 51.5007,-0.1246 on each
		// axis, so a distance-sorted latlng lookup puts it first.
		assertPlace("place-big-ben", 51.5007, -0.1246,
				google.getPlaceId(new PlaceIdRequest(new GoogleLocation(51.5006, -0.1245))));
	}

	@Test
	public void requestWithoutLocationFailsWithTheReplysMessage() {
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> google.getAllPlaceIdsNearLocation(new PlaceIdRequest(null)));
		assertEquals("location is required", ((GoogleError) e.getCause()).getMessage());
	}

	@Test
	public void errorWithoutBodyFailsWithTheStatusMessage() {
		// A 502 connection that never connects and has no error stream (the HttpURLConnection
		// default is null), leaving only the status message for handleResponse.
		HttpURLConnection noBody = new HttpURLConnection(null) {
			{ responseCode = HTTP_BAD_GATEWAY; responseMessage = "Bad Gateway"; }
			public void connect() {}
			public void disconnect() {}
			public boolean usingProxy() { return false; }
		};
		assertEquals("Bad Gateway", assertThrows(GoogleError.class, () -> google.handleResponse(noBody)).getMessage());
	}

	@Test
	public void missingOrBlankClientIdThrowsBeforeAnyRequest() throws Exception {
		// One credential has no clientId element at all, and one has a namespaced clientId holding
		// only a space. Both must fail with the same message.
		for (String xml : new String[] { "<credential/>", "<c:credential xmlns:c='urn:c'><c:clientId> </c:clientId></c:credential>" }) {
			CredentialInfo credential = new CredentialInfo("bad", xml);
			// Without a Google, a request would throw another exception
			assertEquals("Credential bad does not specify a clientId (bad configuration)", assertThrows(
					RuntimeException.class, () -> new PlaceIdController().getNearest(null, credential, NEAR_ST_PAULS)).getMessage());
		}
	}

	@Test
	public void clientIdIsHandedOnUntrimmedAndNullCredentialGivesNull() throws Exception {
		CredentialInfo credential = new CredentialInfo("good", "<credential><clientId> c1 </clientId></credential>");
		// The clientId reaches AuthInfo untrimmed, spaces included, although a blank one is
		// rejected by the controller.
		assertEquals(" c1 ", CredentialBuilder.buildAuthenticationInfo(credential).getApiKey());
		assertNull(CredentialBuilder.buildAuthenticationInfo(null));
	}

	/**
	 * A delta of 0 demands exact equality. This holds because coordinates travel as
	 * Double.toString text and parse back to the same double.
	 */
	private static void assertPlace(String id, double lat, double lng, GeoLocationResponse response) {
		assertEquals(id, response.getPlaceId().getId());
		assertEquals(lat, response.getGoogleLocation().getLat(), 0);
		assertEquals(lng, response.getGoogleLocation().getLng(), 0);
	}
}
