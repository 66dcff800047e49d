/*
 * Declares objects that can report an ObjectID identifying them.
 */
package com.ibm.portal;

public interface Identifiable
{

	public ObjectID getObjectID();

}
