/*
 * Keeps the active scene root, global scale factors and a shared bitmap cache that sprites read
 * and fill by key in update. setScene scales every descendant of the root, so setScale must come
 * before it. draw and dispatchTouch forward to the root.
 */
package com.solbelor.age.sprite;

import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 场景管理
 */
public final class SceneManager {
	private static SpriteNode currentScene;
	/**
	 * 横坐标放缩比例
	 */
	public static float scaleX = 1.0f;
	/**
	 * 纵坐标放缩比例
	 */
	public static float scaleY = 1.0f;

	/**
	 * 结点对象缓存
	 */
	public static HashMap cache = new HashMap();

	/**
	 * 设置横纵坐标的放缩比例
	 * 
	 * @param scaleX
	 *            横坐标放缩比例
	 * @param scaleY
	 *            纵坐标放缩比例
	 */
	public static void setScale(float scaleX, float scaleY) {
		SceneManager.scaleX = scaleX;
		SceneManager.scaleY = scaleY;
	}

	/**
	 * 设置当前场景结点
	 * 
	 * @param scene
	 *            精灵结点
	 */
	public static void setScene(SpriteNode scene) {
		currentScene = scene;
		if (currentScene != null) {
			// The root itself is not scaled, and setting a scene again scales its children again.
			applyScale(currentScene);
		}
	}

	private static void applyScale(SpriteNode node) {
		List children = node.getChildren();
		int len = children.size();
		for (int i = 0; i < len; i++) {
			SpriteNode child = (SpriteNode) children.get(i);
			child.scale(scaleX, scaleY);
			applyScale(child);
		}
	}

	/**
	 * 绘制
	 * 
	 * @param canvas
	 *            画布
	 */
	public static void draw(Canvas canvas) {
		if (currentScene != null) {
			currentScene.draw(canvas);
		}
	}

	/**
	 * 分发触屏事件
	 * 
	 * @param event
	 *            触屏事件
	 * @return 处理成功 - true
	 */
	public static boolean dispatchTouch(TouchEvent event) {
		boolean handled = false;
		try {
			// Only the root's children get the event; a null scene or any exception makes the
			// result false.
			for (Iterator pp = currentScene.getChildren().iterator(); pp
					.hasNext();) {
				SpriteNode child = (SpriteNode) pp.next();
				// The |= keeps looping, so every child sees the event.
				handled |= child.dispatchTouch(event);
			}
		} catch (Exception e) {
			handled = false;
		}
		return handled;
	}
}
