package com.solbelor.age.anim.listener;

/**
 * Handed to an Animation2 with its frames; the animation holds it while it runs.
 */
public interface AnimationListener {
}
