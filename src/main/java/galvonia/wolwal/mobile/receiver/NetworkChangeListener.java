/*
 * Callback run by NetworkInfoReceiver when a broadcast arrives while the network is available.
 */
package galvonia.wolwal.mobile.receiver;

public interface NetworkChangeListener {
	void onNetworkChanged();
}
