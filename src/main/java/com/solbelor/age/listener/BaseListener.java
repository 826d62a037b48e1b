/*
 * Abstract EventListener that adds no members; Animation2 holds one as a field.
 */
package com.solbelor.age.listener;

public abstract class BaseListener implements EventListener
{
}
