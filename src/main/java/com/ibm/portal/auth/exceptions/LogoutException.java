/*
 * Checked exception carrying an assertPortalLogout servlet or I/O failure.
 */
package com.ibm.portal.auth.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

public class LogoutException extends SecurityException
{

	public LogoutException(Throwable e)
	{
		super(e);
	}

}
