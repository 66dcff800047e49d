package com.ibm.portal.security.exceptions;

import java.text.MessageFormat;

import com.ibm.wps.util.MessageCode;

/**
 * Base of the checked security exceptions. With a message code, the message is the code's text
 * with the parameters filled in.
 */
public class SecurityException extends Exception
{

	public SecurityException(Throwable e)
	{
		super(e);
	}

	public SecurityException(MessageCode msgCode, Object[] msgParams)
	{
		super(MessageFormat.format(msgCode.getText(), msgParams));
	}

	public SecurityException()
	{
		super();
	}

}
