/*
 * Keeps the launched activities in a list used as a stack, with the top last; each entry remembers
 * which entry launched it and with which request code. settle repeatedly idles the main looper and
 * calls step. Each step applies one change: it either opens the next started intent or tears down
 * one finishing activity and delivers its result. tap, texts and screenshot read the views of a
 * showing popup, the latest dialog and the top activity, and tap settles afterwards so that the
 * next read sees the outcome.
 */
package com.belnevex.hdb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the part of the Android system for the start command and the tests: launches the
 * activities the app starts (one task, FLAG_ACTIVITY_REORDER_TO_FRONT honoured), hands results
 * back to the activity that asked, destroys finished ones, and lets the main looper and the
 * answers from the server settle. Nothing of the app is written here.
 */
public class AppHost {

	/**
	 * One launched activity: its controller, the entry that was on top when it started, and its
	 * request code when a startActivityForResult call matched, or -1 otherwise.
	 */
	private static class Entry {
		final ActivityController<? extends Activity> controller;
		final Entry caller;
		final int requestCode;

		Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
			this.controller = controller;
			this.caller = caller;
			this.requestCode = requestCode;
		}
	}

	/**
	 * Launch order with the top last; a reordering start moves an existing entry to the end.
	 */
	private final List<Entry> stack = new ArrayList<>();

	public AppHost() {
		// A device does not call onServiceDisconnected when the app unbinds a service (the NIM
		// SDK's); Robolectric does by default, with a null name.
		shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
	}

	/** Launches the activity of the intent and waits until the app is idle. */
	public Activity start(Intent intent) {
		launch(intent, null, -1);
		settle();
		// Returns whatever is on top after settling, which may be a later activity that the first
		// one started.
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** The dialog shown last, when it is still showing. */
	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Runs the main looper, launches started activities and removes finished ones until nothing
	 * has changed for a while and no request is on the wire (the app's requests run on threads
	 * named "api-request" and answer through the main looper).
	 */
	public void settle() {
		// Any activity change or running request restarts the 600 ms quiet window, measured in
		// wall-clock time. The whole loop still gives up 15 s after the call, so a request thread
		// that keeps running ends settling at 15 s.
		long quietSince = System.currentTimeMillis();
		long deadline = quietSince + 15000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (step() || requestOnTheWire()) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 600) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static boolean requestOnTheWire() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only threads in the RUNNABLE state count; a request thread that is waiting or
			// blocked is treated as finished.
			if (thread.getName().startsWith("api-request") && thread.getState() == Thread.State.RUNNABLE) {
				return true;
			}
		}
		return false;
	}

	private boolean step() {
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		Intent next = application.getNextStartedActivity();
		if (next != null) {
			Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
			int requestCode = -1;
			if (caller != null) {
				ShadowActivity.IntentForResult forResult = shadowOf(caller.controller.get()).peekNextStartedActivityForResult();
				// filterEquals ignores extras, so the for-result record is paired with the started
				// intent by action, data, type, class and categories. Taking the record consumes
				// it, so it is not paired again.
				if (forResult != null && forResult.intent.filterEquals(next)) {
					shadowOf(caller.controller.get()).getNextStartedActivityForResult();
					requestCode = forResult.requestCode;
				}
			}
			open(next, caller, requestCode);
			return true;
		}
		// Scans from the top down and handles only the first finishing activity per call; later
		// settle rounds catch any others.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Entry entry = stack.get(i);
			if (entry.controller.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				stack.remove(i);
				// Activities below the top were already paused and stopped when something opened
				// over them, so only a finishing top needs those calls here.
				if (wasTop) {
					entry.controller.pause().stop();
				}
				entry.controller.destroy();
				// A result goes back only for a for-result start whose caller is still on the
				// stack. The caller receives the child's own result code and result intent.
				if (entry.caller != null && entry.requestCode >= 0 && stack.contains(entry.caller)) {
					ShadowActivity result = shadowOf(entry.controller.get());
					shadowOf(entry.caller.controller.get()).receiveResult(entry.controller.getIntent(),
							result.getResultCode(), result.getResultIntent());
				}
				if (wasTop && !stack.isEmpty()) {
					// The entry below becomes the top again and goes through restart and resume,
					// as on returning to it.
					stack.get(stack.size() - 1).controller.restart().resume();
				}
				return true;
			}
		}
		return false;
	}

	private void open(Intent intent, Entry caller, int requestCode) {
		if (intent.getComponent() == null) {
			// An intent with no resolved component, such as one meant for another app, is only
			// logged, and the stack stays unchanged.
			System.out.println("[host] no activity for " + intent);
			return;
		}
		// With REORDER_TO_FRONT, an existing instance of the same class is moved to the top and
		// given the intent through onNewIntent, so no second instance is created; only the first
		// match by class name moves.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
			for (Entry entry : stack) {
				if (entry.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
					pauseTop();
					stack.remove(entry);
					stack.add(entry);
					entry.controller.newIntent(intent).restart().resume();
					return;
				}
			}
		}
		launch(intent, caller, requestCode);
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, Entry caller, int requestCode) {
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		pauseTop();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		// The entry is pushed before setup, so anything started during onCreate, onStart or
		// onResume finds the new activity as its caller.
		stack.add(new Entry(controller, caller, requestCode));
		controller.setup();
	}

	private void pauseTop() {
		if (!stack.isEmpty()) {
			Activity top = top();
			// A finishing top is skipped because step pauses and stops it when it removes it;
			// stopping it here too would repeat those lifecycle calls.
			if (!top.isFinishing()) {
				stack.get(stack.size() - 1).controller.pause().stop();
			}
		}
	}

	/**
	 * Clicks the first shown view whose text is the given one, in a showing popup window first,
	 * then in the dialog; a label without a listener of its own passes the click to the row or
	 * cell that holds it.
	 */
	public void tap(String text) {
		View view = null;
		// Searches the popup first, then the dialog, then the activity, so a matching text drawn
		// underneath cannot win over one in front.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			view = find(popup.getContentView(), text);
		}
		if (view == null && dialog() != null) {
			view = find(dialog().getWindow().getDecorView(), text);
		}
		if (view == null) {
			view = find(top().getWindow().getDecorView(), text);
		}
		if (view == null) {
			throw new IllegalStateException("nothing on screen says " + text);
		}
		// Climbs to the nearest clickable ancestor or one with a listener; for example, a label
		// inside a clickable row clicks the row. When none qualifies, the highest view reached is
		// clicked.
		while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	private static View find(View view, String text) {
		// A hidden view hides its whole subtree, and the search runs depth-first in child order,
		// so the first match in that order is returned.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts on screen, the activity's first, then the dialog's. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		collect(top().getWindow().getDecorView(), texts);
		if (dialog() != null) {
			collect(dialog().getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped, and the order is depth-first by child index.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the screen (and a showing dialog over it) into a PNG. */
	public void screenshot(String path) throws IOException {
		DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		draw(top().getWindow().getDecorView(), canvas, metrics.widthPixels, metrics.heightPixels, false);
		if (dialog() != null) {
			// 0x80000000 is black at half alpha, which dims the activity under the dialog.
			canvas.drawColor(0x80000000);
			draw(dialog().getWindow().getDecorView(), canvas, metrics.widthPixels, metrics.heightPixels, true);
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void draw(View view, Canvas canvas, int width, int height, boolean centred) {
		// AT_MOST lets the dialog shrink to its content so that it can be centred; on a 1080 x
		// 1920 screen, an 800 x 400 dialog is translated by 140 and 760.
		int mode = centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
		view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		canvas.save();
		if (centred) {
			canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
		}
		view.draw(canvas);
		canvas.restore();
	}
}
