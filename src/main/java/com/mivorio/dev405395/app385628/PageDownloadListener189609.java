/*
 * Download listener for Custompage189609; it only narrows the host's type.
 */
package com.mivorio.dev405395.app385628;

final class PageDownloadListener189609 extends PageDownloadListener {

	PageDownloadListener189609(Custompage189609 host) {
		super(host);
	}
}
