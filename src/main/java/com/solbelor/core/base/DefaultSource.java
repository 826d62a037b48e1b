/*
 * Final Source implementation with no members of its own.
 */
package com.solbelor.core.base;

public final class DefaultSource extends AbstractSource
{

}
