/*
 * Builds a translucent full-screen overlay with a four-column grid pinned to its bottom, and keeps
 * it hidden until `toggle` fills the grid and slides it up. `hideMenu` slides it back down. Two
 * flags, `menuShown` and `animating`, guard both paths. This class only reads them; they change
 * through the static setters, which the animation listeners passed to `slide` receive this bar to
 * call. While the menu is shown, `toggle` acts as hide, and while a slide runs, it does nothing.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuItemAdapter;
import unnamed.MenuShowAnimationListener;
import unnamed.RetryCallback;

/**
 * The screen's menu bar: home, back, refresh (when the screen can reload) and the page's actions,
 * in a grid that slides up from the bottom; a tap beside the grid slides it away.
 */
public class BaseMenuBar extends RelativeLayout {
	private BaseActivity activity;
	private GridView grid;
	private RetryCallback actionListener;
	private boolean menuShown;
	private boolean animating;

	public BaseMenuBar(Context context) {
		super(context);
		activity = (BaseActivity) context;
		// ARGB 0x66 alpha over black dims whatever lies behind the bar.
		setBackgroundColor(0x66000000);
		setOnClickListener(new MenuBarClickListener(this));
		grid = new GridView(context);
		grid.setNumColumns(4);
		grid.setBackgroundColor(0xEE37474F);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the grid spans the full width, takes only
		// the height it needs, and sits on the bottom edge.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(grid, params);
		// Starts gone; only `toggle` makes it visible.
		setVisibility(GONE);
	}

	/** Shows the bar with these page actions (hides it when it shows). */
	public void toggle(ArrayList pageActions, RetryCallback listener) {
		// When shown, the arguments are ignored and the call only hides the menu.
		if (menuShown) {
			hideMenu();
			return;
		}
		if (animating) {
			return;
		}
		// Kept so the menu item adapter can reach it later through `getActionListener`.
		actionListener = listener;
		ArrayList items = new ArrayList();
		// Types 100 and 101 are always added, and 102 only with a listener. A null listener gives
		// two fixed entries, a non-null one gives three, and the page actions follow. A null
		// `pageActions` makes `addAll` throw.
		for (int type = 100; type <= 102; type++) {
			if (type < 102 || listener != null) {
				ActionItem item = new ActionItem();
				item.menuType = type;
				items.add(item);
			}
		}
		items.addAll(pageActions);
		// A fresh adapter is built on every open, so the grid reflects the current actions and the
		// activity's current title.
		grid.setAdapter(new MenuItemAdapter(this, activity, items, activity.getTitle().toString()));
		setVisibility(VISIBLE);
		slide(0, new MenuShowAnimationListener(this));
	}

	public void hideMenu() {
		// Does nothing when the menu is not shown or a slide is still running.
		if (menuShown && !animating) {
			slide(1, new MenuHideAnimationListener(this));
			setVisibility(GONE);
		}
	}

	/**
	 * Y offsets are fractions of the bar's own height. `to` = 0 moves from 1 to 0, sliding up from
	 * one height below into place; `to` = 1 moves from 0 to 1, sliding down out of view. Each
	 * slide lasts 200 ms.
	 */
	private void slide(int to, Animation.AnimationListener listener) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1 - to, Animation.RELATIVE_TO_SELF, to);
		animation.setDuration(200);
		animation.setAnimationListener(listener);
		startAnimation(animation);
	}

	/**
	 * Static accessors let helper classes outside this view read and set its private state.
	 */
	public static RetryCallback getActionListener(BaseMenuBar bar) {
		return bar.actionListener;
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.activity.imageLoader;
	}

	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}
}
