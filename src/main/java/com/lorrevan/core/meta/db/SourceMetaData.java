package com.lorrevan.core.meta.db;

import com.lorrevan.config.db.DBProvider;
import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.config.db.TypeConfiguration;
import com.lorrevan.config.db.TypeConfigurationFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Columns read from a source table or query, with their types in the source provider's
 * configuration.
 */
public class SourceMetaData extends MetaData {

	/**
	 * the destination for the source's own provider
	 */
	public DestinationMetaData createDestinationMetaData() throws TypeConfigException {
		return createDestinationMetaData(provider);
	}

	/**
	 * the destination for the provider of the connection
	 */
	public DestinationMetaData createDestinationMetaData(Connection cnn) throws SQLException,
			TypeConfigException {
		return createDestinationMetaData(DBProvider.getProvider(cnn));
	}

	/**
	 * Same schema and name; every item is converted into a type of the given provider.
	 */
	public DestinationMetaData createDestinationMetaData(String destProvider)
			throws TypeConfigException {
		TypeConfiguration config = TypeConfigurationFactory.createInstance()
				.readProviderConfig(destProvider);
		ArrayList<DataItem> items = new ArrayList<DataItem>();
		for (DataItem e : dataItems) {
			items.add(config.convertDateType(e));
		}
		return new DestinationMetaData(destProvider, schema, name, items);
	}
}
