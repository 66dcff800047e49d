/*
 * Abstract failure for when a virtual portal context cannot be read, declared by both
 * assertVirtualPortalContext overloads and built only from a cause.
 */
package com.ibm.portal.auth.extensions.exceptions;

public abstract class VirtualPortalContextRetrievalException extends VirtualPortalContextAssertionException
{
	private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
        +"(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use,"
        +" duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The cause is handed unchanged up the exception chain.
	 */
	public VirtualPortalContextRetrievalException(Throwable e)
	{
		super(e);	
	}

}
