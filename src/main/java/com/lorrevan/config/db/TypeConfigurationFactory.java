/*
 * Loads a database type configuration from an XML resource on the classpath into a
 * TypeConfiguration. One instance is shared through createInstance; it keeps a single
 * DocumentBuilder, while the XPath object lives in a static field set by the constructor.
 * readConfig parses the file and reads the dbtypes section twice, first for concrete types and
 * then for types that reference them, and then reads the javatypes section. Any failure that
 * reaches readConfig is printed and gives null instead of a configuration.
 */
package com.lorrevan.config.db;

import com.lorrevan.core.db.type.mapping.Db2Java;
import com.lorrevan.core.db.type.mapping.DbType;
import com.lorrevan.core.db.type.mapping.Java2Db;
import com.lorrevan.core.db.type.mapping.JavaType;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 配置类型加载，用于从配置文件当中加载配置信息。
 */
public class TypeConfigurationFactory {
	/**
	 * Resource names under /config/; readProviderConfig builds names of the same form from a
	 * provider.
	 */
	public static String _IBMDB2_CONFIG = "db2.xml";
	public static String _MSSQL_CONFIG = "mssql.xml";
	public static String _MYSQL_CONFIG = "mysql.xml";
	public static String _ORACLE_CONIFIG = "oracle.xml";
	public static String _SYBASE_CONFIG = "sybase.xml";

	/**
	 * Created lazily under the class lock in createInstance, so the constructor runs at most once.
	 */
	private static TypeConfigurationFactory _typeFactory = null;

	private DocumentBuilder _builder;

	private DocumentBuilderFactory _factory;

	private static XPath xp;

	private static XPathFactory xpf;

	public static synchronized TypeConfigurationFactory createInstance() {
		if (_typeFactory == null) {
			_typeFactory = new TypeConfigurationFactory();
		}
		return _typeFactory;
	}

	private TypeConfigurationFactory() {
		xpf = XPathFactory.newInstance();
		xp = xpf.newXPath();
		_factory = DocumentBuilderFactory.newInstance();
		try {
			// do not resolve external entities while parsing the configuration
			_factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			_factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			_factory.setXIncludeAware(false);
			_factory.setExpandEntityReferences(false);
			// If configuration fails, the exception is printed and _builder stays null, so
			// readConfig's parse fails and it returns null.
			_builder = _factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * fetch database data type from configuration
	 * 
	 * @param config
	 * @param dbtypes
	 * @throws TypeConfigException
	 * @throws XPathExpressionException
	 */
	private void fetchDBtypes(TypeConfiguration config, Node dbtypes)
			throws TypeConfigException, XPathExpressionException {

		NodeList children = (NodeList) xp.evaluate("dbtype", dbtypes,
				XPathConstants.NODESET);

		for (int i = 0; i < children.getLength(); i++) {
			DbType target = new DbType();
			Node dbtype = children.item(i);
			// A missing attribute evaluates to the empty string, so only entries without a
			// reference are built here; referencing entries are handled by fetchReference.
			if ("".equals(xp.evaluate("@reference", dbtype))) {
				target.setName(xp.evaluate("@name", dbtype));
				target.setCatalog(xp.evaluate("@catalog", dbtype));
				target.setConversion(xp.evaluate("@conversion", dbtype));
				// Optional numeric attributes; non-numeric text makes Integer.valueOf throw
				// NumberFormatException, which reaches readConfig.
				if (!"".equals(xp.evaluate("@code", dbtype))) {
					target.setCode(Integer.valueOf(xp.evaluate("@code", dbtype)));
				}
				if (!"".equals(xp.evaluate("@compatible", dbtype))) {
					target.setCompatible(Integer.valueOf(xp.evaluate(
							"@compatible", dbtype)));
				}
				if (!"".equals(xp.evaluate("@max-length", dbtype))) {
					target.setMaxLength(Integer.valueOf(xp.evaluate(
							"@max-length", dbtype)));
				}
				NodeList db2javas = (NodeList) xp.evaluate("db2javas/javatype",
						dbtype, XPathConstants.NODESET);
				ArrayList<Db2Java> list = new ArrayList<Db2Java>();
				for (int j = 0; j < db2javas.getLength(); j++) {
					Node child = db2javas.item(j);
					Db2Java obj = new Db2Java();
					obj.setName(xp.evaluate("@name", child));
					obj.setDefault(xp.evaluate("@default", child));
					list.add(obj);
					// If several mappings are marked default, the last one wins.
					if ("yes".equalsIgnoreCase(obj.getDefault())) {
						target.setDefaultDb2Java(obj);
					}
				}
				target.setDb2javas(list);
				if (target.getDefaultDb2Java() == null) {
					// ensure that every database type has a default java
					// mapping, in case of null exceptions
					throw new TypeConfigException(target);
				}
				// The catalog picks one of four subset tables; other catalogs are stored only in
				// dbtypes. A repeated name replaces the earlier entry.
				if ("string".equalsIgnoreCase(target.getCatalog())) {
					config.getStringTypes().put(target.getName(), target);
				} else if ("number".equalsIgnoreCase(target.getCatalog())) {
					config.getNumberTypes().put(target.getName(), target);
				} else if ("lob".equalsIgnoreCase(target.getCatalog())) {
					config.getLobTypes().put(target.getName(), target);
				} else if ("date".equalsIgnoreCase(target.getCatalog())) {
					config.getDateTypes().put(target.getName(), target);
				}
				config.getDbtypes().put(target.getName(), target);

			}
		}
	}

	/**
	 * fetch javatype from database config
	 * 
	 * @param config
	 * @param javatypes
	 */
	private void fetchJavaTypes(TypeConfiguration config, Node javatypes) {
		try {
			NodeList nodelist = (NodeList) xp.evaluate("javatype", javatypes,
					XPathConstants.NODESET);
			for (int i = 0; i < nodelist.getLength(); i++) {
				Node node = nodelist.item(i);
				JavaType javaType = new JavaType();
				javaType.setName(xp.evaluate("@name", node));
				NodeList children = (NodeList) xp.evaluate("java2dbs/dbtype",
						node, XPathConstants.NODESET);
				ArrayList<Java2Db> java2dbs = new ArrayList<Java2Db>();
				for (int j = 0; j < children.getLength(); j++) {
					Java2Db j2d = new Java2Db();
					j2d.setName(xp.evaluate("@name", children.item(j)));
					j2d.setCatalog(xp.evaluate("@catalog", children.item(j)));
					j2d.setConversion(xp.evaluate("@conversion",
							children.item(j)));
					j2d.setDefault(xp.evaluate("@default", children.item(j)));
					// Precision is optional; without it the default precision is left unset.
					String p = xp.evaluate("@precision", children.item(j));
					if (p != null && p.length() > 0) {
						j2d.setDefaultPrecision(Integer.parseInt(p));
					}
					java2dbs.add(j2d);
					// The last mapping marked default becomes the Java type's default;
					// convertDateType and convertType depend on one existing.
					if ("yes".equalsIgnoreCase(j2d.getDefault())) {
						javaType.setDefaultJava2Db(j2d);
					}
				}
				javaType.setJava2Dbs(java2dbs);
				config.getJavaTypes().put(javaType.getName(), javaType);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * fetch database types that reference an already loaded type
	 */
	private void fetchReference(TypeConfiguration config, Node dbtypes) {
		try {
			NodeList children = (NodeList) xp.evaluate("dbtype", dbtypes,
					XPathConstants.NODESET);
			for (int i = 0; i < children.getLength(); i++) {
				DbType target = new DbType();
				Node dbtype = children.item(i);
				// The referenced name must already be in dbtypes, either as a concrete type or as
				// a referencing entry that appears earlier in the file.
				String reference = xp.evaluate("@reference", dbtype);
				if (reference != null && reference.length() > 0) {
					target.setName(xp.evaluate("@name", dbtype));
					DbType reftype = config.getDbtypes().get(reference);
					// Catalog, code, compatible, conversion and the Java mappings are taken from
					// the referenced type; max-length is not read for referencing entries.
					target.setCatalog(reftype.getCatalog());
					target.setCode(reftype.getCode());
					target.setCompatible(reftype.getCompatible());
					target.setConversion(reftype.getConversion());
					target.setDefaultDb2Java(reftype.getDefaultDb2Java());
					target.setDb2javas(reftype.getDb2javas());
					if ("string".equalsIgnoreCase(target.getCatalog())) {
						config.getStringTypes().put(target.getName(), target);
					} else if ("number".equalsIgnoreCase(target.getCatalog())) {
						config.getNumberTypes().put(target.getName(), target);
					} else if ("lob".equalsIgnoreCase(target.getCatalog())) {
						config.getLobTypes().put(target.getName(), target);
					} else if ("date".equalsIgnoreCase(target.getCatalog())) {
						config.getDateTypes().put(target.getName(), target);
					}
					config.getDbtypes().put(target.getName(), target);
				}
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取文件里面的数据库类型到Java类型配置信息
	 * 
	 * @return
	 */
	public TypeConfiguration readConfig(String fileName) {
		TypeConfiguration config = new TypeConfiguration();
		config.setFileName(fileName);
		// Returns null when the file is absent. parse then throws, and the method returns null. The
		// stream is closed on every path.
		InputStream is = TypeConfigurationFactory.class
				.getResourceAsStream("/config/" + fileName);
		Document doc = null;
		Node node = null;
		// Try-with-resources on an existing variable closes the stream when the block ends.
		try (is) {
			doc = _builder.parse(is);
			// Normalizing merges adjacent text nodes under the document's last child.
			node = doc.getLastChild();
			node.normalize();
			// Selects the first dbtypes section under a database element anywhere in the document.
			Node dbtypes = (Node) xp.evaluate("//database/dbtypes", doc,
					XPathConstants.NODE);
			fetchDBtypes(config, dbtypes);
			// Must run after fetchDBtypes, because references are resolved against types already
			// loaded.
			fetchReference(config, dbtypes);
			Node javatypes = (Node) xp.evaluate("//database/javatypes", doc,
					XPathConstants.NODE);
			// Java types are loaded last; convertDateType and convertType need both tables.
			fetchJavaTypes(config, javatypes);
			return config;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 获取数据库类型定义信息，该定义中包含有文件里面定义的Type信息和Java type信息
	 * 
	 * @param provider
	 *            数据库提供者
	 * @return TypeConfiguration 类型定义
	 */
	public TypeConfiguration readProviderConfig(String provider) {
		// The provider is lower-cased before adding .xml, so Oracle gives oracle.xml and Mssql
		// gives mssql.xml, matching the constants above.
		return readConfig(provider.toLowerCase() + ".xml");
	}
}
