/*
 * Gives a log per class; DBConfig.logFactory holds one, printing by default.
 */
package com.cc.logging;

public interface ILogFactory {

	ILog getLog(Class<?> clazz);

}
