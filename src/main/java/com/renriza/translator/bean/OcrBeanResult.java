/*
 * One OCR result: its position id, the recognized word and the rectangle around it, with getters,
 * setters and a toString that prints all three.
 */
package com.renriza.translator.bean;

public class OcrBeanResult {
	// 在文字识别结果中的位置
	private int id;
	// 识别出来的文字信息
	private String word;
	// 文字内容的矩形区域
	private OcrBeanRect rectangle;

	public int getId() {
		return id;
	}

	public OcrBeanRect getRectangle() {
		return rectangle;
	}

	public String getWord() {
		return word;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRectangle(OcrBeanRect rectangle) {
		this.rectangle = rectangle;
	}

	public void setWord(String word) {
		this.word = word;
	}

	@Override
	public String toString() {
		return "OcrBeanResult{" + "id=" + id + ", word='" + word + '\''
				+ ", rectangle=" + rectangle + '}';
	}
}
