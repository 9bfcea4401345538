/*
 * Checks that the launcher opens the title screen with the default name Player filled in, and that
 * a database upgrade keeps the stored points balance.
 */
package com.beldavan;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.beldavan.database.DatabaseConstants;
import com.beldavan.database.DatabaseOpenHelper;
import com.beldavan.host.Device;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.title.TitleActivity;

import org.junit.Test;

public class StartTest extends DeviceCase {

	@Test
	public void theLauncherOpensTheTitleScreen() {
		device = new Device();
		assertEquals(TitleActivity.class, device.screen().getClass());
		assertEquals("Player",
				((EditText) device.screen().findViewById(R.id.editText1)).getText().toString());
	}

	@Test
	public void anUpgradeOfTheDatabaseKeepsThePoints() {
		device = new Device();
		Global.dbAdapter.pointUpdate(2500);
		DatabaseOpenHelper helper = new DatabaseOpenHelper(device.screen());
		// This runs the upgrade from the current version to the next, as an app update would. The
		// balance is then read back through the app's own adapter.
		helper.onUpgrade(helper.getWritableDatabase(), DatabaseConstants.DATABASE_VERSION,
				DatabaseConstants.DATABASE_VERSION + 1);
		helper.close();
		assertEquals(2500, Global.dbAdapter.getPoint());
	}
}
