/*
 * Pairs an autoFullKey string with a result count. The class is not Serializable, and the
 * primitive count reads 0 when never set.
 */
package com.fenrozo.common.cloudserver.response.search;

public class GetAutoFullKeyListResp {

	private String autoFullKey;

	private int    resultCount;

	public String getAutoFullKey() {
		return autoFullKey;
	}

	public void setAutoFullKey(String autoFullKey) {
		this.autoFullKey = autoFullKey;
	}

	public int getResultCount() {
		return resultCount;
	}

	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}
}
