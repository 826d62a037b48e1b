package com.solbelor.age.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solbelor.age.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A sprite is a moving entity in a 2D game. It is a disembodied animation; it
 * knows how to paint itself and where (and to an extent when) but not why.
 * <p>
 * Should be subclassed by user to provide additional functionality.
 */
public abstract class BaseSprite {
	/** 图片框架的横向偏移 */
	protected int offsetX = 0;
	/** 图片框架的纵向偏移 */
	protected int offsetY = 0;
	/** 动画帧 */
	protected ArrayList frames = new ArrayList();
	/**
	 * Must match frames index for index, because the same frameIndex selects from it when
	 * useNormalFrames is false.
	 */
	protected ArrayList mirroredFrames = new ArrayList();

	/**
	 * 动画的顺序排列标识符,
	 * <br>
	 * 如帧图序列为{01,02,23,22},则该值为{0,1,2,3};frameRepeat=1<br>
	 * 如帧图动画为{01,02,23,22},则frameIndices的值为{0,1,2,3}<br>
	 */
	protected ArrayList frameIndices = new ArrayList();

	/** 帧的播放速度,值越大,速度越慢 */
	protected int frameRepeat = 1;

	/** 渲染长度 */
	protected int width = -1;
	/** 渲染高度 */
	protected int height = -1;

	/** 横向缩放值 */
	protected float scaleX = 1f;
	/** 纵向缩放值 */
	protected float scaleY = 1f;

	private int startFrame;
	private int period;
	private long startTime;
	private long duration;

	protected LinkedList pending = new LinkedList();
	/**
	 * 是否需要镜向
	 * <br>
	 * true时用原始图片作为受计算的图片,false时用镜向图片作为受计算的图片
	 */
	protected boolean useNormalFrames = true;

	/** 收计算的帧标识 */
	protected int frameCounter = 0;

	private boolean paused = false;
	private boolean timed = false;

	protected Rect bounds = new Rect();

	protected Paint paint;

	public BaseSprite() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	/**
	 * Retrieves the bounds of this sprite in the world.
	 * 
	 * @return The bounds of this sprite in the world.
	 */
	public final Rect getBounds() {
		return this.bounds;
	}

	/**
	 * The default draw implementation draws one frame selected by the frame
	 * counter and then advances the counter. Overwrite if you want more
	 * sophisticated behavior.
	 * 
	 * @param c
	 *            the canvas to draw on
	 */
	public void draw(Canvas c) {
		if (this.frames.size() == 0 && this.pending.size() == 0)
			return;

		// check if we have been freezing
		if (timed) {
			// Within duration, paused flips every period draws, counted from startFrame. period
			// must be nonzero while timed is set. Paused draws render nothing but still advance
			// frameCounter.
			if (System.currentTimeMillis() - startTime > duration) {
				timed = false;
			} else {
				int modulo = (frameCounter - startFrame) % period;
				if (modulo == 0)
					paused = !paused;
				if (paused) {
					++this.frameCounter;
					return;
				}
			}
		}

		// load width from first frame if not set
		if (this.width == -1 && this.frames.size() > 0) {
			// Size comes from the first frame scaled. For example, 64x32 with scale 1.5 gives
			// 96x48.
			Bitmap firstFrame = ((FrameAnimation) this.frames.get(0)).bitmap;
			this.width = (int) (firstFrame.getWidth() * this.scaleX);
			this.height = (int) (firstFrame.getHeight() * this.scaleY);
		}
		int renderWidth = this.width;

		// load height from first frame if not set
		if (this.height == -1 && this.frames.size() > 0) {
			// Reached only when width was set but height was still -1. Both values are then
			// recomputed, overwriting the set width.
			Bitmap firstFrame = ((FrameAnimation) this.frames.get(0)).bitmap;
			this.width = (int) (firstFrame.getWidth() * this.scaleX);
			this.height = (int) (firstFrame.getHeight() * this.scaleY);
		}
		int renderHeight = this.height;

		// bounds is the draw rectangle. Its top-left is at the offsets, and it is width by height
		// in size.
		this.bounds.left = this.offsetX;
		this.bounds.top = this.offsetY;
		this.bounds.right = renderWidth + this.offsetX;
		this.bounds.bottom = renderHeight + this.offsetY;

		// Code that adds to pending must lock the same list.
		synchronized (this.pending) {
			// Pending frames take priority over the normal sequence. frameIndices must not be
			// empty here, or the modulo divides by zero.
			if (this.pending.size() == 0) {
				// render a frame from normal frames
				int frameIndex = ((Integer) this.frameIndices
						.get(this.frameCounter
								% this.frameIndices.size()))
						.intValue();

				if (this.useNormalFrames) {
					BitmapUtil.drawBitmap(c,
							((FrameAnimation) this.frames.get(frameIndex)).bitmap,
							this.bounds);
				} else {
					BitmapUtil
							.drawBitmap(
									c,
									((FrameAnimation) this.mirroredFrames
											.get(frameIndex)).bitmap,
									this.bounds);
				}
			} else {
				// A pending frame is drawn remaining times in a row and then dropped. After that,
				// normal frames resume.
				FrameAnimation frame = (FrameAnimation) this.pending
						.removeFirst();

				BitmapUtil.drawBitmap(c, frame.bitmap, this.bounds);

				--frame.remaining;
				if (frame.remaining > 0) {
					this.pending.addFirst(frame);
				}
			}
		}

		// The counter also advances on pending and paused draws, so the normal sequence resumes
		// further along.
		++this.frameCounter;
	}

	/**
	 * Adds one or more FrameAnimation instances to the list of frames that
	 * describe this animation.
	 * 
	 * @param newFrames
	 *            FrameAnimation argument sequence.
	 */
	protected final void addFrames(FrameAnimation[] newFrames) {
		int size = newFrames.length;

		for (int f = 0; f < size; f++) {
			FrameAnimation current = newFrames[f];
			this.frames.add(current);

			// Frames with delay 0 are stored but never selected. Indices continue from earlier
			// calls because they use the running size of frames.
			int repeat = current.delay * this.frameRepeat;

			for (int i = 0; i < repeat; i++)
				this.frameIndices.add(new Integer(this.frames.size() - 1));
		}
	}

	/**
	 * Clears the frame data for this sprite animation.
	 */
	public final void clearFrames() {
		// frames and frameIndices are cleared. mirroredFrames keeps its entries.
		synchronized (this.frames) {
			if (this.frames != null) {
				this.frames.clear();
				this.frameIndices.clear();
			}
		}
	}
}
