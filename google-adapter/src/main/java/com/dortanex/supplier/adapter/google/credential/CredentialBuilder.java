/*
 * Turns a credential's XML into an AuthInfo holding its clientId, which it reads with an XPath
 * expression from a shared static builder. A null credential yields null. An XPath failure or a
 * blank clientId raises an unchecked exception, so callers never get an AuthInfo without an id.
 */
package com.dortanex.supplier.adapter.google.credential;

import com.google.AuthInfo;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.xpath.xbobpath.XBobPathBuilder;

import javax.xml.xpath.XPathException;
import javax.xml.xpath.XPathExpressionException;

public class CredentialBuilder {

	public static AuthInfo buildAuthenticationInfo(CredentialInfo credential) {
		AuthInfo authInfo = null;
		if (credential != null) {
			try {
				authInfo = parseAuthInfo(credential);
			} catch (XPathException e) {
				// If the XPath doesn't parse then something is really wrong
				throw new RuntimeException("XPath parsing failed", e);
			}
		}
		return authInfo;
	}

	private static AuthInfo parseAuthInfo(CredentialInfo credential)
			throws XPathExpressionException {
		String clientId = xpath.parse("//*:credential/*:clientId").evaluate(
				credential.getCredential());
		// Whitespace-only ids count as missing, so a value of "  " is rejected just like an empty
		// result.
		if (clientId == null || clientId.trim().equals("")) {
			throw new RuntimeException("Credential " + credential.getUri()
					+ " does not specify a clientId (bad configuration)");
		}
		return new AuthInfo(clientId);
	}

	/**
	 * Static, so one builder serves every call; it is created when the class loads, before any
	 * method can run.
	 */
	private static XBobPathBuilder xpath = XBobPathBuilder.newInstance();

}
