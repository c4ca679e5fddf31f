/*
 * Receives log messages; DBConfig's default prints each to System.out.
 */
package com.cc.logging;

public interface ILog {

	void info(String message);

}
