/*
 * Download listener for Custompage189608; it only narrows the host's type.
 */
package com.mivorio.dev405395.app385628;

final class PageDownloadListener189608 extends PageDownloadListener {

	PageDownloadListener189608(Custompage189608 host) {
		super(host);
	}
}
