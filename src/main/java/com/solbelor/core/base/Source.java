/*
 * Marker interface with no methods, so implementations need no behavior.
 */
package com.solbelor.core.base;

public interface Source 
{

}
