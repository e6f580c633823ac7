/*
 * Stand-in for LitePal's org.litepal.crud.ClusterQuery (1.x API): the query that
 * DataSupport.where(...) starts; order(...) then find(Class).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	String selection;
	String[] args;
	String orderBy;

	/** An SQL order clause, e.g. "create_date desc". */
	public ClusterQuery order(String column) {
		orderBy = column;
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.find(modelClass, this);
	}
}
