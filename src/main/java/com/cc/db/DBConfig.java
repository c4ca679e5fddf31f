package com.cc.db;

import com.cc.logging.ILogFactory;

public class DBConfig {

	/**
	 * By default every log prints its messages to System.out; a caller may set another factory.
	 */
	public static ILogFactory logFactory = clazz -> message -> System.out.println(message);

}
