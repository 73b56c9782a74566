package DORVEVIK;

import com.telrebex.android.core.ui.LauncherActivity;

/**
 * The app's launcher activity (MAIN/LAUNCHER in the manifest): Android creates activities through
 * a no-argument constructor, so this hands the application class to LauncherActivity.
 */
public class DORVEVIKLauncher extends LauncherActivity {

	public DORVEVIKLauncher() {
		super(DORVEVIK_.class);
	}
}
