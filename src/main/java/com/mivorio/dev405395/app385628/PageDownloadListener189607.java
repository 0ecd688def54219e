/*
 * Download listener for Custompage189607; it only narrows the host's type.
 */
package com.mivorio.dev405395.app385628;

final class PageDownloadListener189607 extends PageDownloadListener {

	PageDownloadListener189607(Custompage189607 host) {
		super(host);
	}
}
