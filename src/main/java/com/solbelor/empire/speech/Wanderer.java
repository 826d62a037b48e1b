/*
 * Animates one pawn that walks between neighboring EffectTiles and says one sentence in a speech
 * bubble. The constructor picks a frame set by type, centers the pawn on its home tile and calls
 * findNeighbors to choose a first target. Nothing here steps posX or posY toward the target;
 * onReachTarget only snaps them on arrival. checkArrival moves home to the target once the pawn
 * crosses a threshold, and onReachTarget, once posY passes targetY, either idles or picks the next
 * neighbor. drawPawn computes the screen offsets that speak hands to SpeechBubble.
 */
package com.solbelor.empire.speech;

import android.graphics.Canvas;

import com.solbelor.age.anim.BaseSprite;
import com.solbelor.age.anim.FrameAnimation;
import com.solbelor.empire.mapobject.EffectTile;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.objects.buildings.MapBuilding;

import java.util.Random;

/**
 * People speaking while wandering
 */

public final class Wanderer extends BaseSprite {

  /**
   * home is the tile the pawn is registered on; target equals home while standing or after arrival
   * and differs while walking, which checkArrival and onReachTarget test.
   */
  public EffectTile home, target;
  public int startX, startY, targetX, posX, targetY, posY;

  public int type;

  public boolean turned = false;
  public boolean stopped = false;
  public int direction = -1;

  public long idleTime = 0;

  public double smoothX = 0;

  /**
   * Index 0 is tileX-1, 1 is tileY-1, 2 is tileX+2 and 3 is tileY+2; the index doubles as
   * direction, which playAnimation maps to the up, right, down and left walk sets.
   */
  public EffectTile[] neighbors = new EffectTile[4];

  private Random random = new Random();

  /**
   * A quarter and three quarters of the home image height; a 64 px image gives 16 and 48 px below
   * home.posY.
   */
  private int thresholdUp, thresholdDown;
  private int thresholdRight, thresholdLeft;

  public String text = "";
  /**
   * Set by speak so each Wanderer adds at most one bubble.
   */
  public boolean finished = false;
  public long elapsed = 0;

  /**
   * Constructor
   * 
   * @param home_base
   */
  public Wanderer(final int bubble_type, final String bubble_text,
      final EffectTile home_base) {

    type = bubble_type;
    text = bubble_text;

    home = home_base;
    target = home;
    home.addEffect(this);

    startX = (int) (home.posX + (home.width / 2));
    startY = (int) (home.posY + (home.height / 2));
    targetX = startX;
    targetY = startY;
    posX = targetX;
    smoothX = posX;
    posY = startY;
    targetY = startY;

    final int imgHeight = home.getImageHeight();

    thresholdUp = imgHeight / 4;
    thresholdDown = imgHeight * 3 / 4;
    thresholdRight = imgHeight * 3 / 4;
    thresholdLeft = imgHeight / 4;

    // A type outside 0 to 3 leaves every frame set null; Spawner passes only nextInt(4).
    switch (type) {
      case 0:
        idleFrames = Spawner.idleFrames0;
        walkDownFrames = Spawner.walkDownFrames0;
        walkRightFrames = Spawner.walkRightFrames0;
        walkUpFrames = Spawner.walkUpFrames0;
        walkLeftFrames = Spawner.walkLeftFrames0;
        break;
      case 1:
        idleFrames = Spawner.idleFrames1;
        walkDownFrames = Spawner.walkDownFrames1;
        walkRightFrames = Spawner.walkRightFrames1;
        walkUpFrames = Spawner.walkUpFrames1;
        walkLeftFrames = Spawner.walkLeftFrames1;
        break;
      case 2:
        idleFrames = Spawner.idleFrames2;
        walkDownFrames = Spawner.walkDownFrames2;
        walkRightFrames = Spawner.walkRightFrames2;
        walkUpFrames = Spawner.walkUpFrames2;
        walkLeftFrames = Spawner.walkLeftFrames2;
        break;
      case 3:
        idleFrames = Spawner.idleFrames3;
        walkDownFrames = Spawner.walkDownFrames3;
        walkRightFrames = Spawner.walkRightFrames3;
        walkUpFrames = Spawner.walkUpFrames3;
        walkLeftFrames = Spawner.walkLeftFrames3;
        break;
    }

    // Runs last so the frame sets above are in place when it calls playAnimation.
    findNeighbors();
  }

  /**
   * Field initializers run before the constructor body, so these null defaults do not overwrite
   * the frames the constructor assigns, even though they are declared after it.
   */
  protected FrameAnimation[] idleFrames = null;
  protected FrameAnimation[] walkDownFrames = null;
  protected FrameAnimation[] walkUpFrames = null;
  protected FrameAnimation[] walkRightFrames = null;
  protected FrameAnimation[] walkLeftFrames = null;

  public final void drawPawn(final Canvas g, final float cam_left,
      final float cam_top) {

    // Screen offset of the sprite, shifted 7 and 31 px from the map position; speak reuses these
    // offsets to place the bubble.
    offsetX = posX - (int) cam_left - 7;
    offsetY = posY - (int) cam_top - 31;

    draw(g);
  }

  /**
   * Add a bubble to the view
   */
  public final void speak() {

    if (finished) {
      return;
    }

    // A walking pawn switches to idle frames before speaking; a stopped one already shows them.
    if (!stopped) {
      restart();
    }

    Speeches.addBubble(new SpeechBubble(text, offsetX, offsetY));
    finished = true;
    elapsed = 0;

  }

  /**
   * Restart the idle animation from the beginning
   */
  private void restart() {
    frameIndices.clear();
    clearFrames();
    addFrames(idleFrames);
    frameCounter = 0;
  }

  /**
   * Play animation corresponding to current direction
   */
  public final void playAnimation() {
    // -1 restarts the idle animation; 0 to 3 swap in that direction's walk set from frame 0, and
    // other values leave the frames unchanged.
    switch (direction) {
      case -1:
        restart();
        break;
      case 0:
        frameIndices.clear();
        clearFrames();
        addFrames(walkUpFrames);
        frameCounter = 0;
        break;
      case 1:
        frameIndices.clear();
        clearFrames();
        addFrames(walkRightFrames);
        frameCounter = 0;
        break;
      case 2:
        frameIndices.clear();
        clearFrames();
        addFrames(walkDownFrames);
        frameCounter = 0;
        break;
      case 3:
        frameIndices.clear();
        clearFrames();
        addFrames(walkLeftFrames);
        frameCounter = 0;
        break;
    }
  }

  /**
   * Find all neighbors near his home
   */
  public final void findNeighbors() {

    // Each side is probed only when the tile stays inside the grid margins; it qualifies when type
    // is 5 and state is 0, otherwise its slot is null.
    if (home.tileX - 1 > 0) {

      final MapBuilding building =
          (MapBuilding) MapManager.getObject(home.tileX - 1, home.tileY);

      if (building != null && building.type == 5 && building.state == 0) {
        neighbors[0] = (EffectTile) building;
      } else {
        neighbors[0] = null;
      }
    } else {
      neighbors[0] = null;
    }

    if (home.tileY - 1 > 0) {

      final MapBuilding building =
          (MapBuilding) MapManager.getObject(home.tileX, home.tileY - 1);

      if (building != null && building.type == 5 && building.state == 0) {
        neighbors[1] = (EffectTile) building;
      } else {
        neighbors[1] = null;
      }
    } else {
      neighbors[1] = null;
    }

    if (home.tileX + 2 < MapManager.gridSize - 1) {

      final MapBuilding building =
          (MapBuilding) MapManager.getObject(home.tileX + 2, home.tileY);

      if (building != null && building.type == 5 && building.state == 0) {
        neighbors[2] = (EffectTile) building;
      } else {
        neighbors[2] = null;
      }
    } else {
      neighbors[2] = null;
    }

    if (home.tileY + 2 < MapManager.gridSize - 1) {

      final MapBuilding building =
          (MapBuilding) MapManager.getObject(home.tileX, home.tileY + 2);

      if (building != null && building.type == 5 && building.state == 0) {
        neighbors[3] = (EffectTile) building;
      } else {
        neighbors[3] = null;
      }
    } else {
      neighbors[3] = null;
    }

    // Work out what neighboring tile has the highest chance area randomly

    final int[] chances = new int[4];

    // Each existing neighbor gets a random score: the current direction draws from 1 to 99 and the
    // others from 1 to 30, so going straight usually wins. With direction 2 and neighbors 1 and 2,
    // scores of 12 and 40 choose 2.
    for (int s = 0; s < 4; s++) {
      if (neighbors[s] != null) {
        if (s == direction) {
          chances[s] = random.nextInt(99) + 1;
        } else {
          chances[s] = random.nextInt(30) + 1;
        }
      }
    }

    int rec = chances[0];

    for (int i = 0; i < chances.length; i++) {
      if (chances[i] > rec) {
        rec = chances[i];
      }
    }

    // All scores stay 0 only when no neighbor exists, since each existing one scores at least 1.
    if (rec == 0) {
      // Stand still - nowhere to go

      direction = -1;
      target = home;
      stopped = true;

    } else {

      // Move to where it's chosen to
      int index = 0;

      // On ties the highest index wins, because later matches overwrite index.
      for (int i = 0; i < chances.length; i++) {
        if (chances[i] == rec) {
          index = i;
        }
      }

      direction = index;
      target = neighbors[index];

      // Aim at the center of the target's image.
      targetX = (int) (target.posX + (target.getImageWidth() / 2));
      targetY = (int) (target.posY + (target.getImageHeight() / 2));
    }

    playAnimation();
  }

  /**
   * Check if target has been reached
   */
  public final void checkArrival() {

    if (home != target) {

      // Compares posY with home.posY plus the threshold for the current direction; once crossed,
      // the pawn registers on the target and home becomes target, which hands control to
      // onReachTarget.
      if (direction == 0 && posY <= home.posY + thresholdLeft
          || direction == 2 && posY >= home.posY + thresholdRight
          || direction == 1 && posY <= home.posY + thresholdUp
          || direction == 3 && posY >= home.posY + thresholdDown) {
        turned = true;

        home = target;
        home.addEffect(this);
      }

    }
  }

  /**
   * Reached target, change to new Process
   */
  public final void onReachTarget() {

    if (home == target) {

      if (direction == 0 && posY <= targetY
          || direction == 2 && posY >= targetY
          || direction == 1 && posY <= targetY || direction == 3
          && posY >= targetY) {

        startX = targetX;
        startY = targetY;
        posX = startX;
        posY = startY;

        // nextInt(100) > 85 holds for 86 to 99, a 14% chance; this idle roll and the speak roll
        // below are independent.
        if (random.nextInt(100) > 85) {
          direction = -1;
          restart();
        } else {
          findNeighbors();
        }

        if (random.nextInt(100) > 85) {
          speak();
        }
      }
    }

  }

}
