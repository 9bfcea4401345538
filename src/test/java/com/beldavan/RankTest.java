/*
 * Tests the ranking screen against a local ranking server filled through the same form post the
 * app uses, and against a socket that accepts a connection and hangs up. With a server, the world
 * list holds every submission ordered by score, the domestic list keeps only the device's country,
 * and the player's place is shown. Without one, a failure dialog appears, and the private list
 * shows the ten best local scores.
 */
package com.beldavan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.host.Device;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.rank.RankingBean;
import com.beldavan.title.TitleActivity;
import com.beldavan.web.RankingServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

public class RankTest extends DeviceCase {

	private Activity openRanking() {
		device = new Device();
		click(device.screen(), R.id.rankingbtn);
		return device.next();
	}

	private static List<String> names(Activity rank) {
		ListAdapter list = ((ListView) rank.findViewById(R.id.listView)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((RankingBean) list.getItem(i)).getName());
		}
		return names;
	}

	/**
	 * Each entrant gets its own device id, here its name, along with its country and level 1.
	 */
	private static void submit(RankingServer server, String name, int point, String country) {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("user_name", name));
		form.add(new BasicNameValuePair("user_point", String.valueOf(point)));
		form.add(new BasicNameValuePair("country_code", country));
		form.add(new BasicNameValuePair("device_id", name));
		form.add(new BasicNameValuePair("user_level", "1"));
		// The method name is empty because the base address already holds the whole path; a failed
		// post returns null, which is ignored here.
		new RestWebServiceClient(server.address() + "/moebreak6web/submit_point.rs").webPost("", form);
	}

	@Test
	public void theWorldListHoldsEveryCountryAndTheDomesticOneThePlayers() throws Exception {
		RankingServer server = RankingServer.start(0);
		Global.server = server.address();
		try {
			submit(server, "Alice", 500, "US");
			submit(server, "Bert", 900, "JP");
			submit(server, "Player", 700, "US");
			Activity rank = openRanking();
			TextView area = (TextView) rank.findViewById(R.id.textView_area);
			TextView currentRank = (TextView) rank.findViewById(R.id.textView_currentRank);
			// The list loads off the main thread, so the test waits for all three rows.
			waitFor("the world list", () -> names(rank).size() == 3);
			assertEquals("World", area.getText().toString());
			// Rows run from the highest score down: 900, 700, 500.
			assertEquals(List.of("Bert", "Player", "Alice"), names(rank));
			assertEquals("2nd", currentRank.getText().toString());

			// Two loads at once: the later one, this week's domestic list, is shown.
			clickText(rank, "Domestic");
			clickText(rank, "Week");
			// The area label changes at once, before any list arrives.
			assertEquals("Domestic", area.getText().toString());
			waitFor("the domestic list", () -> names(rank).size() == 2);
			// The device's country, taken from its locale by the launcher, is US here, so the JP
			// entry drops out.
			assertEquals(List.of("Player", "Alice"), names(rank));
			assertEquals("1st", currentRank.getText().toString());

			clickText(rank, "Title");
			assertEquals(TitleActivity.class, device.next().getClass());
		} finally {
			server.stop();
		}
	}

	@Test
	public void withNoServerOnlyThePrivateListOfTheLocalTopTenIsShown() throws Exception {
		// A bound socket that is never answered stands for an unreachable server.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Global.server = "http://127.0.0.1:" + server.getLocalPort();
		device = new Device();
		// Eleven scores, 100 to 1100, are stored; a top ten keeps 1100 down to 200 and drops 100.
		for (int score = 100; score <= 1100; score += 100) {
			Global.score = score;
			Global.dbAdapter.addScore();
		}
		click(device.screen(), R.id.rankingbtn);
		Activity rank = device.next();
		// The screen asks from its own thread, with the main thread left alone; the server hangs up.
		server.setSoTimeout(10000);
		// accept blocks until the screen's request arrives, for at most the 10 seconds set above.
		Socket asked = server.accept();
		server.close();
		// Closing both ends makes the screen's request fail.
		asked.close();
		// The dialog is shown on the main thread, so waitFor lets that thread run while it polls.
		waitFor("the failure", () -> dialog() != null && "Connection Failure!".equals(message(dialog())));

		click(rank, R.id.button_private);
		ListAdapter list = ((ListView) rank.findViewById(R.id.listView)).getAdapter();
		assertEquals(10, list.getCount());
		assertEquals("1100pt", ((RankingBean) list.getItem(0)).getScore());
		assertEquals("200pt", ((RankingBean) list.getItem(9)).getScore());
		assertEquals("Private",
				((TextView) rank.findViewById(R.id.textView_area)).getText().toString());
	}
}
