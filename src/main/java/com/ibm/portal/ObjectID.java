/*
 * Memberless interface; the code here uses it to identify virtual portals.
 */
package com.ibm.portal;

public interface ObjectID
{
}
