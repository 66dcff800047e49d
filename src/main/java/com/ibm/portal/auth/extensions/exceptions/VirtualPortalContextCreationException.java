/*
 * Virtual-portal creation failure that keeps the portal's ObjectID next to its cause and returns
 * it through Identifiable.getObjectID.
 */
package com.ibm.portal.auth.extensions.exceptions;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

public abstract class VirtualPortalContextCreationException extends VirtualPortalContextAssertionException
							implements Identifiable
{
	private ObjectID vpOID;
	
	public VirtualPortalContextCreationException(Throwable e, ObjectID oid)
	{
		super(e);
		this.vpOID = oid;
	}
	
	public ObjectID getObjectID()
	{
		return vpOID;
	}

}
