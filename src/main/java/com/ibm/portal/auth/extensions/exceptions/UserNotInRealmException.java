/*
 * Abstract virtual-portal assertion failure that also keeps the user and realm involved, so a
 * handler can read them back through the two getters.
 */
package com.ibm.portal.auth.extensions.exceptions;

import com.ibm.portal.um.User;
import com.ibm.wps.util.MessageCode;

public abstract class UserNotInRealmException extends VirtualPortalContextAssertionException
{
	private User user;
	private String realm;
	
	public UserNotInRealmException(MessageCode msgCode, Object[] msgParams, User user, String realm)
	{
		super(msgCode, msgParams);
		this.user = user;
		this.realm = realm;
	}
	
	public User getUser()
	{
		return user;
	}
	
	public String getRealm()
	{
		return realm;
	}

}
