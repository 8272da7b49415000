/*
 * Plain bean for a published note: the same fields as YoujiDraftInfo plus the page url, with its
 * blocks held as YoujiPublishItem. Each field is read and written through a getter and setter with
 * no other logic.
 */
package com.renriza.translator.utils.config.youji_publish;

import java.util.Date;
import java.util.List;

/**
 * A published travel note, as publish.txt keeps it, with the address of its page.
 */
public class YoujiPublishInfo {
	private long id;
	private String title;
	private Date date;
	/**
	 * Kept exactly as set, with no check of its form; null until setUrl is called.
	 */
	private String url;
	private List<YoujiPublishItem> items;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<YoujiPublishItem> getItems() {
		return items;
	}

	public void setItems(List<YoujiPublishItem> items) {
		// Keeps the given list itself, not a copy; null until set.
		this.items = items;
	}
}
