/*
 * Android broadcast receiver that passes each received broadcast to one NetworkChangeListener, but
 * only when HttpHelper reports that a network is available.
 */
package galvonia.wolwal.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import galvonia.wolwal.mobile.util.HttpHelper;

public class NetworkInfoReceiver extends BroadcastReceiver {

	private NetworkChangeListener listener;
	
	public NetworkInfoReceiver(NetworkChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while offline are dropped, so the listener is never told when
		// connectivity is lost.
		if(HttpHelper.isNetworkAvailable(context))
			listener.onNetworkChanged();
	}

}
