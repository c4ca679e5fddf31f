package com.cc.db.statement;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One statement of a transaction: callers subclass it, and DBExecutor runs it on the
 * transaction's connection.
 */
public abstract class DBStatement {

	public abstract void execute(Connection conn) throws SQLException;

}
