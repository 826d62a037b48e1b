/*
 * Checks the story screen page by page: before each of three taps, its view must show the text of
 * the matching story_pages entry and, as its background, the bitmap held at the same index of
 * pageImages.
 */
package com.solbelor.empire;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.solbelor.empire.halloween.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {
	@Test
	public void eachTapShowsTheNextPagesTextAndPicture() {
		StoryActivity story = Robolectric.buildActivity(StoryActivity.class).setup().get();
		CharSequence[] texts = story.getResources().getTextArray(R.array.story_pages);
		TextView page = (TextView) story.storyView;
		for (int i = 0; i < 3; i++) {
			assertEquals(texts[i].toString(), page.getText().toString());
			// assertSame checks identity, so the background must wrap that exact Bitmap.
			assertSame(story.pageImages[i], ((BitmapDrawable) page.getBackground()).getBitmap());
			page.performClick();
		}
	}
}
