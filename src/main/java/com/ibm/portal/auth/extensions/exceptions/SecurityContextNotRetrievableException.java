/*
 * Abstract exception that isUserLoggedIn, both assertPortalLogin overloads and both
 * assertVirtualPortalContext overloads declare for when the request's security context cannot be
 * obtained.
 */
package com.ibm.portal.auth.extensions.exceptions;

public abstract class SecurityContextNotRetrievableException extends com.ibm.portal.security.exceptions.SecurityException
{
	private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
        +"(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use,"
        +" duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The underlying failure is the only input and goes directly to the parent constructor.
	 */
	public SecurityContextNotRetrievableException(Throwable e)
	{
		super(e);
	}
}
