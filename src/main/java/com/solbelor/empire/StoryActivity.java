/*
 * Shows full-screen story pages in one TextView whose background is the page image. The fields are
 * package-private so the click listener, which is given this activity, can turn the pages.
 */
package com.solbelor.empire;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solbelor.empire.halloween.R;

/**
 * The story shown on a first run: three pages, each tap turns one (StoryClickListener), and the
 * last tap goes on to loading.
 */
public final class StoryActivity extends Activity {
  /**
   * Index into both pageImages and pageTexts, starting at the first page.
   */
  int pageIndex = 0;
  View storyView;
  TextView storyText;
  Bitmap[] pageImages;
  CharSequence[] pageTexts;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // All three pages are decoded up front and held for the activity's life.
    pageImages = new Bitmap[] {
        BitmapFactory.decodeResource(getResources(), R.drawable.story_0),
        BitmapFactory.decodeResource(getResources(), R.drawable.story_1),
        BitmapFactory.decodeResource(getResources(), R.drawable.story_2) };
    pageTexts = getResources().getTextArray(R.array.story_pages);

    storyText = new TextView(this);
    storyText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    storyText.setPadding(24, 24, 24, 24);
    storyText.setTextColor(0xFFFFFFFF);
    storyText.setTextSize(18);
    // storyView and storyText are the same view, one typed as View for the background and
    // listener.
    storyView = storyText;
    storyView.setBackgroundDrawable(new BitmapDrawable(pageImages[0]));
    // pageTexts must have at least one entry, or this throws.
    storyText.setText(pageTexts[0]);
    storyView.setOnClickListener(new StoryClickListener(this));
    setContentView(storyView);
  }
}
