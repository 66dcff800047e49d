/*
 * Abstract base shared by the retrieval, creation and user-not-in-realm failures, so callers of
 * assertVirtualPortalContext can catch all three through one type.
 */
package com.ibm.portal.auth.extensions.exceptions;

import com.ibm.wps.util.MessageCode;

public abstract class VirtualPortalContextAssertionException extends com.ibm.portal.security.exceptions.SecurityException
{
	private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
        +"(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use,"
        +" duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Cause-wrapping form, which the creation and retrieval subclasses use.
	 */
	public VirtualPortalContextAssertionException(Throwable e)
	{
		super(e);
	}
	
	/**
	 * Message-code form, which UserNotInRealmException uses.
	 */
	public VirtualPortalContextAssertionException(MessageCode msgCode, Object[] msgParams)
	{
		super(msgCode, msgParams);
	}
	
	public VirtualPortalContextAssertionException()
	{
		super();
	}
	
}
