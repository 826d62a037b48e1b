/*
 * Click handler that walks through the story pages: each click advances pageIndex and shows that
 * page's background and text, and the click that reaches index 3 records in preferences that the
 * first run is over and opens the loading screen.
 */
package com.solbelor.empire;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solbelor.empire.state.GameState;
import com.solbelor.util.prefs.Prefs;

final class StoryClickListener implements View.OnClickListener {
  final StoryActivity activity;

  StoryClickListener(final StoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.pageIndex = activity.pageIndex + 1;
    // From page 0, clicks one and two show pages 1 and 2, and the third click reaches 3. Any index
    // above 3 matches neither branch and changes nothing.
    if (activity.pageIndex == 3) {
      GameState.firstRun = false;
      // Stored in preferences so the cleared flag outlives the process.
      Prefs.saveBoolean(activity, GameState.firstPlayKey, GameState.firstRun);
      Intent startIntent = new Intent(activity, LoadingActivity.class);
      activity.startActivity(startIntent);
      activity.finish();
    } else if (activity.pageIndex <= 2) {
      activity.storyView.setBackgroundDrawable(
          new BitmapDrawable(activity.pageImages[activity.pageIndex]));
      activity.storyText.setText(
          activity.pageTexts[activity.pageIndex]);
    }
  }
}
