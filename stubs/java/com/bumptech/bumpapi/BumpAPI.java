/*
 * STAND-IN for the Bump API (com.bumptech.bumpapi): the pairing screen of the Bump device-pairing
 * service, which no registry serves and which needs Bump's servers. Only what the project calls.
 */
package com.bumptech.bumpapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started for a result with the extras "EXTRA_API_KEY", "EXTRA_USER_NAME" and "EXTRA_ACTION_MSG".
 * No Bump service can be reached, so it ends at once with RESULT_CANCELED and "EXTRA_REASON" =
 * FAIL_NETWORK_UNAVAILABLE.
 */
public class BumpAPI extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent result = new Intent();
		result.putExtra("EXTRA_REASON", BumpConnectFailedReason.FAIL_NETWORK_UNAVAILABLE);
		setResult(RESULT_CANCELED, result);
		finish();
	}
}
