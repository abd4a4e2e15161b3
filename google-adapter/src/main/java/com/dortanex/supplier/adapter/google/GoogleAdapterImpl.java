/*
 * An empty class with no fields or methods.
 */
package com.dortanex.supplier.adapter.google;

public class GoogleAdapterImpl {

}
