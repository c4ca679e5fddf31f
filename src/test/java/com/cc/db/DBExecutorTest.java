/*
 * Checks DBExecutor against a live database reached through Example.FACTORY: a batch of statements
 * commits together and logs each statement's class to System.out, one failing statement undoes the
 * whole batch, and a connection failure reaches the caller unchanged. Each test starts from a
 * freshly recreated executor_test table.
 */
package com.cc.db;

import com.cc.db.statement.DBStatement;
import com.cc.example.Example.Sql;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import static com.cc.example.Example.FACTORY;
import static org.junit.Assert.*;

public class DBExecutorTest {

	private final DBExecutor executor = new DBExecutor(FACTORY);

	@Before
	public void createTable() throws SQLException {
		executor.execute(new DBStatement[]{new Sql("DROP TABLE IF EXISTS executor_test"), new Sql("CREATE TABLE executor_test (n int)")});
	}

	/**
	 * Counts on a connection of its own, so only committed rows are seen.
	 */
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
		// Captures System.out, where DBConfig's default log factory prints; autoflush makes each
		// line visible at once.
		System.setOut(new PrintStream(printed, true));
		try {
			executor.execute(new DBStatement[]{new Sql("INSERT INTO executor_test VALUES (1)"),
					new Sql("INSERT INTO executor_test VALUES (2)")});
		} finally {
			System.setOut(out);
		}
		assertEquals(2, rows());
		// One class name per statement, in order; the nested class's name ends in $Sql.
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
		// The first insert succeeded before the second failed, so zero proves it was undone.
		assertEquals(0, rows());
	}

	@Test
	public void connectionFailureReachesTheCaller() {
		SQLException refused = new SQLException("refused");
		try {
			new DBExecutor(() -> { throw refused; }).execute(new Sql("SELECT 1"));
			fail();
		} catch (SQLException e) {
			// The very same instance, so the exception was neither wrapped nor replaced.
			assertSame(refused, e);
		}
	}

}
