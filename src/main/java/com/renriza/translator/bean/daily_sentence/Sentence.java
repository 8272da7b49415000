/*
 * Holds one sentence: its original text, a translation and a file name, with the snake_case field
 * names kept as given. Setters store whatever is passed, null included.
 */
package com.renriza.translator.bean.daily_sentence;

public class Sentence {
	
	private String original_text;
	
	private String translation;
	
	private String file_name;

	public String getFile_name() {
		return file_name;
	}

	public String getOriginal_text() {
		return original_text;
	}

	public String getTranslation() {
		return translation;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public void setOriginal_text(String original_text) {
		this.original_text = original_text;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}
}
