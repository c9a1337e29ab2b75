package com.alratec.OnePiece.QiHoo;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.alratec.OnePiece2dx.util.ShadowOPJ2CUtil;
import com.qihoopay.insdk.matrix.Matrix;
import com.weibo.sdk.android.Weibo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts OnePiece2dx as Android does, with the native game's and the SDKs' test state reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<OnePiece2dx> controller;
	protected OnePiece2dx game;

	@Before
	public void resetStandIns() {
		ShadowOPJ2CUtil.reset();
		Matrix.answers.clear();
		Weibo.signInResult = null;
	}

	protected OnePiece2dx start() {
		controller = Robolectric.buildActivity(OnePiece2dx.class).setup();
		game = controller.get();
		return game;
	}

	/** Plays the user who installed another app, such as Weibo or WeChat, on the device. */
	protected static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The messages logged under the tag, oldest first. */
	protected static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
