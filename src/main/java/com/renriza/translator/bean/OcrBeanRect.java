package com.renriza.translator.bean;

/**
 * The area of a recognised text (OcrBeanResult.rectangle).
 */
public class OcrBeanRect {
}
