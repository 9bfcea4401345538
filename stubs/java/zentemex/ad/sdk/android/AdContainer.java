/*
 * Stand-in for the Zentemex ad SDK (see MasAdView): the view an ad is shown in. It shows the ad's
 * texts, or its image's address, and a click opens the ad's link.
 */
package zentemex.ad.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

public class AdContainer extends TextView {
	private String text;
	private String link;

	public AdContainer(Context context) {
		super(context);
	}

	public static double getDensity() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public void setImageView(String imageUrl) {
		text = imageUrl;
	}

	public void setImageLink(String clickUrl, String mode) {
		link = clickUrl;
	}

	public void setIconView(String text1, String text2, String icon1Url, String icon2Url) {
		text = text1 + "\n" + text2;
	}

	public void setIconLink(String clickUrl, String mode) {
		link = clickUrl;
	}

	/** Shows the ad last set. */
	public void addAdView() {
		setText(text);
	}

	public void setListener(final View.OnClickListener listener) {
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
	}

	/** 0 shows the ad without animation. */
	public void setAnimation(int type) {
		clearAnimation();
	}
}
