/*
 * Eagerly created singleton whose single GSONBuilder is shared, so every getInstance caller
 * reaches the same Gson.
 */
package com.dortanex.supplier.adapter.google.proxy.jsonUtilities;

public class GSONBuilderFactory {

	public static GSONBuilderFactory getInstance() {
		return instance;
	}

	public GSONBuilder getGSONBuilder() {
		return gsonBuilder;
	}

	private static GSONBuilderFactory instance = new GSONBuilderFactory();
	private GSONBuilder gsonBuilder = new GSONBuilder();
}
