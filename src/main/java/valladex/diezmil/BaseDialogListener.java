package valladex.diezmil;

import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Handles the dialog outcomes other than onComplete, which each listener writes for itself.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

	public void onFacebookError(FacebookError e) {
		Log.e("BaseDialogListener", "Facebook error", e);
	}

	public void onError(DialogError e) {
		Log.e("BaseDialogListener", "Dialog error", e);
	}

	public void onCancel() {
	}
}
