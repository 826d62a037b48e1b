/*
 * Holds one shared, mutable static Source, initially a DefaultSource.
 */
package com.solbelor.core.base;

public final class SourceHolder
{
    public static Source DEFAULT =new DefaultSource();
}
