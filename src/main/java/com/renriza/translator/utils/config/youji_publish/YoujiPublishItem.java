package com.renriza.translator.utils.config.youji_publish;

import com.renriza.translator.utils.config.youji_draft.YoujiDraftItem;

/**
 * A block of a published travel note: the same record as a draft's block.
 */
public class YoujiPublishItem extends YoujiDraftItem {

	public YoujiPublishItem() {
	}

	public YoujiPublishItem(long id, String text, String imageUri, int state) {
		super(id, text, imageUri, state);
	}
}
