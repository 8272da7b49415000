/*
 * Marks every group as checked and, inside each, checks every child that is not in use. It works
 * on GroupItem entries from the expand list library.
 */
package com.renriza.translator.adapter.tree;

import com.renriza.translator.bean.sucai2.SucaiBeanChild;
import com.renriza.translator.bean.sucai2.SucaiBeanGroup;

import expand.list.bean.GroupItem;

import java.util.List;

public class SucaiCheckUtil {
    /**
     * 选择各项素材中所有未使用的
     */
    public static void selectAllUnused(List<? extends GroupItem> items) {
        // Null or empty input leaves everything unchanged.
        if (items == null || items.size() == 0) return;
        for (GroupItem card : items) {
            ((SucaiBeanGroup) card.b()).setCheck(true);
            // Children in use keep whatever state they had, while their group is checked
            // regardless. Group check counts are not touched here;
            // SucaiKindAdapter.refreshSelection rebuilds them from the children.
            List<SucaiBeanChild> children = (List<SucaiBeanChild>) card.a().d();
            for (SucaiBeanChild child : children) {
                if (!child.isUsing()) {
                    //未使用的才选中
                    child.setCheck(true);
                }
            }
        }
    }
}
