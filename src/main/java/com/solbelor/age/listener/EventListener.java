/*
 * Single-method callback; implementers react in onEvent to whatever fires it.
 */
package com.solbelor.age.listener;

public interface EventListener
{
	void onEvent();
}
