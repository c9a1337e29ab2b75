package com.alratec.OnePiece.QiHoo;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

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

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

	/** Calls the game from another thread, as the native game does, then runs what it posted to the UI thread. */
	protected static void fromNativeThread(Runnable call) throws Exception {
		ExecutorService nativeThread = Executors.newSingleThreadExecutor();
		try {
			nativeThread.submit(call).get();
		} finally {
			nativeThread.shutdown();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the job printed; on Android, System.out goes to the system log. */
	protected static String printedBy(Runnable job) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			job.run();
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}
}
