package com.ibm.portal.auth.extensions;

import com.ibm.portal.auth.exceptions.AuthenticationFailedException;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.auth.exceptions.SystemLoginException;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Extension contract for portal login and logout. The constants name the extension point, the
 * extension that implements it by default, and the "class" attribute through which the extension
 * point is given its implementing class. Both assertPortalLogin overloads try to give the current
 * user a login other than the anonymous one, and both return true when the user was already logged
 * in. The overloads differ only in the redirect flag. assertPortalLogout returns the root
 * redirection when the server is configured to redirect logged-in users away from the login,
 * self-registration and logout pages, and returns null when no redirect was performed.
 */
public interface ExtendedAuthenticationService
{

    /**
     * The unique identifier for the extension point 
     * 
     */
    public static final String PORTAL_AUTH_SERVICE_EXTENSION_POINT = "com.ibm.portal.auth.extensions.AuthenticationServiceExtension";
            
    /**
     * The unique identifier for the extension that implements the extension point ExtendedAuthenticationService.PORTAL_AUTH_SERVICE_EXTENSION_POINT
     * 
     */
    public static final String PORTAL_AUTH_SERVICE_EXTENSION = "com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl";
            
    /**
     * The attribute name used in the extension point ExtendedAuthenticationService.PORTAL_AUTH_SERVICE_EXTENSION_POINT to 
     * configure the implementing java class.
     * 
     */
    public static final String PORTAL_AUTH_SERVICE_EXTENSION_IMPL_ID = "class";
    
    /**
     * Check if the current user is not the portal anonymous user.
     * 
	 * @param request HttpServletRequest
     * @return True if the current user is not the portal anonymous user.
     * @throws SecurityContextNotRetrievableException
     */
    public boolean isUserLoggedIn(HttpServletRequest request) throws SecurityContextNotRetrievableException;
    
    /**
     * Assert (as functional as possible) that the current user has a login (other then the anonymous).
     * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param redirect boolean 
     * @return Returns true if the user is already logged in
     * @throws SecurityContextNotRetrievableException
     * @throws AuthenticationFailedException
     * @throws SystemLoginException
     * @throws LogoutException
     */
    public boolean assertPortalLogin(HttpServletRequest request, HttpServletResponse response, boolean redirect) 
    		throws SecurityContextNotRetrievableException, AuthenticationFailedException, SystemLoginException, LogoutException;

    /**
     * Assert (as functional as possible) that the current user has a login (other then the anonymous).
     * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
     * @return Returns true if the user is already logged in
     * @throws SecurityContextNotRetrievableException
     * @throws AuthenticationFailedException
     * @throws SystemLoginException
     * @throws LogoutException
     */
    public boolean assertPortalLogin(HttpServletRequest request, HttpServletResponse response) throws SecurityContextNotRetrievableException, 
    		AuthenticationFailedException, SystemLoginException, LogoutException;
    
    /**
     * Logout the current user from the portal.
     * 
	 * @param request
	 * @param response
     * @return the root redirection if the portal server has been configured to redirect a logged in user away from
     *         the login, self registration and logout portlet pages, null if redirection was not performed. 
     * @throws LogoutException
     */
    public String assertPortalLogout(HttpServletRequest request, HttpServletResponse response) throws LogoutException;
        
}
