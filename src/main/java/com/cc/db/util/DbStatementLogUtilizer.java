/*
 * Logs the runtime class name of each statement, in array order, as one info message apiece.
 */
package com.cc.db.util;

import com.cc.db.statement.DBStatement;
import com.cc.logging.ILog;

public class DbStatementLogUtilizer {

	public static void printDBStatementClassesInTransaction(ILog log, DBStatement[] statements) {
		for (DBStatement statement : statements) {
			log.info(statement.getClass().getName());
		}
	}

}
