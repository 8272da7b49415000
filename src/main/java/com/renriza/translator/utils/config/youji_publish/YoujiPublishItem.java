package com.renriza.translator.utils.config.youji_publish;

/**
 * A block of a published travel note: its text, or its image, by the editor's block state (3 text, 4 image).
 */
public class YoujiPublishItem {
	private long id;
	private String text;
	private String imageUri;
	private int state;

	public YoujiPublishItem() {
	}

	public YoujiPublishItem(long id, String text, String imageUri, int state) {
		this.id = id;
		this.text = text;
		this.imageUri = imageUri;
		this.state = state;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
