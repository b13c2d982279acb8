// Stand-in for the option picker library's OptionsPickerView: a dialog with two linked
// NumberPickers (the second lists the first one's sub-items) and a 确定 button that reports the
// picked indexes to its OnOptionsSelectListener and closes the dialog.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView extends Dialog {
    /** Called with the picked indexes when the picker is confirmed. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private ArrayList<ArrayList<String>> options2Items;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        picker1 = new NumberPicker(context);
        picker2 = new NumberPicker(context);
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(picker2, options2Items.get(newVal)));
        LinearLayout row = new LinearLayout(context);
        row.addView(picker1, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(picker2, new LinearLayout.LayoutParams(0, -2, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0);
            }
            dismiss();
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(row);
        content.addView(confirm);
        setContentView(content);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items) {
        this.options2Items = options2Items;
        fill(picker1, options1Items);
        fill(picker2, options2Items.isEmpty() ? new ArrayList<String>() : options2Items.get(0));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private static void fill(NumberPicker picker, ArrayList<String> items) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(items.size() - 1, 0));
        picker.setDisplayedValues(items.isEmpty() ? new String[] {""} : items.toArray(new String[0]));
        picker.setValue(0);
    }
}
