/*
 * Tests the annotation-based XML mapping of MappingUtil together with several reflection and
 * language checks that mapping code depends on. The two mapping tests parse a small <add> document
 * and decode its root element into AnnotationTestObject. The other tests check primitive types,
 * nested classes, the generic element type of a list field, DataItem cloning and runtime class
 * comparison.
 */
package com.lorrevan.research.annotation;

import com.lorrevan.config.annotation.MappingUtil;
import com.lorrevan.core.meta.db.DataItem;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Assert;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 注解多种数据类型测试
 *
 */
public class PropertyTest {

	@Test
	/**
	 * 测试属性读取
	 * @throws Exception 
	 */
	public void testAttr1() throws Exception{
		String xml = "<add job='351'><tag>foobar</tag><tag>foobar2</tag></add>";
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document document = db.parse(new InputSource(new StringReader(xml)));

		MappingUtil<AnnotationTestObject> util = new MappingUtil<AnnotationTestObject>(
				XPathFactory.newInstance().newXPath());

		// The document has only the <add> element at top level, so getLastChild returns that root
		// element.
		AnnotationTestObject testObj = util.decodeElemeent(
				AnnotationTestObject.class, document.getLastChild());
		
		// The attribute text '351' must be converted to the int field job for this to pass.
		Assert.assertEquals(testObj.getJob(), 351);
		
	}
	
	@Test
	/**
	 * 测试标签列表
	 * @throws Exception 
	 */
	public void testTags() throws Exception{
		String xml = "<add job='351'><tag>foobar</tag><tag>foobar2</tag></add>";
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document document = db.parse(new InputSource(new StringReader(xml)));

		MappingUtil<AnnotationTestObject> util = new MappingUtil<AnnotationTestObject>(
				XPathFactory.newInstance().newXPath());

		// There is no assertion, so this passes as long as decoding the two tag nodes into the
		// list field throws nothing.
		AnnotationTestObject testObj = util.decodeElemeent(
				AnnotationTestObject.class, document.getLastChild());
	}
	
	@Test
	public void testInteger(){
		// Integer.TYPE is int.class, the class object for the primitive type.
		Assert.assertEquals(Integer.TYPE.isPrimitive(), true);
	}
	
	@Test
	public void testDeclareClass() throws Exception{
		Class<?>[] classes = AnnotationTestObject.class.getDeclaredClasses();
		
		// AnnotationTestObject declares no nested classes, so the array is empty and the loop
		// below prints nothing.
		Assert.assertEquals(classes.length, 0);
		
		for (int i=0; i<classes.length; i++){
			System.out.println(classes[i].getName());
		}
	}

	@Test
	public void testList() throws Exception{
		AnnotationTestObject obj = new AnnotationTestObject();
		ArrayList<TagObject> list = new ArrayList<TagObject>(0);
		list.add(new TagObject());
		obj.setTags(list);
		
		Field f = obj.getClass().getDeclaredField("tags");
		
		// The field's raw type is java.util.ArrayList, whose name contains "List" at index 15, so
		// the check holds.
		Assert.assertEquals(f.getType().getName().indexOf("List") > 0, true);

		// The element type comes from the field's generic type; ArrayList itself is top-level.
		System.out.println(((Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0]).getSimpleName());

		f.getType().getSigners();
	}
	
	
	/**
	 * 测试表达式
	 */
	@Test
	public void testExpress(){
		String s = null;
		// s is null, so the conditional picks "s".
		String t = s==null?"s":"t";
		Assert.assertEquals(t, "s");
	}
	
	@Test
	public void testClone() throws CloneNotSupportedException{
		DataItem col = new DataItem();
		col.setName("col1");
		col.setPrecision(128);
		col.setType(1);
		col.setTypeName("VARCHAR2");
		
		// The assertion passes only if clone keeps the name set on the original.
		DataItem another = col.clone();
		
		Assert.assertEquals(another.getName(), "col1");
	}
	
	@Test
	public void testClass() throws Exception{
		
		String s = new String("aaaa");
		// The declared type is Object, but getClass returns the runtime class, so both calls give
		// java.lang.String.
		Object obj = s;
		System.out.println(s.getClass().getName());
		System.out.println(obj.getClass().getName());
		
		Assert.assertEquals(s.getClass().getName(), obj.getClass().getName());
		
		System.out.println(s.getClass().equals(obj.getClass()));
		//对象类型对比可以用==
		Assert.assertEquals(s.getClass(), obj.getClass());
	}
}
