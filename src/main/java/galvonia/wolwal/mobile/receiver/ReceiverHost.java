/*
 * Contract for a host that supplies a LoadState through getConfig and can be refreshed or
 * reloaded.
 */
package galvonia.wolwal.mobile.receiver;

import galvonia.wolwal.mobile.f.LoadState;

public interface ReceiverHost {
	LoadState getConfig();
	void refresh();
	void reload();
}
