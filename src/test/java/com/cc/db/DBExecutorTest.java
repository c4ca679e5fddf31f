package com.cc.db;

import com.cc.db.connection.IConnectionFactory;
import com.cc.db.statement.DBStatement;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import static org.junit.Assert.*;

public class DBExecutorTest {

	static final IConnectionFactory FACTORY = () -> DriverManager.getConnection(
			System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test?user=postgres"));

	static class Sql extends DBStatement {
		final String sql;

		Sql(String sql) {
			this.sql = sql;
		}

		@Override
		public void execute(Connection conn) throws SQLException {
			conn.createStatement().execute(sql);
		}
	}

	private final DBExecutor executor = new DBExecutor(FACTORY);

	@Before
	public void createTable() throws SQLException {
		executor.execute(new Sql("DROP TABLE IF EXISTS executor_test; CREATE TABLE executor_test (n int)"));
	}

	private int rows() throws SQLException {
		try (Connection conn = FACTORY.getConnection()) {
			ResultSet rs = conn.createStatement().executeQuery("SELECT count(*) FROM executor_test");
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void allStatementsCommitAndEachClassIsLogged() throws SQLException {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			executor.execute(new DBStatement[]{new Sql("INSERT INTO executor_test VALUES (1)"),
					new Sql("INSERT INTO executor_test VALUES (2)")});
		} finally {
			System.setOut(out);
		}
		assertEquals(2, rows());
		assertTrue(printed.toString().startsWith(Sql.class.getName() + System.lineSeparator() + Sql.class.getName()));
	}

	@Test
	public void failingStatementRollsBackTheWholeTransaction() throws SQLException {
		try {
			executor.execute(new DBStatement[]{new Sql("INSERT INTO executor_test VALUES (1)"),
					new Sql("INSERT INTO no_such_table VALUES (2)")});
			fail();
		} catch (SQLException expected) {
		}
		assertEquals(0, rows());
	}

	@Test
	public void connectionFailureReachesTheCaller() {
		SQLException refused = new SQLException("refused");
		try {
			new DBExecutor(() -> { throw refused; }).execute(new Sql("SELECT 1"));
			fail();
		} catch (SQLException e) {
			assertSame(refused, e);
		}
	}

}
