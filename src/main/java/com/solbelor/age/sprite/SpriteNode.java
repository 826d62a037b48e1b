/*
 * Base node of a sprite tree. It holds position, size and a bounds rect kept in step by the
 * setters, a child list, listeners keyed by integer event codes, and a touch state. draw applies a
 * running animation, calls onDraw, then draws the children with the same transform and paint.
 * dispatchTouch hit-tests bounds, steps through idle, pressed and drag, fires listeners and passes
 * the event down. scale resizes the node and calls update so subclasses can rescale their bitmaps.
 */
package com.solbelor.age.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Transformation;

import com.solbelor.age.animation.AlphaAnimation2;
import com.solbelor.age.animation.Animation2;
import com.solbelor.age.listener.EventListener;
import com.solbelor.age.listener.FrameTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * 精灵的基结点。
 * */
public abstract class SpriteNode {
	/**
	 * -1 marks an unset value; scale only rescales offsets when both are non-negative.
	 */
	private static float defaultFloat = -1;
	private static int defaultInt = -1;
	protected static int STATE_IDLE = 1;
	protected static int STATE_PRESSED = 2;
	protected static int STATE_DRAG = 3;
	protected SpriteNode parent;
	protected float x = defaultFloat;
	public float y = defaultFloat;
	/**
	 * Offsets from the parent's x, y, set by addChild and used by layoutChildren to place this
	 * node.
	 */
	protected float offsetX = defaultFloat;
	protected float offsetY = defaultFloat;
	/**
	 * Last touch point, recorded on press and during drag to compute move deltas.
	 */
	protected int lastX = 0;
	protected int lastY = 0;
	protected int width = defaultInt;
	protected int height = defaultInt;
	// 是否可见
	protected boolean visible = true;
	// 是否可用
	protected boolean touchable = true;
	// 是否可拖动
	protected boolean draggable = false;
	/**
	 * When false, draw skips the children and a drag does not move them.
	 */
	protected boolean drawChildren = true;
	// 图片
	protected Bitmap image = null;
	protected Animation2 animation = null;
	protected Transformation transform = null;
	// 触屏状态
	protected int state;
	protected int paddingLeft = 0;
	protected int paddingTop = 0;
	protected int paddingRight = 0;
	protected int paddingBottom = 0;
	protected int marginLeft = 0;
	protected int marginTop = 0;
	protected int marginRight = 0;
	protected int marginBottom = 0;
	private int index = 0;
	// 子元素
	protected Vector children = new Vector();
	/**
	 * Maps boxed event codes to listeners: 8193 tap, 8194 press, 8195 drag start, 8196 drop, 8197
	 * reset.
	 */
	protected Map listeners = new HashMap();
	protected Paint paint;
	protected RectF bounds = new RectF();

	public SpriteNode() {
		this(0.0F, 0.0F, 0, 0);
	}

	public SpriteNode(float x, float y, int width, int height) {
		this((byte) 0);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		bounds.set(this.x, this.y, this.x + this.width, this.y + this.height);
	}

	/**
	 * The byte only tells this constructor apart. Position, offsets and size stay at -1 and bounds
	 * stay empty.
	 */
	public SpriteNode(byte unused) // 构造器
	{
		this.transform = new Transformation();
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.state = STATE_IDLE;
	}

	/**
	 * 放缩
	 * 
	 * @param scaleX
	 *            横坐标放缩比例
	 * @param scaleY
	 *            纵坐标放缩比例
	 */
	public final void scale(float scaleX, float scaleY) {
		// x and y use SceneManager's factors, while width and height use the arguments; all are
		// truncated, so x 100.7 at 1.5 becomes 151.
		this.x = (int) (this.x * SceneManager.scaleX);
		this.y = (int) (this.y * SceneManager.scaleY);
		if (offsetX >= 0 && offsetY >= 0) {
			this.offsetX = (int) (this.offsetX * SceneManager.scaleX);
			this.offsetY = (int) (this.offsetY * SceneManager.scaleY);
		}
		this.width = (int) (width * scaleX);
		this.height = (int) (height * scaleY);
		// update runs after the new size is set, so subclasses rescale their bitmaps to it; bounds
		// follow.
		update();
		bounds.set(this.x, this.y, this.x + this.width, this.y + this.height);
	}

	/**
	 * 设置位置
	 * 
	 * @param x
	 *            横坐标
	 * @param y
	 *            纵坐标
	 */
	public final void setPosition(float x, float y) {
		setPositionAndLayout(x, y);
	}

	public final void setPositionAndLayout(float x, float y) {
		this.x = x;
		this.y = y;
		bounds.set(this.x, this.y, this.x + this.width, this.y + this.height);
		// Moves direct children by their offsets; grandchildren keep their old place because
		// layoutChildren does not recurse.
		layoutChildren();
	}

	/**
	 * 取得横坐标
	 * 
	 * @return 横坐标
	 */
	public final float getX() {
		return x;
	}

	/**
	 * 取得纵坐标
	 * 
	 * @return 纵坐标
	 */
	public final float getY() {
		return y;
	}

	/**
	 * 设置精灵图片宽度
	 * 
	 * @param w
	 *            精灵图片宽度
	 */
	public final void width(int w) {
		this.width = w;
		bounds.set(this.x, this.y, this.x + this.width, this.y + this.height);
	}

	/**
	 * 取得精灵图片宽度
	 * 
	 * @return 精灵图片宽度
	 */
	public final int getWidth() {
		return this.width;
	}

	/**
	 * 设置精灵图片高度
	 * 
	 * @param h
	 *            精灵图片高度
	 */
	public final void height(int h) {
		this.height = h;
		bounds.set(this.x, this.y, this.x + this.width, this.y + this.height);
	}

	/**
	 * 取得精灵图片高度
	 * 
	 * @return 精灵图片高度
	 */
	public final int getHeight() {
		return this.height;
	}

	/**
	 * 设置精灵图片是否可见
	 * 
	 * @param visible
	 *            是否可见 - true
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public final void setParent(SpriteNode parent) {
		this.parent = parent;
	}

	public final void addChild(SpriteNode child, float offsetX, float offsetY) {
		synchronized (this) {
			child.parent = this;
			if (child.parent != null) {
				child.offsetX = offsetX;
				child.offsetY = offsetY;
				// Example: a parent at (100, 50) with offset (10, 20) puts the child at (110, 70).
				child.x = child.parent.x + child.offsetX;
				child.y = child.parent.y + child.offsetY;
				child.bounds.set(child.x, child.y, child.x + child.width,
						child.y + child.height);
			}
			child.index = children.size();
			children.add(child);
		}
	}

	public final Vector getChildren() {
		return children;
	}

	public final void setOnPressListener(FrameTask listener) {
		// 8193 is the tap code that dispatchTouch and triggerPress fire.
		listeners.put(new Integer(8193), listener);// 加入监听器
	}

	private void resetState() {
		if (state != STATE_IDLE) {
			state = STATE_IDLE;
			EventListener listener = (EventListener) listeners.get(new Integer(
					8197)); // 侦听事件触发
			if (listener != null) {
				listener.onEvent();
			}
		}
	}

	private void layoutChildren() {
		for (Iterator pp = children.iterator(); pp.hasNext();) {
			SpriteNode child = (SpriteNode) pp.next();
			child.x = child.parent.x + child.offsetX;
			child.y = child.parent.y + child.offsetY;
			child.bounds.set(child.x, child.y, child.x + child.width, child.y
					+ child.height);
		}
	}

	public final boolean dispatchTouch(TouchEvent event) {
		if (event == null || bounds == null) {
			return false;
		}

		if (!visible) {// 是否可见
			return false;
		}
		if (bounds.contains(event.getX(), event.getY())) {
			// eventType stays -1 when the action causes no state change.
			int eventType = -1;
			int eventX = event.getX();
			int eventY = event.getY();
			int action = event.getAction();
			// Action codes come from TouchEvent: 2 down, 1 up, 3 move. Down in idle gives pressed;
			// move while pressed and draggable gives drag; up ends a press as a tap or a drag as a
			// drop. If the node is not touchable, up leaves the state pressed until a miss resets
			// it.
			switch (action) {
			case 1:
				if ((state == STATE_PRESSED) && (touchable)) { // 状态为按下且可触屏
					state = STATE_IDLE; // 状态置静止
					eventType = 8193; // 点击
				} else if (state == STATE_DRAG) { // 触屏状态为拖拽
					state = STATE_IDLE; // 重置状态
					eventType = 8196; // 拖放成功
				}
				break;
			case 2:
				if (state == STATE_IDLE) {
					state = STATE_PRESSED;
					eventType = 8194; // 按下
				}
				break;
			case 3:
				if ((state == STATE_PRESSED) && (draggable)) {
					state = STATE_DRAG; // 拖拽中
					eventType = 8195; // 拖拽开始
				}
				break;
			}

			// Example: a press at x 100 stores lastX 100; a drag move to 112 gives dx 12 and
			// shifts x and offsetX by 12, so a later parent layout keeps the new place.
			if (draggable) {
				if (state == STATE_DRAG) {
					int dx = eventX - lastX;
					int dy = eventY - lastY;
					lastX = eventX;
					lastY = eventY;
					x += dx;
					y += dy;
					offsetX += dx;
					offsetY += dy;
					bounds.set(x, y, x + width, y + height);
					if (drawChildren) {
						layoutChildren();
					}
				} else if (state == STATE_PRESSED) {
					lastX = eventX;
					lastY = eventY;
				}
			}

			EventListener listener = (EventListener) listeners.get(Integer
					.valueOf(eventType));

			// For a tap, onTap runs first, then the 8197 listener, then the tap listener below.
			if (eventType == 8193) {
				onTap();
				EventListener resetListener = (EventListener) listeners
						.get(new Integer(8197));
				if (resetListener != null) {
					resetListener.onEvent();
				}
			}

			if (listener != null) {
				listener.onEvent();
			}

			// Children get the same event after the parent; their results are ignored and a hit
			// always returns true.
			for (Iterator pp = children.iterator(); pp.hasNext();) {
				SpriteNode child = (SpriteNode) pp.next();
				child.dispatchTouch(event);
			}
			return true;
		}

		// On a miss, only this node and its direct children are reset.
		resetState();
		for (Iterator pp = children.iterator(); pp.hasNext();) {
			SpriteNode child = (SpriteNode) pp.next();
			child.resetState();
		}
		return false;
	}

	/**
	 * Fires onTap and the tap listener without changing state or firing the 8197 listener.
	 */
	public final void triggerPress() {
		EventListener listener = (EventListener) listeners.get(Integer
				.valueOf(8193));
		onTap();
		if (listener != null) {
			listener.onEvent();
		}
	}

	public final void draw(Canvas canvas) {
		if (!visible) {
			return;
		}
		canvas.save();
		// The transform is applied while the animation runs.
		if ((animation != null) && (!animation.isFinished())) {
			animation.update(System.currentTimeMillis(), transform);
			// Alpha animations change the paint; any other animation replaces the canvas matrix
			// with the transform's.
			if ((animation instanceof AlphaAnimation2))
				paint.setAlpha((int) transform.getAlpha());
			else {
				canvas.setMatrix(transform.getMatrix());
			}
		}
		onDraw(canvas);
		if (drawChildren) {
			int len = children.size();
			for (int i = 0; i < len; i++) {
				SpriteNode child = (SpriteNode) children.get(i);
				// Children keep this node's transform and paint from then on, so its alpha applies
				// to them too.
				child.transform = transform;
				child.paint = paint;
				child.draw(canvas); // 绘制
			}
		}
		canvas.restore();
	}

	public abstract void update();

	public abstract void onDraw(Canvas paramCanvas);

	public abstract void onTap();
}
