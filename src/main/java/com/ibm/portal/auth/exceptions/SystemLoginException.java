/*
 * Checked security exception that declares no members of its own.
 */
package com.ibm.portal.auth.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

public class SystemLoginException extends SecurityException
{
}
