package torrivel.com.pu.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

import torrivel.com.pu.module.activity.bean.SelectGradeListBean;

/**
 * Multi-select dialog over a list of beans that opens with the ticks the beans already carry.
 * Confirm writes the ticks into the beans before its listener runs (cancel leaves them); getStrFromArray
 * then joins the entries of a parallel array at the ticked positions of the list last shown.
 */
public class SelectItemUtils_can_prev_set_selected_item_label {
    private static List<SelectGradeListBean> sItems;
    private static AlertDialog sDialog;

    public static List<SelectGradeListBean> setAllSelectedOrNot(List<SelectGradeListBean> list, boolean selected) {
        for (SelectGradeListBean bean : list) {
            bean.setSelected(selected);
        }
        return list;
    }

    /** Confirm and cancel get the dialog's buttons; each listener closes it with dismissDialog. */
    public static void chooseItemInDialog(Context context, List<SelectGradeListBean> list, View.OnClickListener confirm, View.OnClickListener cancel) {
        sItems = list;
        String[] names = new String[list.size()];
        boolean[] checked = new boolean[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
            checked[i] = list.get(i).isSelected();
        }
        sDialog = new AlertDialog.Builder(context)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        sDialog.setCancelable(false);
        sDialog.show();
        sDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            for (int i = 0; i < checked.length; i++) {
                list.get(i).setSelected(checked[i]);
            }
            confirm.onClick(v);
        });
        sDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancel);
    }

    /** The entries of array whose positions are ticked, joined with ","; "" when none is. */
    public static String getStrFromArray(String[] array) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; sItems != null && i < sItems.size() && i < array.length; i++) {
            if (sItems.get(i).isSelected()) {
                sb.append(sb.length() == 0 ? "" : ",").append(array[i]);
            }
        }
        return sb.toString();
    }

    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
