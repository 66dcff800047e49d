package com.ibm.portal.auth.extensions;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.auth.extensions.exceptions.UserNotInRealmException;
import com.ibm.portal.auth.extensions.exceptions.VirtualPortalContextCreationException;
import com.ibm.portal.auth.extensions.exceptions.VirtualPortalContextRetrievalException;

import javax.servlet.http.HttpServletRequest;

/**
 * Extension contract that makes sure the requesting user is bound to a virtual portal. A virtual
 * portal already assigned to the user must never be overwritten. When the two-argument form finds
 * no assignment, it first checks whether the user belongs to the realm of the named virtual
 * portal. It falls back to a default assignment when the user does not belong there or the name is
 * not properly set. The one-argument form has no name, so it goes straight to the default
 * assignment. The constants name the extension point, its default extension, and the "class"
 * attribute that configures the implementing class.
 */
public interface VirtualPortalContextAssertionService
{

    /**
     * The unique identifier for the extension point 
     * 
     */
    public static final String VP_CONTEXT_ASSERTION_SERVICE_EXTENSION_POINT = "com.ibm.portal.auth.extensions.VirtualPortalContextAssertionExtension";
            
    /**
     * The unique identifier for the extension that implements the extension point VirtualPortalContextAssertionService.VP_CONTEXT_ASSERTION_SERVICE_EXTENSION_POINT
     * 
     */
    public static final String VP_CONTEXT_ASSERTION_SERVICE_EXTENSION = "com.ibm.portal.auth.extensions.defaultimpl.VirtualPortalContextAssertionExtensionImpl";
            
    /**
     * The attribute name used in the extension point VirtualPortalContextAssertionService.VP_CONTEXT_ASSERTION_SERVICE_EXTENSION_POINT 
     * to configure the implementing java class.
     * 
     */
    public static final String VP_CONTEXT_ASSERTION_SERVICE_EXTENSION_IMPL_ID = "class";
        
    /**
     * Assert that the user who is making the request is already assigned to a VP.
     * If the user is not assigned to a VP, the virtualPortal input parameter is used to see if user
     * belongs in that realm, and if so then assign user to that VP.
     * If this is not the case, or the virtualPortal parameter was not properly set
     * then we must use some default approach for assigning a VP to the current user.
     * At no point must any existing VP property be overwritten for a user.
     * 
     * @param request the request (used to fetch the underlying security context)
     * @param virtualPortal name of the VP 
     * @throws SecurityContextNotRetrievableException
     * @throws VirtualPortalContextRetrievalException
     * @throws VirtualPortalContextCreationException
     * @throws UserNotInRealmException
     */
    public void assertVirtualPortalContext(javax.servlet.http.HttpServletRequest request, String virtualPortal)
    		throws SecurityContextNotRetrievableException,
    			VirtualPortalContextRetrievalException,
    			VirtualPortalContextCreationException,
    			UserNotInRealmException;

    /**
     * Assert that the user who is making the request is already assigned to a VP.
     * If this is not the case then we must use some default approach for assigning 
     * a VP to the current user.
     * At no point must any existing VP property be overwritten for a user.
     * 
     * @param request the request (used to fetch the underlying security context)
     * @throws SecurityContextNotRetrievableException
     * @throws VirtualPortalContextRetrievalException
     * @throws VirtualPortalContextCreationException
     * @throws UserNotInRealmException
     */
    public void assertVirtualPortalContext(javax.servlet.http.HttpServletRequest request)
		   throws SecurityContextNotRetrievableException,
		   			VirtualPortalContextRetrievalException,
		   			VirtualPortalContextCreationException,
		   			UserNotInRealmException;
    
}
