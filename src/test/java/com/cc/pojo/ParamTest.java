/*
 * Binds each ParamTypes kind through Param and Sql into a PostgreSQL table, then reads rows back
 * as text to check values, nulls and a type mismatch. insert pairs its i-th value with the i-th
 * declared ParamType, which matches the column order i, l, d, s, dt, b, ia, la, sa, m.
 */
package com.cc.pojo;

import com.cc.annotation.Parameters.ParamTypes;
import com.cc.db.DBExecutor;
import com.cc.db.statement.DBStatement;
import com.cc.example.Example.Sql;
import com.cc.model.IModelWithId;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cc.example.Example.FACTORY;
import static org.junit.Assert.*;

public class ParamTest {

	private final DBExecutor executor = new DBExecutor(FACTORY);

	@Before
	public void createTable() throws SQLException {
		executor.execute(new DBStatement[]{new Sql("DROP TABLE IF EXISTS param_test"), new Sql("CREATE TABLE param_test "
				+ "(i int, l bigint, d numeric, s varchar, dt date, b boolean, ia numeric[], la numeric[], sa varchar[], m bigint)")});
	}

	/** One value for each ParamType, in the order they are declared. */
	private static DBStatement insert(Object... values) {
		Param[] params = new Param[values.length];
		for (int i = 0; i < values.length; i++) {
			// Pairing goes by position, so passing fewer values creates fewer Params, for the
			// leading types only.
			params[i] = new Param(ParamTypes.values()[i], values[i]);
		}
		return new Sql("INSERT INTO param_test VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", params);
	}

	private static IModelWithId model(Long id) {
		return new IModelWithId() {
			public Long getId() {
				return id;
			}

			// Does nothing; the tests only ever supply an id through the constructor argument.
			public void setId(Long id) {
			}
		};
	}

	/** Each row as PostgreSQL writes it: a NULL column is left empty. */
	private static List<String> rows() throws SQLException {
		List<String> rows = new ArrayList<>();
		try (Connection conn = FACTORY.getConnection()) {
			// Casting the row to text leaves NULL fields empty and double-quotes arrays that
			// contain commas.
			ResultSet rs = conn.createStatement().executeQuery("SELECT t::text FROM param_test t");
			while (rs.next()) {
				rows.add(rs.getString(1));
			}
		}
		return rows;
	}

	@Test
	public void eachTypeIsBound() throws SQLException {
		executor.execute(insert(1, 2L, new BigDecimal("3.5"), "s", java.sql.Date.valueOf("2026-12-18"), true,
				Arrays.asList(1, 2), Arrays.asList(3L), Arrays.asList("a", "b"), model(7L)));
		// The value true reads back as t, and model(7L) stores its id 7 in the bigint column m.
		assertEquals(Arrays.asList("(1,2,3.5,s,2026-12-18,t,\"{1,2}\",{3},\"{a,b}\",7)"), rows());
	}

	@Test
	public void nullsAndAModelWithoutIdAreBoundAsNull() throws SQLException {
		// new Object[10] is passed as the varargs array itself, giving ten null values.
		executor.execute(new DBStatement[]{insert(new Object[10]),
				insert(null, null, null, null, null, null, null, null, null, model(null))});
		assertEquals(Arrays.asList("(,,,,,,,,,)", "(,,,,,,,,,)"), rows());
	}

	@Test
	public void valueOfTheWrongTypeThrowsAndNothingCommits() throws SQLException {
		try {
			// The lone string pairs with ParamTypes.Integer at index 0; the expected
			// ClassCastException aborts the batch, and the first insert must not commit either.
			executor.execute(new DBStatement[]{insert(new Object[10]), insert("not an Integer")});
			fail();
		} catch (ClassCastException expected) {
		}
		assertEquals(0, rows().size());
	}

}
