/*
 * Plain bean for a draft: its id, title, date and ordered list of YoujiDraftItem blocks. Each
 * field has a getter and a setter and no other logic, so a serializer that maps bean properties
 * can fill it and read it.
 */
package com.renriza.translator.utils.config.youji_draft;

import java.util.Date;
import java.util.List;

/**
 * A draft travel note, as draft.txt keeps it.
 */
public class YoujiDraftInfo {
	private long id;
	private String title;
	private Date date;
	private List<YoujiDraftItem> items;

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

	public List<YoujiDraftItem> getItems() {
		return items;
	}

	public void setItems(List<YoujiDraftItem> items) {
		// Stores the caller's list itself, so later changes to that list show up here; the field
		// stays null until it is set.
		this.items = items;
	}
}
