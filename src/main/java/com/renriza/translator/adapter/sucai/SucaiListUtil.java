/*
 * Filters, counts and bulk-updates SucaiItem objects held two levels deep, in the children lists
 * of SucaiGroup objects. Every method returns early on a null or empty group list and skips groups
 * whose children are null or empty, so only real items are reached. The query methods build a new
 * list or a count, the setters push one value onto every item, and removeHiddenItems edits the
 * given lists in place.
 */
package com.renriza.translator.adapter.sucai;

import java.util.ArrayList;
import java.util.List;

public class SucaiListUtil {

    public static List<SucaiItem> filterByFlag(List<SucaiGroup> groups, boolean flag) {
        // Starts as null, so a null or empty group list yields null rather than an empty list; any
        // other input yields a list, possibly empty, so callers must handle both cases.
        List<SucaiItem> result = null;
        if (groups == null || groups.size() == 0) {
            return result;
        }

        result = new ArrayList<>();

        for (SucaiGroup group : groups) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            for (SucaiItem item : group.getChildren()) {
                // Matches on equality, so flag false selects items whose isFlagged is false;
                // children [true, false, false] with flag false give two items, kept in group then
                // child order.
                if (item.isFlagged() == flag) {
                    result.add(item);
                }
            }
        }

        return result;

    }

    public static void removeHiddenItems(List<SucaiGroup> groups) {
        if (groups == null || groups.size() == 0) {
            return;
        }

        for (SucaiGroup group : groups) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            // Indexes are used instead of an iterator so items can be removed during the walk;
            // after each remove, i-- makes the loop look again at the slot the next item shifted
            // into. With [A hidden, B hidden, C], A goes at 0, i comes back to 0, B goes, and C
            // stays.
            for (int i = 0; i < group.getChildren().size(); i++) {
                if (group.getChildren().get(i).isHidden()) {
                    group.getChildren().remove(i);
                    i--;
                }
            }
        }

        // drop groups left without children
        for (int i = 0; i < groups.size(); i++) {
            // Runs only after every group has been pruned, so groups emptied by the first pass are
            // removed too, along with groups whose children were null; the same i-- step follows
            // each removal.
            if (groups.get(i).getChildren() == null || groups.get(i).getChildren().size() == 0) {
                groups.remove(i);
                i--;
            }
        }
    }

    public static List<SucaiItem> collectHidden(List<SucaiGroup> groups) {
        List<SucaiItem> result = null;

        if (groups == null || groups.size() == 0) {
            return result;
        }

        result = new ArrayList<>();

        for (SucaiGroup group : groups) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            for (SucaiItem item : group.getChildren()) {
                if (item.isHidden()) {
                    result.add(item);
                }
            }
        }


        return result;
    }

    /**
     * Returns 0, never null, for null or empty input; otherwise it equals the size of the list
     * collectHidden returns for the same groups.
     */
    public static int countHidden(List<SucaiGroup> groups) {
        int result = 0;

        if (groups == null || groups.size() == 0) {
            return result;
        }

        for (SucaiGroup group : groups) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            for (SucaiItem item : group.getChildren()) {
                if (item.isHidden()) {
                    result++;
                }
            }
        }

        return result;
    }

    public static void setItemsEnabled(List<SucaiGroup> groups, boolean flag) {
        if (groups == null || groups.size() == 0) {
            return;
        }

        for (SucaiGroup group : groups) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            for (SucaiItem item : group.getChildren()) {
                item.setEnabled(flag);
            }
        }
    }

    public static void setItemsPlaying(List<SucaiGroup> groups, boolean isPlaying) {
        if (groups == null || groups.size() == 0) {
            return;
        }

        for (SucaiGroup group : groups) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            for (SucaiItem item : group.getChildren()) {
                item.setPlaying(isPlaying);
            }
        }
    }

    public static void setItemLevel(List<SucaiGroup> groups, int level) {
        if (groups == null || groups.size() == 0) {
            return;
        }

        List<SucaiItem> result = new ArrayList<>();
        for (SucaiGroup group : groups) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            for (SucaiItem item : group.getChildren()) {
                item.setLevel(level);
            }
        }

    }

    public static void setItemsLocked(List<SucaiGroup> list, boolean enter) {
        if (list == null || list.size() == 0) {
            return;
        }

        for (SucaiGroup group : list) {
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }

            for (SucaiItem item : group.getChildren()) {
                item.setLocked(enter);
            }
        }
    }

}
