/*
 * Decodes small XML snippets with MappingUtil and checks the fields it fills: an attribute into a
 * number and repeated children into a list, then child text into a String, while an empty
 * attribute is left unset.
 */
package com.lorrevan.config.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrevan.research.annotation.AnnotationTestObject;
import com.lorrevan.research.annotation.TagObject;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class MappingUtilTest {

	/**
	 * Static with an implicit no-argument constructor, which decodeElemeent needs in order to
	 * create it reflectively.
	 */
	public static class Named {
		@ConfigElement(name = "name", type = ConfigElement.NODE)
		private String name;
		@ConfigElement(name = "size", type = ConfigElement.ATTRIBUTE)
		private Long size;
	}

	private static Node parse(String xml) throws Exception {
		// The document's last child is its root element here, since the snippets have nothing
		// after it.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getLastChild();
	}

	@Test
	public void decodesAttributesAndNodeSets() throws Exception {
		AnnotationTestObject obj = new MappingUtil<AnnotationTestObject>(XPathFactory.newInstance()
				.newXPath()).decodeElemeent(AnnotationTestObject.class,
				parse("<add job='351'><tag>foobar</tag><tag>foobar2</tag></add>"));
		assertEquals(351, obj.getJob());
		assertEquals(2, obj.getTags().size());
		assertEquals(TagObject.class, obj.getTags().get(1).getClass());
	}

	@Test
	public void decodesChildTextAndLeavesAnEmptyValueUnset() throws Exception {
		Named named = new MappingUtil<Named>(XPathFactory.newInstance().newXPath())
				.decodeElemeent(Named.class, parse("<x size=''><name>n1</name></x>"));
		assertEquals("n1", named.name);
		// size='' evaluates to an empty string, so the Long field keeps its default null.
		assertNull(named.size);
	}
}
