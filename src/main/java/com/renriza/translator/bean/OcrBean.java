/*
 * Holds the list of OCR results; toString includes the list's own string form.
 */
package com.renriza.translator.bean;

import java.util.List;

public class OcrBean {

	private List<OcrBeanResult> results;

	public List<OcrBeanResult> getResults() {
		return results;
	}

	public void setResults(List<OcrBeanResult> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "OcrBean{" + "results=" + results + '}';
	}
}
