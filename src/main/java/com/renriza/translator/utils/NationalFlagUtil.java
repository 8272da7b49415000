/*
 * Maps language or locale codes to flag drawable ids in two tables: a larger rectangle table and
 * an eight-entry square table. Each single-code getter fills its table on first use while the
 * table is empty, then looks the code up; an unknown code gives null.
 */
package com.renriza.translator.utils;

import com.renriza.translator.R;

import java.util.HashMap;
import java.util.Map;

public class NationalFlagUtil {

	/**
	 * Several codes share one flag; for example "ch_ch" and "ch_yy" both map to flag_ch.
	 */
	private static Map<String, Integer> rectangles = new HashMap<String, Integer>();

	private static Map<String, Integer> squares = new HashMap<String, Integer>();

	/**
	 * The lookup is case-sensitive, so "EN_US" returns null even though "en_us" is present.
	 */
	public static Integer getRectangle(String shortName) {
		if (rectangles.size() == 0) {
			getRectangles();
		}
		return rectangles.get(shortName);
	}
	
	/**
	 * Puts every entry again on each call; because HashMap keeps the last value for a key,
	 * repeated calls leave the content unchanged.
	 */
	public static Map<String, Integer> getRectangles() {
		rectangles.put("zh",  R.mipmap.flag_ch);
        rectangles.put("ch_ch",  R.mipmap.flag_ch);
        rectangles.put("ch_yy",  R.mipmap.flag_ch);
		rectangles.put("en_zh",  R.mipmap.flag_eg_zh);
        rectangles.put("en_ch",  R.mipmap.flag_eg_zh);
		rectangles.put("en",  R.mipmap.flag_eg);
        rectangles.put("en_us",  R.mipmap.flag_us);
        rectangles.put("en_usa",  R.mipmap.flag_us);
		rectangles.put("en_gb",  R.mipmap.flag_eg);
		rectangles.put("en_en",  R.mipmap.flag_eg);
		rectangles.put("en_au",  R.mipmap.flag_an);
		rectangles.put("jpn",  R.mipmap.flag_jp);
        rectangles.put("jpa",  R.mipmap.flag_jp);
		rectangles.put("kor",  R.mipmap.flag_ko);
		rectangles.put("tha",  R.mipmap.flag_th);
		rectangles.put("rus",  R.mipmap.flag_ru);
		rectangles.put("ara",  R.mipmap.flag_ara);
		rectangles.put("est",  R.mipmap.flag_est);
		rectangles.put("bul",  R.mipmap.flag_bul);
		rectangles.put("pl",  R.mipmap.flag_pl);
		rectangles.put("dan",  R.mipmap.flag_dan);
		rectangles.put("ger",  R.mipmap.flag_ger);
		// This second put for "rus" replaces the earlier one, so "rus" resolves to flag_rus.
		rectangles.put("rus",  R.mipmap.flag_rus);
		rectangles.put("fre",  R.mipmap.flag_fre);
		rectangles.put("fra_fra",  R.mipmap.flag_fre);
		rectangles.put("fra_can",  R.mipmap.flag_fre);
		rectangles.put("fin",  R.mipmap.flag_fin);
		rectangles.put("nl",  R.mipmap.flag_nl);
		rectangles.put("cs",  R.mipmap.flag_cs);
		rectangles.put("rom",  R.mipmap.flag_rom);
		rectangles.put("por",  R.mipmap.flag_por);
        rectangles.put("por_prt",  R.mipmap.flag_por);
        rectangles.put("por_bra",  R.mipmap.flag_por);
		rectangles.put("swe",  R.mipmap.flag_swe);
		rectangles.put("slo",  R.mipmap.flag_slo);
		rectangles.put("spa",  R.mipmap.flag_spa);
        rectangles.put("spa_esp",  R.mipmap.flag_spa);
        rectangles.put("spa_xla",  R.mipmap.flag_spa);
		rectangles.put("ita",  R.mipmap.flag_ita);
		rectangles.put("vie",  R.mipmap.flag_vie);
		rectangles.put("el",  R.mipmap.flag_el);
		rectangles.put("hu",  R.mipmap.flag_hu);
		return rectangles;
	}

	public static Integer getSquare(String shortName) {
		if (squares.size() == 0) {
			getSquares();
		}
		return squares.get(shortName);
	}
	
	/**
	 * Codes such as "en" or "fre" that are in the rectangle table are absent here, so getSquare
	 * returns null for them.
	 */
	public static Map<String, Integer> getSquares() {
		squares.put("zh",  R.mipmap.flag_ch);
		squares.put("en_zh",  R.mipmap.flag_eg_zh);
		squares.put("en_us",  R.mipmap.flag_us);
		squares.put("en_gb",  R.mipmap.flag_eg);
		squares.put("jpn",  R.mipmap.flag_jp);
		squares.put("kor",  R.mipmap.flag_ko);
		squares.put("tha",  R.mipmap.flag_th);
		squares.put("rus",  R.mipmap.flag_ru);
		return squares;
	}
}
