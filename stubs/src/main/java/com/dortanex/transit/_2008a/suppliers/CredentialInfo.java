/*
 * Stand-in for the platform's credential record: the credential XML, as a DOM element, and its name.
 */
package com.dortanex.transit._2008a.suppliers;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class CredentialInfo {

	private final String uri;
	private final Element credential;

	public CredentialInfo(String uri, String credentialXml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		this.uri = uri;
		this.credential = factory.newDocumentBuilder().parse(new InputSource(new StringReader(credentialXml)))
				.getDocumentElement();
	}

	public String getUri() {
		return uri;
	}

	public Element getCredential() {
		return credential;
	}
}
