/*
 * Contract for models whose Long id can be read and assigned.
 */
package com.cc.model;

public interface IModelWithId {

	Long getId();
	
	void setId(Long id);
	
}
