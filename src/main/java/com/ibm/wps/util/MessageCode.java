package com.ibm.wps.util;

/**
 * The text of a message, a java.text.MessageFormat pattern.
 */
public class MessageCode
{
	private String text;

	public MessageCode(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

}
