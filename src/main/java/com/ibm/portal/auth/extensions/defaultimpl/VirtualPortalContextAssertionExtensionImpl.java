/*
 * Makes sure the logged-in user has a virtual portal assigned and keeps any assignment that
 * already exists. It takes the PortalServer from a servlet context attribute and the user from the
 * remote user name. It then chooses the named virtual portal if that portal exists and its realm
 * holds the user, and otherwise falls back to the default, before storing the choice. Each step's
 * failure is thrown as its own checked exception, created as an anonymous subclass.
 */
package com.ibm.portal.auth.extensions.defaultimpl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.VirtualPortalContextAssertionService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.auth.extensions.exceptions.UserNotInRealmException;
import com.ibm.portal.auth.extensions.exceptions.VirtualPortalContextCreationException;
import com.ibm.portal.auth.extensions.exceptions.VirtualPortalContextRetrievalException;
import com.ibm.portal.um.User;
import com.ibm.wps.util.MessageCode;

import javax.servlet.http.HttpServletRequest;

import stub.PortalServer;

/**
 * Default virtual portal assertion extension, working on the portal's users, realms and virtual
 * portals.
 */
public class VirtualPortalContextAssertionExtensionImpl implements VirtualPortalContextAssertionService
{
	/**
	 * MessageFormat pattern; {0} is filled with the user and {1} with the realm at the throw
	 * below.
	 */
	private static final MessageCode USER_NOT_IN_REALM = new MessageCode("User {0} is not in realm {1}");

	public void assertVirtualPortalContext(HttpServletRequest request, String virtualPortal)
			throws SecurityContextNotRetrievableException, VirtualPortalContextRetrievalException,
			VirtualPortalContextCreationException, UserNotInRealmException
	{
		PortalServer portal;
		User user;
		try
		{
			portal = (PortalServer) request.getServletContext().getAttribute(PortalServer.class.getName());
			user = portal.getUser(request.getRemoteUser());
		}
		catch (Exception e)
		{
			// A missing context attribute (null portal) or a user name the portal rejects both end
			// up here.
			throw new SecurityContextNotRetrievableException(e) {};
		}
		try
		{
			// An existing assignment wins, so a later request naming another portal keeps the
			// first one.
			if (portal.getVirtualPortal(user) != null)
			{
				return;
			}
		}
		catch (Exception e)
		{
			throw new VirtualPortalContextRetrievalException(e) {};
		}
		// A null or empty name skips the lookup and goes straight to the default; an unknown name
		// finds null and does the same.
		ObjectID vp = virtualPortal == null || virtualPortal.isEmpty() ? null : portal.findVirtualPortal(virtualPortal);
		// For example, member, in realm base only, asking for sales fails the realm check and gets
		// the default, base.
		if (vp == null || !portal.isInRealm(user, portal.getRealm(vp)))
		{
			vp = portal.getDefaultVirtualPortal();
			String realm = portal.getRealm(vp);
			// If the default's realm also lacks the user, nothing is assigned; partner, in realm
			// partners only, gets "User partner is not in realm base".
			if (!portal.isInRealm(user, realm))
			{
				throw new UserNotInRealmException(USER_NOT_IN_REALM, new Object[] {user, realm}, user, realm) {};
			}
		}
		try
		{
			portal.setVirtualPortal(user, vp);
		}
		catch (Exception e)
		{
			throw new VirtualPortalContextCreationException(e, vp) {};
		}
	}

	public void assertVirtualPortalContext(HttpServletRequest request)
			throws SecurityContextNotRetrievableException, VirtualPortalContextRetrievalException,
			VirtualPortalContextCreationException, UserNotInRealmException
	{
		assertVirtualPortalContext(request, null);
	}

}
