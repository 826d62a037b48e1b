/*
 * Full-screen opening screen shown before the game. It loads its own bitmaps, shows either the
 * fixed word image or an ad image, and wires up the social and download buttons. Two seconds after
 * creation, ShowPageRunnable starts a four-second fade of the image, and FadeOutListener then
 * opens the next activity and finishes this one. The listener classes read pageImage,
 * fadeAnimation and adHelper directly, which is why those fields are package-visible. onDestroy
 * releases the bitmaps and any pending delayed start.
 */
package com.solbelor.empire.halloween;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.solbelor.ad.AdImageLoader;
import com.solbelor.ad.AdManager;
import com.solbelor.age.bitmap.BitmapUtil;
import com.solbelor.tracking.ItemManager;

public class FirstPage extends Activity {
    /**
     * Shared with the listener classes and set in onCreate before any of them can run.
     */
    ImageView pageImage;
    AlphaAnimation fadeAnimation;
    AdManager adHelper;

    private View rootView;
    private Bitmap bgBitmap;
    private Bitmap wordBitmap;
    private Bitmap download_Btn;
    private Bitmap twitterBtn;
    private Bitmap facebookBtn;
    private BitmapDrawable bgDraw;
    private BitmapDrawable wordDraw;
    private BitmapDrawable downloadBtnDraw;
    private BitmapDrawable twitterBtnDraw;
    private BitmapDrawable facebookBtnDraw;

    /**
     * Created on the main thread, so the delayed runnable also runs there.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.first_page);

        // Load bitmap
        final Resources res = getResources();
        bgBitmap = BitmapUtil.loadBitmap(bgBitmap, R.drawable.first_page_bg,
                res, false);
        wordBitmap = BitmapUtil.loadBitmap(wordBitmap,
                R.drawable.first_page_word, res, false);
        download_Btn = BitmapUtil.loadBitmap(download_Btn,
                R.drawable.gamebox_download_btn_normal, res, false);
        twitterBtn = BitmapUtil.loadBitmap(twitterBtn, R.drawable.twitter, res,
                false);
        facebookBtn = BitmapUtil.loadBitmap(facebookBtn, R.drawable.facebook,
                res, false);

        // Load Drawable
        bgDraw = new BitmapDrawable(bgBitmap);
        wordDraw = new BitmapDrawable(wordBitmap);
        downloadBtnDraw = new BitmapDrawable(download_Btn);
        twitterBtnDraw = new BitmapDrawable(twitterBtn);
        facebookBtnDraw = new BitmapDrawable(facebookBtn);

        // Initialised here because DownloadClickListener later records clicks through ItemManager.
        ItemManager.init(this.getApplicationContext());
        this.adHelper = new AdManager(this);

        // Goes from fully opaque to transparent over 4000 ms and plays once.
        this.fadeAnimation = new AlphaAnimation(1.0f, 0f);
        this.fadeAnimation.setRepeatCount(0);
        this.fadeAnimation.setDuration(4000);

        final Button downloadButton = (Button) findViewById(R.id.game_download);
        downloadButton.setBackgroundDrawable(downloadBtnDraw);

        this.pageImage = (ImageView) this.findViewById(R.id.first_page_image);

        this.rootView = this.findViewById(R.id.first_page);

        rootView.setBackgroundDrawable(bgDraw);
        pageImage.setBackgroundDrawable(wordDraw);

        // When an ad image is available, the download button is shown and the ad replaces the word
        // image set just above.
        if (adHelper.getImage() != null) {
            downloadButton.setVisibility(View.VISIBLE);
            this.pageImage.setBackgroundDrawable(adHelper.getImage());
        }

        // The fade begins 2000 ms after creation, so the page stays up for about 6 seconds before
        // the next screen.
        this.handler.postDelayed(new ShowPageRunnable(this), 2000);

        // Attaching the listener after posting is fine, because the runnable cannot run until
        // onCreate returns on the same main thread.
        fadeAnimation.setAnimationListener(new FadeOutListener(this));

        Button facebook = (Button) this.findViewById(R.id.facebook);
        facebook.setBackgroundDrawable(facebookBtnDraw);
        facebook.setOnClickListener(new FacebookClickListener(this));

        Button twitter = (Button) this.findViewById(R.id.twitter);
        twitter.setBackgroundDrawable(twitterBtnDraw);
        twitter.setOnClickListener(new TwitterClickListener(this));

        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending ShowPageRunnable so that no animation or activity start happens after
        // the page is gone.
        handler.removeCallbacksAndMessages(null);

        // AdImageLoader holds the ad bitmap statically, so it is recycled here unless something
        // has already recycled it.
        if (AdImageLoader.lastBitmap != null) {
            if (!AdImageLoader.lastBitmap.isRecycled()) {
                AdImageLoader.lastBitmap.recycle();
            }
        }

        BitmapUtil.recycle(bgBitmap);
        BitmapUtil.recycle(wordBitmap);
        BitmapUtil.recycle(download_Btn);
        BitmapUtil.recycle(twitterBtn);
        BitmapUtil.recycle(facebookBtn);

        bgDraw = null;
        wordDraw = null;
        downloadBtnDraw = null;
        twitterBtnDraw = null;
        facebookBtnDraw = null;

        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
    }
}
