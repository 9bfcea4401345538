package com.beldavan;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.beldavan.host.Device;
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
}
