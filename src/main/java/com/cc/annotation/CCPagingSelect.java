/*
 * Runtime-visible annotation for types, carrying one flag that defaults to counting rows.
 */
package com.cc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CCPagingSelect {

	boolean countRows() default true;
	
}
