/*
 * Download listener for Custompage189611; it only narrows the host's type.
 */
package com.mivorio.dev405395.app385628;

final class PageDownloadListener189611 extends PageDownloadListener {

	PageDownloadListener189611(Custompage189611 host) {
		super(host);
	}
}
