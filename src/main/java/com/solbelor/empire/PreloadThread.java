/*
 * Background thread that loads the activity's images, then its sounds, both through the
 * application context.
 */
package com.solbelor.empire;

final class PreloadThread extends Thread {
  final LoadingActivity activity;

  PreloadThread(final LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.preloadImages(activity.getApplicationContext());
    activity.preloadSounds(activity.getApplicationContext());
  }
}
