package com.cc.annotation;

public @interface Parameters {

	/**
	 * The types that Param binds: className is the Java class of the value, subClassName the
	 * element class of a list for the array types.
	 */
	enum ParamTypes {
		Integer("java.lang.Integer", null),
		Long("java.lang.Long", null),
		BigDecimal("java.math.BigDecimal", null),
		String("java.lang.String", null),
		Date("java.util.Date", null),
		Boolean("java.lang.Boolean", null),
		IntegerArray("java.util.List", "java.lang.Integer"),
		LongArray("java.util.List", "java.lang.Long"),
		StringArray("java.util.List", "java.lang.String"),
		ModelWithId("com.cc.model.IModelWithId", null);

		public final String className;

		public final String subClassName;

		ParamTypes(String className, String subClassName) {
			this.className = className;
			this.subClassName = subClassName;
		}
	}

}
