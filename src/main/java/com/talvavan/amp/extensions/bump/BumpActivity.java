/*
 * Translucent go-between activity started by Bump.connect(). It copies the key, username and
 * message from the Bump singleton into extras, starts BumpAPI for a result, passes the outcome to
 * Bump and then finishes itself.
 */
package com.talvavan.amp.extensions.bump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bumptech.bumpapi.BumpAPI;
import com.bumptech.bumpapi.BumpConnectFailedReason;
import com.bumptech.bumpapi.BumpConnection;

public class BumpActivity extends Activity  {

	public static final int REQUEST_CODE = 60698543;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		System.out.println("******************>>>>> BUMP WRAPPER onCreate()");

		// Bump.create must already have run; if not, this is null and bump.getAPIKey() throws
		// NullPointerException.
		Bump bump = Bump.getInstance();

		Intent intent = new Intent(this, BumpAPI.class);

		intent.putExtra("EXTRA_API_KEY", bump.getAPIKey());
		intent.putExtra("EXTRA_USER_NAME", bump.getUsername());
		intent.putExtra("EXTRA_ACTION_MSG", bump.getMessage());

		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onDestroy() {
	    // Closes the BumpAPI child started with REQUEST_CODE, so it does not outlive this
	    // activity.
	    this.finishActivity(REQUEST_CODE);
	    super.onDestroy();
	}


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Results for other codes are ignored and leave this activity open. RESULT_OK carries the
		// connection in EXTRA_CONNECTION; any other result code is treated as a failure, with the
		// reason read from EXTRA_REASON.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				BumpConnection connection = (BumpConnection) data
						.getParcelableExtra("EXTRA_CONNECTION");
				Bump.getInstance().connectionEstablished(connection);

			} else {

				BumpConnectFailedReason reason = (BumpConnectFailedReason) data
						.getSerializableExtra("EXTRA_REASON");
				Bump.getInstance().connectionFailed(reason);

			}

			finish();
		}

	}

}
