/*
 * Stand-in for the Adlantis ad network's banner view. No ad server is reached: it is a plain,
 * empty view.
 */
package jp.Adlantis.Android;

import android.content.Context;
import android.view.View;

public class AdlantisView extends View {
	public AdlantisView(Context context) {
		super(context);
	}
}
