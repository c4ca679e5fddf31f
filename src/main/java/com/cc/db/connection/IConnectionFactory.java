package com.cc.db.connection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Handed in by the library's caller; DBExecutor takes one connection from it per transaction.
 */
public interface IConnectionFactory {

	Connection getConnection() throws SQLException;

}
