/*
 * Stand-in for the QuateVan ad SDK (see QuateVanJs): asks the best enabled location provider for
 * updates until stop(), and reports progress each second until it times out.
 */
package jp.co.quatevan.smartphone.sdk.common.logic;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

public abstract class BetterLocationManager implements LocationListener {
	private static final long TIMEOUT = 30000;

	private final LocationManager locationManager;
	private final Handler handler = new Handler();
	private boolean useLastKnownLocation = true;
	private int updates;
	private long deadline;

	private final Runnable tick = new Runnable() {
		public void run() {
			long remaining = deadline - SystemClock.uptimeMillis();
			if (remaining <= 0) {
				stop();
				onLocationTimeout();
			} else {
				onLocationProgress(remaining);
				handler.postDelayed(this, 1000);
			}
		}
	};

	public BetterLocationManager(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	public void setUseLastKnownLocation(boolean use) {
		useLastKnownLocation = use;
	}

	public void start() {
		String provider = locationManager.getBestProvider(new Criteria(), true);
		if (provider == null) {
			onLocationProviderNotAvailable();
			return;
		}
		updates = 0;
		if (useLastKnownLocation && locationManager.getLastKnownLocation(provider) != null) {
			onUpdateLocation(locationManager.getLastKnownLocation(provider), ++updates);
		}
		locationManager.requestLocationUpdates(provider, 0, 0, this);
		deadline = SystemClock.uptimeMillis() + TIMEOUT;
		handler.post(tick);
	}

	public void stop() {
		handler.removeCallbacks(tick);
		locationManager.removeUpdates(this);
	}

	public void onLocationChanged(Location location) {
		onUpdateLocation(location, ++updates);
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}

	protected abstract void onLocationProgress(long remainingMills);

	protected abstract void onLocationTimeout();

	protected abstract void onUpdateLocation(Location location, int numberUpdatable);

	protected abstract void onLocationProviderNotAvailable();
}
