/*
 * Checks, performs and ends a login using the servlet container's own authentication. A request
 * counts as logged in once it carries a user principal. Login returns at once in that case;
 * otherwise it lets the container authenticate or challenge. Logout ends the container login and
 * drops the session, redirecting to the context root only when the init parameter is "true".
 * Servlet and I/O failures come back wrapped in the package's checked exceptions.
 */
package com.ibm.portal.auth.extensions.defaultimpl;

import java.io.IOException;

import com.ibm.portal.auth.exceptions.AuthenticationFailedException;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Default authentication extension, working on the servlet container's own login.
 */
public class AuthenticationServiceExtensionImpl implements ExtendedAuthenticationService
{
	/**
	 * The servlet context init parameter that, when "true", redirects logged in users away from
	 * the login, self registration and logout pages.
	 */
	public static final String REDIRECT_LOGGED_IN_USERS = "redirectLoggedInUsers";

	public boolean isUserLoggedIn(HttpServletRequest request)
	{
		return request.getUserPrincipal() != null;
	}

	public boolean assertPortalLogin(HttpServletRequest request, HttpServletResponse response, boolean redirect)
			throws AuthenticationFailedException
	{
		if (isUserLoggedIn(request))
		{
			return true;
		}
		try
		{
			// authenticate returns false once it has written a challenge such as a 401, so no
			// redirect follows it. On success the method still returns false, since no principal
			// was present on entry.
			if (request.authenticate(response) && redirect)
			{
				response.sendRedirect(request.getRequestURI());
			}
		}
		catch (ServletException | IOException e)
		{
			throw new AuthenticationFailedException(e);
		}
		return false;
	}

	public boolean assertPortalLogin(HttpServletRequest request, HttpServletResponse response)
			throws AuthenticationFailedException
	{
		return assertPortalLogin(request, response, true);
	}

	public String assertPortalLogout(HttpServletRequest request, HttpServletResponse response) throws LogoutException
	{
		try
		{
			request.logout();
			// getSession(false) avoids creating a session only to invalidate it.
			HttpSession session = request.getSession(false);
			if (session != null)
			{
				session.invalidate();
			}
			// Any value but exactly "true", including a missing parameter, skips the redirect and
			// returns null.
			if (!"true".equals(request.getServletContext().getInitParameter(REDIRECT_LOGGED_IN_USERS)))
			{
				return null;
			}
			String root = request.getContextPath() + "/";
			response.sendRedirect(root);
			return root;
		}
		catch (ServletException | IOException e)
		{
			throw new LogoutException(e);
		}
	}

}
