package com.teltetix.ezdisplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.teltetix.ezdisplay.imageloader.MirrorPreferences;
import com.teltetix.iezvu.d.services.CloudStage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudStandIn;

/**
 * Usage reporting of the wire: the "uploadcloud" action hands the PC tool's report to the log
 * host (here the cloud stand-in), with this phone's data added.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCloudServiceTest {
	@Rule
	public final CloudStage cloud = new CloudStage();
	private final Context app = RuntimeEnvironment.getApplication();

	private void upload(String key, String msg) {
		Intent intent = new Intent("uploadcloud").setClass(app, UploadCloudService.class)
				.putExtra("key", key).putExtra("msg", msg);
		Robolectric.buildService(UploadCloudService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void reportReachesTheLogHostWithThePhoneData() throws Exception {
		upload("98811783", "{\"session\":\"s1\",\"frames\":120}");
		CloudStandIn.Request posted = cloud.cloud.nextRequest("/log/ezcastwire", 20000);
		assertNotNull(posted);
		assertEquals("POST", posted.method);
		JSONObject report = new JSONObject(posted.body);
		assertEquals("s1", report.getString("session"));
		assertEquals(120, report.getInt("frames"));
		assertEquals("android", report.getString("os_type"));
		assertEquals(app.getPackageName(), report.getString("app_id"));
		assertFalse(report.getBoolean("usb_streaming"));

		// once the wire has connected, the report says it streams over USB
		MirrorPreferences.setWireConnected(app, true);
		upload("98811783", "{}");
		assertTrue(new JSONObject(cloud.cloud.nextRequest("/log/ezcastwire", 20000).body).getBoolean("usb_streaming"));
	}

	@Test
	public void otherTargetsAndBrokenReportsAreNotSent() throws Exception {
		upload("12345678", "{\"session\":\"s2\"}");
		upload("98811783", "not json");
		upload(null, null);
		assertNull(cloud.cloud.nextRequest("/log/ezcastwire", 1000));
	}
}
