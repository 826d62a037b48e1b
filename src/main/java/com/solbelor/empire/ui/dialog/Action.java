/*
 * A single-method callback that dialog buttons and dismiss listeners run.
 */
package com.solbelor.empire.ui.dialog;

public interface Action
{
    void execute();
}
