/*
 * Caches the child views of one list row so an adapter looks them up once per inflated row instead
 * of on every bind. The constructor finds each view by id in the given row and casts it to its
 * declared type, so the row layout must hold views of those types under those ids.
 */
package com.renriza.translator.adapter.sucai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.translator.R;
import com.renriza.translator.view.KyCheckBox;
import com.renriza.translator.view.sucai.ExpandTextView;

public class SucaiViewHolder {
    public KyCheckBox checkBox;
    public TextView nameText;
    public TextView timeText;
    public ExpandTextView expandText;
    public LinearLayout itemLayout;
    public View divider;
    public LinearLayout listenBtn;
    public LinearLayout turnToTextBtn;
    public ImageView listenIcon;

    public SucaiViewHolder(View convertView) {
        checkBox = (KyCheckBox) convertView.findViewById(R.id.checkbox);
        nameText = (TextView) convertView.findViewById(R.id.name);
        timeText = (TextView) convertView.findViewById(R.id.time);
        expandText = (ExpandTextView) convertView.findViewById(R.id.expandTextView);
        itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
        // Kept as a plain View, so any view type under this id works.
        divider = convertView.findViewById(R.id.line);
        listenBtn = (LinearLayout) convertView
                .findViewById(R.id.shitingBtn);
        listenIcon = (ImageView) convertView
                .findViewById(R.id.shitingIcon);
        turnToTextBtn = (LinearLayout) convertView
                .findViewById(R.id.turnToTxtBtn);
    }
}
