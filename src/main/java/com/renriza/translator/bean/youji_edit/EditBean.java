package com.renriza.translator.bean.youji_edit;

import android.net.Uri;

public class EditBean {

    /**
     * The constructor sets this from the current time in milliseconds, moved on past the last id
     * given, so that beans made in the same millisecond still have ids of their own.
     */
    private long id;
    private static long lastId;

    public static final int PLUS = 1; // +
    public static final int BUTTON = 2; // 文字+图片
    public static final int TXT = 3; // 文字
    public static final int IMG = 4; // 图片

    /**
     * A new bean starts as PLUS; state is meant to hold one of the four constants above, but
     * setState accepts any int.
     */
    private int state = PLUS; // 状态码

    private String text;//存放文字

    private Uri imageUri; // 图片Uri

    private EditViewHolder viewHolder; // 对应的布局

    public EditBean() {
        synchronized (EditBean.class) {
            id = lastId = Math.max(System.currentTimeMillis(), lastId + 1);
        }
    }

    public long getId() {
        return id;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public void setId3(long id) {
        this.id = id;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EditViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(EditViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
