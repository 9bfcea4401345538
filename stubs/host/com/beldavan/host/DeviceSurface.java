/*
 * Stand-in for the device's display surface, for Robolectric, which is the app's host here
 * (robolectric.properties names it). Robolectric's own SurfaceView never reports a surface and
 * hands out no Canvas, so a SurfaceView's drawing thread could not run. Here, as on a device,
 * the holder's callbacks hear surfaceCreated and surfaceChanged when the view is attached to its
 * window and surfaceDestroyed when it is detached, and lockCanvas hands out a Canvas over a
 * Bitmap of the size set with setFixedSize (480x800 unless set). The host draws as a device does
 * with Robolectric's native graphics (@GraphicsMode NATIVE on the tests and StartProgram).
 */
package com.beldavan.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(SurfaceView.class)
public class DeviceSurface extends ShadowView {
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	protected void onAttachedToWindow() {
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, holder.format, holder.width, holder.height);
		}
	}

	@Implementation
	protected void onDetachedFromWindow() {
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			callback.surfaceDestroyed(holder);
		}
		reflector(SurfaceViewReflector.class, realView).onDetachedFromWindow();
	}

	@ForType(SurfaceView.class)
	interface SurfaceViewReflector {
		@Direct
		void onDetachedFromWindow();
	}

	static class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
		int width = 480;
		int height = 800;
		int format = PixelFormat.RGB_565;
		private Bitmap frame;

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		/**
		 * Always false in this stub, unlike Android, where it is true while the surfaceCreated
		 * callbacks run.
		 */
		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public synchronized void setFixedSize(int width, int height) {
			this.width = width;
			this.height = height;
			frame = null;
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
			this.format = format;
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public synchronized Canvas lockCanvas() {
			if (frame == null) {
				frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(frame);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, width, height);
		}

		/**
		 * Returns null in this stub, unlike Android, whose holder returns the view's Surface.
		 */
		public Surface getSurface() {
			return null;
		}
	}
}
