/*
 * Runnable demo and shared test helper: FACTORY opens a JDBC connection to the URL given in system
 * property db.url, and Sql is a DBStatement that runs one prepared SQL string with its Params.
 * main rebuilds the example table, inserts one row per argument in a single transaction, shows a
 * failing transaction leaving nothing behind, then prints the table.
 */
package com.cc.example;

import com.cc.annotation.Parameters.ParamTypes;
import com.cc.db.DBExecutor;
import com.cc.db.connection.IConnectionFactory;
import com.cc.db.statement.DBStatement;
import com.cc.pojo.Param;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Example {

	public static final IConnectionFactory FACTORY = () -> DriverManager.getConnection(
			System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test?user=postgres"));

	/** Prepares its SQL, binds its Params and executes it, printing a query's rows (three columns, as the table has). */
	public static class Sql extends DBStatement {
		final String sql;
		final List<Param> params;

		public Sql(String sql, Param... params) {
			this.sql = sql;
			// Fixed-size list over the varargs array; it is empty when no Params are given.
			this.params = Arrays.asList(params);
		}

		@Override
		public void execute(Connection conn) throws SQLException {
			try (PreparedStatement ps = conn.prepareStatement(sql)) {
				Param.setParameters(ps, params);
				// True only when the first result is a ResultSet, so DDL and inserts print
				// nothing.
				if (ps.execute()) {
					ResultSet rs = ps.getResultSet();
					while (rs.next()) {
						System.out.println(rs.getString(1) + " | " + rs.getString(2) + " | " + rs.getString(3));
					}
				}
			}
		}
	}

	public static void main(String[] args) throws SQLException {
		DBExecutor executor = new DBExecutor(FACTORY);
		executor.execute(new DBStatement[]{new Sql("DROP TABLE IF EXISTS example"),
				new Sql("CREATE TABLE example (name varchar, added date, lengths numeric[])")});
		DBStatement[] inserts = new DBStatement[args.length];
		for (int i = 0; i < args.length; i++) {
			// For example, argument "abc" at index 1 stores the lengths {1,3}.
			inserts[i] = new Sql("INSERT INTO example VALUES (?, ?, ?)", new Param(ParamTypes.String, args[i]),
					new Param(ParamTypes.Date, new Date()), new Param(ParamTypes.IntegerArray, Arrays.asList(i, args[i].length())));
		}
		executor.execute(inserts);
		try {
			// The second statement fails, so the "rolled back" row is not committed and the SELECT
			// below does not show it.
			executor.execute(new DBStatement[]{new Sql("INSERT INTO example (name) VALUES (?)", new Param(ParamTypes.String, "rolled back")),
					new Sql("INSERT INTO no_such_table VALUES (1)")});
		} catch (SQLException e) {
			System.out.println("Rolled back: " + e.getMessage());
		}
		System.out.println("The table holds:");
		executor.execute(new Sql("SELECT * FROM example"));
	}

}
