/*
 * Runs statements from one array in a single transaction on a connection from the injected
 * factory. Statements execute in array order and are followed by one commit. Any exception
 * triggers a rollback and is rethrown, and the connection is closed in every case.
 */
package com.cc.db;

import com.cc.db.connection.IConnectionFactory;
import com.cc.db.statement.DBStatement;
import com.cc.db.util.DbStatementLogUtilizer;
import com.cc.logging.ILog;

import java.sql.Connection;
import java.sql.SQLException;

public class DBExecutor {

	private static final ILog LOG = DBConfig.logFactory.getLog(DBExecutor.class);
	
	private IConnectionFactory factory;
	
	public DBExecutor(IConnectionFactory factory){
		this.factory = factory;
	}
	
	public void execute(DBStatement statement) throws SQLException {
		execute(new DBStatement[]{statement});
	}
	
	public void execute(DBStatement[] statements) throws SQLException {
		DbStatementLogUtilizer.printDBStatementClassesInTransaction(LOG,
				statements);

		Connection conn = null;
		try {
			conn = factory.getConnection();
			System.out.println("Connection: "+conn.toString());
			// Disabling auto-commit makes all the statements commit or roll back together.
			conn.setAutoCommit(false);
			
			for (int i = 0; i < statements.length; i++) {
				DBStatement statement = statements[i];
				statement.execute(conn);
			}
			conn.commit();
			System.out.println("Commit!");

			System.out.println();
		} catch (Exception e) {
			// Rollback is skipped when getConnection itself failed, because conn is still null.
			if (conn != null) {
				conn.rollback();
			}
			System.out.println("RollBack!!!");
			throw e;
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
	}

}
