package DORVEVIK;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.application.toolkit.ui.Screen;

import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * The README's start: does what the Android host does for the app. It creates the launcher, then
 * one ScreenActivity for each screen the app pushes, until the first screen settles (the sign-in
 * panel, or a message box), prints what is shown and saves target/start-screen.png.
 *   mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		String shown = startToFirstScreen();
		System.out.println(shown);
		ScreenActivity top = (ScreenActivity) ((ApplicationUI) app().getUI()).getCurrentActivity();
		View content = top.findViewById(android.R.id.content);
		Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		content.draw(canvas);
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		if (box != null && box.isShowing()) {
			View v = box.getWindow().getDecorView();
			canvas.translate((content.getWidth() - v.getWidth()) / 2f, (content.getHeight() - v.getHeight()) / 2f);
			v.draw(canvas);
		}
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: target/start-screen.png");
	}

	static DORVEVIK_ app() {
		return (DORVEVIK_) AndroidClient.getInstance().getApplication();
	}

	/**
	 * Starts the app through its launcher and runs each pushed screen until the first screen after
	 * the splash is up (the start screen with a panel) or a message box is (at most 90 s); returns
	 * the screens and the panel or message shown.
	 */
	static String startToFirstScreen() throws Exception {
		// MessageBoxImpl waits on an AsyncTask for the pushed screen's activity: not on the serial
		// executor, where it would hold up every later task
		ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
		addSounds();
		StringBuilder shown = new StringBuilder();
		org.robolectric.shadows.ShadowActivity launcher =
				shadowOf(Robolectric.buildActivity(DORVEVIKLauncher.class).setup().get());
		List<ActivityController<ScreenActivity>> screens = new ArrayList<ActivityController<ScreenActivity>>();
		for (long end = System.currentTimeMillis() + 90000; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
			List<Intent> pushed = new ArrayList<Intent>();
			for (Intent i; (i = launcher.getNextStartedActivity()) != null; ) {
				pushed.add(0, i); // handed out newest first
			}
			for (Intent intent : pushed) {
				screens.add(Robolectric.buildActivity(ScreenActivity.class, intent).setup());
				Screen screen = ((ApplicationUI) app().getUI()).getScreenForId(intent.getStringExtra("screenId")).getScreen();
				shown.append("screen: ").append(screen.getClass().getSimpleName()).append('\n');
			}
			for (ActivityController<ScreenActivity> c : screens) {
				if (c.get().isFinishing() && !c.get().isDestroyed()) {
					c.pause().stop().destroy(); // a closed screen: the system would destroy it
				}
			}
			AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
			if (box != null && box.isShowing()) {
				return shown.append("message: ").append(text(shadowOf(box).getCustomTitleView()))
						.append(' ').append(java.util.Arrays.toString(shadowOf(box).getItems())).toString();
			}
			ApplicationUI ui = (ApplicationUI) app().getUI();
			Object panel = app().scrStart == null ? null : app().scrStart.pnlSelected;
			if (ui.getCurrentActivity() instanceof ScreenActivity && !ui.isActivityStartInProgress()
					&& !shown.toString().endsWith("SplashScreen_\n")
					&& (panel != null || !shown.toString().endsWith("StartScreen_\n"))) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				return panel == null ? shown.toString().trim()
						: shown.append("panel: ").append(panel.getClass().getSimpleName()).toString();
			}
		}
		throw new AssertionError("no first screen within 90 s; shown so far:\n" + shown);
	}

	/**
	 * Gives Robolectric's media player the app's sounds (assets/*.wav) with their lengths, as a device
	 * plays them. The app plays an asset from its file descriptor (SoundEffectImpl: openFd, then
	 * setDataSource(fd, offset, length)), a new descriptor each time: the asset is known by its
	 * offset in the resource APK.
	 */
	static void addSounds() throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		final Map<Long, String> sounds = new HashMap<Long, String>();
		for (String name : assets.list("")) {
			if (name.endsWith(".wav")) {
				AssetFileDescriptor afd = assets.openFd(name);
				sounds.put(afd.getStartOffset(), name);
				afd.close();
				AudioInputStream wav = AudioSystem.getAudioInputStream(new BufferedInputStream(assets.open(name)));
				int ms = (int) (wav.getFrameLength() * 1000 / wav.getFormat().getFrameRate());
				wav.close();
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(name), new ShadowMediaPlayer.MediaInfo(ms, 0));
			}
		}
		DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
			public String toString(FileDescriptor fd, long offset) {
				return sounds.containsKey(offset) ? sounds.get(offset) : fd.toString() + offset;
			}
		});
	}

	static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder b = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			b.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return b.toString();
	}
}
