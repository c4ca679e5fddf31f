/*
 * Converts java.util.Date to java.sql.Date with the same millisecond instant.
 */
package com.cc.db.util;

public class DateUtil {

	public static java.sql.Date toSQLDate(java.util.Date date) {
		return new java.sql.Date(date.getTime());
	}

}
