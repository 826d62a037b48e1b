/*
 * Empty abstract base for Source that adds no state or behavior.
 */
package com.solbelor.core.base;

public abstract class AbstractSource implements Source
{

}
