/*
 * Builds an ad view from a JSON ad description and installs it in an AdContainer. create parses
 * the JSON, accepts only objects with 6 or 3 keys, copies the fields for the ad type into static
 * fields and calls constructView. constructView fills the container through createInnerView, then
 * posts a Viewadd to MasAdView.handler, which adds the container's view, sets the listener and
 * starts the animation on that handler's thread. Types 1 and 3 set an image view and types 2 and 4
 * set an icon view with two texts; 1 and 2 use the "nomal" link style, 3 and 4 "overlay".
 */
package zentemex.ad.sdk.android;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class AdProxy implements View.OnClickListener, AdProxyConnectorListener {
	public static Intent intent;
	/**
	 * These ad fields are static, so every AdProxy instance shares them. Each create call resets
	 * them, and createInnerView reads whatever the latest create stored.
	 */
	private static String type;
	private static String clickUrl;
	private static String text1;
	private static String text2;
	private static String imageUrl;
	private static String icon2Url;
	private static String icon1Url;
	protected View adView;
	protected AdContainer mAdcontainer;

	private AdProxyListener listener = null;

	private int status = -1;

	private int containerHeight = 48;

	// HTTP Transaction variables
	private Hashtable cache = new Hashtable();

	private double offset = -1;

	private double density = -1;

	protected AdProxy() {
		new Vector();
	}

	public static AdProxy create(AdProxyListener listener, String xml, String[] url,
			int width, int height, int status, AdContainer container)
			throws JSONException {
		AdProxy result = null;
		boolean adCreated = false;
		AdProxy adProxy = new AdProxy();
		adProxy.listener = listener;
		adProxy.mAdcontainer = container;
		JSONObject jsonobj = new JSONObject(xml);
		// Any key count other than 6 or 3 returns null before a single static field is reset.
		if(jsonobj.length() == 6 || jsonobj.length() == 3){
			type = jsonobj.getString("type").toString();
		}
		else {
			Log.w("AdProxy", "不正なADを所得しました。");
			return result;
		}

		adProxy.density = AdContainer.getDensity();

		// All fields are cleared first, so values from an earlier ad of another type cannot carry
		// over into this one.
		clickUrl = null;
		text1 = null;
		text2 = null;
		imageUrl = null;
		icon1Url = null;
		icon2Url = null;

		// If a required key is missing, getString throws JSONException out of create.
		if (type.equals("1") || type.equals("3") ) {
			imageUrl = jsonobj.getString("imageurl").toString();
			clickUrl = jsonobj.getString("clickurl").toString();
			adProxy.constructView();
			adCreated = true;
		}
		else if (type.equals("2") || type.equals("4")) {
			icon1Url = jsonobj.getString("icon1url").toString();
			icon2Url = jsonobj.getString("icon2url").toString();
			text1 = jsonobj.getString("text1").toString();
			text2 = jsonobj.getString("text2").toString();
			clickUrl = jsonobj.getString("clickurl").toString();

			adProxy.constructView();
			adCreated = true;
		}
		else {
			Log.w("AdProxy", "不正なADを所得しました。");
		}

		// An unknown type leaves result null, so callers get null both for a bad key count and for
		// a bad type.
		if (adCreated == true) {
			result = adProxy;
		}
		return result;
	}

	static void notifyListener(AdProxy proxy) {
		if (proxy.listener != null) {
			proxy.listener.onAdReceived(proxy);
		}
	}

	private void constructView() {
		 try {

			// Viewadd extends Thread but is only posted as a Runnable, so its run executes on the
			// handler's thread and no new thread starts.
			AdProxy.Viewadd addview = new AdProxy.Viewadd(mAdcontainer, this);

			// The container is filled before the add is posted, so the posted runnable installs an
			// already configured container.
			this.createInnerView();

			// Hand the view update over to MasAdView's handler
			MasAdView.handler.post(addview);

			// Clean up for garbage collection
			if (cache != null) {
				cache.clear();
				cache = null;
			}
		} catch (Exception e) {
			Log.e("AdProxy", "Handler Illeguler in AdProxy.constructView ");
		}
	}

	class Viewadd extends Thread {
		private AdContainer container = null;
		private AdProxy ap = null;
		Viewadd(AdContainer container, AdProxy ad) {
			super();
			this.container = container;
			this.ap =ad;
		}
		public void run() {
			container.addAdView();
			container.setListener(ap);
			container.setAnimation(0);
		}
	}

	/**
	 * 広告ViewをcreateInnerViewする
	 */
	private boolean createInnerView() {
		Rect padding = new Rect(50, 50, 50, 50);

		try {
			mAdcontainer.getContext();

			if (type.equals("1")) {
				mAdcontainer.setImageView(imageUrl);
				mAdcontainer.setImageLink(clickUrl, "nomal");

			}
			else if (type.equals("2")) {
				mAdcontainer.setIconView(text1, text2, icon1Url,
						icon2Url);
				mAdcontainer.setIconLink(clickUrl, "nomal");

			}
			else if (type.equals("3")) {
				mAdcontainer.setImageView(imageUrl);
				mAdcontainer.setImageLink(clickUrl, "overlay");

			}
			else if (type.equals("4")) {
				mAdcontainer.setIconView(text1, text2, icon1Url,
						icon2Url);
				mAdcontainer.setIconLink(clickUrl, "overlay");
			}
		} catch (Exception e) {
			Log.e("AdProxy", "Handler Illeguler in AdProxy.createInnerView " + e.getMessage());
		}
		// Returns true in every case, including after a caught exception.
		return true;
	}

	private void release() {
		// Clean up the cache
		if (cache != null) {
			cache.clear();
			cache = null;
		}
		if (listener != null) {
			// Reached both for null data and for connection failures; onAdFailed is called after
			// the cache is dropped.
			listener.onAdFailed();
		}
	}

	final double getOffset() {
		return offset;
	}

	final int toDensityPixels(int size) {
		// Scales by screen density once it is known: with density 2.0, 48 becomes 96. While
		// density is not positive, as with its initial -1, the size comes back unchanged.
		return (int) (density > 0 ? size * density : size);

	}

	@Override
	public void onDataReceived(AdProxyConnector con) {
		String key = con.getKey();
		byte[] rawData = con.getData();

		if (rawData != null) {
			cache.put(key, rawData);
			constructView();
		} else {
			release();
		}
	}

	@Override
	public void onConnectionFailed(AdProxyConnector con, Exception e) {
		release();
	}

	public final int getStatus() {
		return status;
	}

	public final AdContainer getAdContainer() {
		return mAdcontainer;
	}

	public final int getContainerHeight() {
		return containerHeight;
	}

	public final void setAdContainer(AdContainer container) {
		mAdcontainer = container;
	}

	/**
	 * Empty, so clicks on the view do nothing through this listener.
	 */
	@Override
	public final void onClick(View v) {
	}

	/**
	 * Callbacks to the ad's owner: onAdReceived is reached through notifyListener and onAdFailed
	 * through release.
	 */
	public interface AdProxyListener {
		void onAdFailed();

		void onAdReceived(AdProxy proxy);
	}

}
