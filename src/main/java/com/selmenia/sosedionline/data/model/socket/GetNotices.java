/*
 * Request body for the advert list, starting at an advert id; order true sends "new" and false
 * sends "last".
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class GetNotices extends BaseModel {
	public GetNotices(final long noticeId, final boolean order) {
		this.noticeId = noticeId;
		this.order = order ? "new" : "last";
	}

	@SerializedName("advertId")
	public long noticeId;
	@SerializedName("order")
	public String order;
}
