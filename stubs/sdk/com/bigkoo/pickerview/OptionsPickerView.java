// Stand-in for the PickerView 3.x library (com.bigkoo.pickerview): written from this app's calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder b;
    private List<?> items = new ArrayList<>();
    private int selected;

    private OptionsPickerView(Builder b) {
        this.b = b;
    }

    public void setPicker(List<?> options1Items) {
        items = options1Items;
        selected = b.select < items.size() ? b.select : 0;
    }

    public void show() {
        final Context c = b.context;
        final float dp = c.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = button(b.cancelText, b.cancelColor, dp);
        TextView submit = button(b.submitText, b.submitColor, dp);
        bar.addView(cancel);
        bar.addView(new View(c), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        // Items appear in a plain list that changes selection on tap. The library shows a
        // scrolling wheel and selects whatever item sits under the centre line.
        final ListView list = new ListView(c);
        list.setBackgroundColor(b.bgColor);
        final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                TextView t = view == null ? new TextView(c) : (TextView) view;
                t.setGravity(Gravity.CENTER);
                t.setTextSize(b.contentTextSize);
                int pad = (int) (t.getTextSize() * (b.lineSpacing - 1) / 2 + 6 * dp);
                t.setPadding(0, pad, 0, pad);
                t.setText(String.valueOf(items.get(position)));
                t.setTextColor(position == selected ? 0xff2a2a2a : 0xffa8a8a8);
                return t;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        list.setSelection(selected);
        root.addView(list, new LinearLayout.LayoutParams(-1, (int) (220 * dp)));
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // The second and third indices are always 0 here. The library reports the chosen
            // position of each column.
            b.listener.onOptionsSelect(selected, 0, 0, v);
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(0));
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(-1, -2);
        dialog.show();
    }

    private TextView button(String text, int color, float dp) {
        TextView t = new TextView(b.context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(b.subCalSize);
        t.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), (int) (10 * dp));
        return t;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText;
        private String cancelText;
        private int subCalSize;
        private int submitColor;
        private int cancelColor;
        private int titleBgColor;
        private int bgColor;
        private int contentTextSize;
        private float lineSpacing;
        private int select;
        private boolean outSideCancelable;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            lineSpacing = multiplier;
            return this;
        }

        // One column only: the app passes a single list, so linkage and cycling have nothing to do.
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /**
         * All three flags are ignored here. In the library they make each wheel wrap around at its
         * ends.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        /**
         * Only option1 is kept here. The library also presets the second and third columns from
         * option2 and option3.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            select = option1;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
