/*
 * Stand-in for the platform's XPath builder: compiles XPath expressions (with namespace
 * wildcards such as *:name) through Saxon-HE's JAXP XPath.
 */
package com.dortanex.xpath.xbobpath;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import net.sf.saxon.xpath.XPathFactoryImpl;

public class XBobPathBuilder {

	private final XPath xpath = new XPathFactoryImpl().newXPath();

	public static XBobPathBuilder newInstance() {
		return new XBobPathBuilder();
	}

	public XPathExpression parse(String expression) throws XPathExpressionException {
		return xpath.compile(expression);
	}
}
