/*
 * Map building that carries a praise animation, sends a friend-cleaning request at most once while
 * state is 1, and runs praise collection through the existing progress bar. isBusy reports state
 * 1, and drawLabel plays the animation while it lasts.
 */
package com.solbelor.empire.mapobject;

import android.graphics.Canvas;

import com.solbelor.age.anim.Animation2;
import com.solbelor.age.anim.Animator;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.network.NetworkCenter;

public class BaseMapObject extends BaseBuilding {
	public BaseMapObject() {
		sprite = new Animator();
		Animation2 animation2 = new Animation2(ImageCache.praiseAnimations, 2,
				new AnimationListener(this));
		sprite.setAnimation(animation2);
	}

	public final void sendRequest(String friendId, String friendName) {
		// state 1 marks a request in flight, so repeat calls are ignored. If the call throws,
		// state stays 1 until PraiseCollectListener.onFinish resets it.
		if (state != 1) {
			state = 1;
			try {
				NetworkCenter.getInstance().cleanFriendItem(friendId, friendName,
						uuid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final boolean isBusy() {
		return state == 1;
	}

	public final void collectPraise(BaseMapObject building) {
		if (this.mode != 0) {
			// Skipped in mode 0. Otherwise it reuses the bar created by showPopup, so popup must
			// already exist, and gives it a PraiseCollectListener for both buildings.
			popup.reset(800, new PraiseCollectListener(this, building));

			popup.start();
		}
	}

	@Override
	protected void drawLabel(Canvas canvas, float viewX, float viewY) {
		// The animation is drawn at the label point, imageX and labelY, set by updatePosition.
		if (state == 1) {
			sprite.draw(canvas, imageX - viewX, labelY - viewY, null);
		}
		// When selected, the praise bitmap is drawn centred at the same point, on top of any
		// animation.
		if (this.selected) {
			GameHelper.drawBitmapCentered(canvas, ImageCache.praise9Bitmap,
					imageX, labelY, viewX, viewY);
		}
	}
}
