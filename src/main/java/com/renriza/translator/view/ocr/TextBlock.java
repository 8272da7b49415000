/*
 * Mutable holder for one text box and its text, all in photo pixels: left and top give the corner,
 * and width and height give the size. OcrDisplayView reads these to draw the box and fit the text
 * into it.
 */
package com.renriza.translator.view.ocr;

/**
 * A recognised (later translated) text and its box, in pixels of the photo.
 */
public class TextBlock {
    private int left;
    private int top;
    /**
     * Width and height are sizes, not right and bottom: the right edge is left + width.
     */
    private int width;
    private int height;
    private String text;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
