/*
 * Runs when the first page's fade animation finishes: it hides the image, decides where the game
 * starts and closes the first page. Only onAnimationEnd does anything.
 */
package com.solbelor.empire.halloween;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.solbelor.empire.LoadingActivity;
import com.solbelor.empire.StoryActivity;
import com.solbelor.empire.state.GameState;
import com.solbelor.util.prefs.Prefs;

final class FadeOutListener implements Animation.AnimationListener {
    final FirstPage page;

    FadeOutListener(final FirstPage page) {
        this.page = page;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        this.page.pageImage.setVisibility(View.INVISIBLE);

        // Also sets the shared GameState.firstRun, and an absent preference counts as a first run.
        GameState.firstRun = Prefs.getBoolean(this.page,
                GameState.firstPlayKey, true).booleanValue();

        // A first run goes to the story screen, and every later run goes straight to loading.
        final Intent intent = (GameState.firstRun) ? new Intent(this.page,
                StoryActivity.class) : new Intent(this.page,
                LoadingActivity.class);

        this.page.startActivity(intent);
        // finish removes the first page, so back does not return to it.
        this.page.finish();
    }
}
