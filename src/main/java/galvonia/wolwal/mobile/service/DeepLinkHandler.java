/*
 * Sets up the input screen from the URI it was opened with. With no URI, or when reading it fails,
 * the host's count is set to 9. Otherwise "pid" picks either the short-text input type with one
 * title and tab text ("any") or the other pair, "link_content" becomes the host's link key, and
 * "uid" is appended to the input field.
 */
package galvonia.wolwal.mobile.service;

import android.net.Uri;
import android.text.InputType;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.f.InputState;

public class DeepLinkHandler {
	private InputState host;
	
	public DeepLinkHandler(InputState owner) {
		this.host = owner;
	}
	
	public void handleUri() {
		Uri data = this.host.getUri();
		if (data == null) {
			this.host.setCount(9);
		} else {
			String pageId, userId, s;
			try {
				pageId = data.getQueryParameter("pid");
				userId = data.getQueryParameter("uid");
				// A missing pid makes this call throw, which leads to the same count-9 path as a
				// missing URI.
				if (pageId.equals("any")) {
					this.host.getInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
					this.host.getTitleView().setText(this.host.getContext().getText(R.string.B0017));
					this.host.getTabView().setText(this.host.getContext().getText(R.string.T0014).toString());
				} else {
					this.host.getTitleView().setText(this.host.getContext().getText(R.string.B0016));
					this.host.getTabView().setText(this.host.getContext().getText(R.string.T0013).toString());
				}
				s = data.getQueryParameter("link_content");
				this.host.setLinkKey(s);
				this.host.getInputField().append(userId);
			} catch (Exception e) {
				this.host.setCount(9);
			}
		}
	}
}
