package com.lorrevan.config.annotation;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 根据ConfigElement注解，把配置文件元素解码为对象
 */
public class MappingUtil<T> {
	private XPath xp;

	public MappingUtil(XPath xp) {
		this.xp = xp;
	}

	/**
	 * A new T whose annotated fields are read from the node: ATTRIBUTE from the attribute of that
	 * name, NODE from the text of the child element, NODESET as a list with one element decoded
	 * from each child of that name. An empty value is treated as absent.
	 */
	public T decodeElemeent(Class<T> clazz, Node node) throws Exception {
		T obj = clazz.getDeclaredConstructor().newInstance();
		for (Field f : clazz.getDeclaredFields()) {
			ConfigElement element = f.getAnnotation(ConfigElement.class);
			if (element == null) {
				continue;
			}
			f.setAccessible(true);
			if (element.type() == ConfigElement.NODESET) {
				f.set(obj, decodeList(f, node, element.name()));
				continue;
			}
			String path = element.type() == ConfigElement.ATTRIBUTE ? "@" + element.name()
					: element.name();
			String value = xp.evaluate(path, node);
			if (!"".equals(value)) {
				f.set(obj, valueOf(f.getType(), value));
			}
		}
		return obj;
	}

	private ArrayList<Object> decodeList(Field f, Node node, String name)
			throws Exception {
		Class<?> elementType = (Class<?>) ((ParameterizedType) f.getGenericType())
				.getActualTypeArguments()[0];
		NodeList children = (NodeList) xp.evaluate(name, node, XPathConstants.NODESET);
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i = 0; i < children.getLength(); i++) {
			list.add(decodeChild(elementType, children.item(i)));
		}
		return list;
	}

	private <E> E decodeChild(Class<E> elementType, Node child) throws Exception {
		return new MappingUtil<E>(xp).decodeElemeent(elementType, child);
	}

	/**
	 * text to the field's type through its valueOf(String), primitives through their wrapper
	 */
	private Object valueOf(Class<?> type, String value) throws Exception {
		if (type == String.class) {
			return value;
		}
		Class<?> wrapper = MethodType.methodType(type).wrap().returnType();
		return wrapper.getMethod("valueOf", String.class).invoke(null, value);
	}
}
