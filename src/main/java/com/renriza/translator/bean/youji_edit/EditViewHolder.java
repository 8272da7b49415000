package com.renriza.translator.bean.youji_edit;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Groups the views of one edit item, namely the button row, the add-text and add-image buttons,
 * text, image, plus button and frame, as public fields that the layout code fills.
 */
public class EditViewHolder {

    public LinearLayout btnLayout;

    public TextView addTxtBtn,txt;

    public TextView addImgBtn;

    public ImageView img,plusBtn;

    public FrameLayout itemView;

}
