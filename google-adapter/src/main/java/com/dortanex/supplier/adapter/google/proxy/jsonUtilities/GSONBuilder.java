/*
 * Holds one Gson with default settings, created with the instance and returned by every call.
 */
package com.dortanex.supplier.adapter.google.proxy.jsonUtilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GSONBuilder {

	public Gson getGSon() {
		return gson;
	}

	private Gson gson = new GsonBuilder().create();
}
