/*
 * Checked exception thrown by assertPortalLogin, carrying the servlet or I/O failure as cause.
 */
package com.ibm.portal.auth.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

public class AuthenticationFailedException extends SecurityException
{

	public AuthenticationFailedException(Throwable e)
	{
		super(e);
	}

}
