/*
 * Holds the views of either row kind in SucaiKindAdapter. The constructor looks up the group check
 * box and title and the child check box, time, text, change-text and play views in the same item
 * view, so in any row the ones its layout lacks are null. a returns the R.id.child id and b
 * returns the R.id.group id.
 */
package com.renriza.translator.adapter.tree;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renriza.translator.R;
import com.renriza.translator.view.KyCheckBox;

public class SucaiKindViewHolder extends a.a.c.a_2 {

    public KyCheckBox groupCheck;
    public TextView title;
    public KyCheckBox childCheck;
    public TextView time;
    public TextView text;
    public TextView changeText;
    public TextView play;

    public SucaiKindViewHolder(Context context, View itemView, int type) {
        super(context, itemView, type);

        groupCheck = (KyCheckBox) itemView.findViewById(R.id.v_group_check);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        childCheck = (KyCheckBox) itemView.findViewById(R.id.v_chile_check);
        time = (TextView) itemView.findViewById(R.id.tv_time);
        text = (TextView) itemView.findViewById(R.id.tv_text);
        changeText = (TextView) itemView.findViewById(R.id.tv_change_text);
        play = (TextView) itemView.findViewById(R.id.tv_play);
    }

    @Override
    public int a() {
        return R.id.child;
    }

    @Override
    public int b() {
        return R.id.group;
    }

}
