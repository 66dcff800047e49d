/*
 * Memberless interface for a portal user, passed between the virtual portal code and the server.
 */
package com.ibm.portal.um;

public interface User
{
}
