// Stand-in for the qqtheme AndroidPicker single-column picker (renamed cn.qqtheme.framework.a.a): written from this app's calls.
package cn.qqtheme.framework.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class a<T> {

    public interface a_2<T> {
        void a(int index, T item);
    }

    private final Activity activity;
    private final T[] items;
    private int lineColor;
    private int topBackgroundColor;
    private int textColor;
    private int selectedTextColor;
    private int submitTextColor;
    private float width;
    private boolean cancelOnTouchOutside;
    private a_2<T> listener;
    private int selected;

    public a(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void b(int color) {
        lineColor = color;
    }

    public void c(int color) {
        topBackgroundColor = color;
    }

    public void d(int color) {
        textColor = color;
    }

    public void a(int color) {
        selectedTextColor = color;
    }

    public void e(int color) {
        submitTextColor = color;
    }

    public void a(float widthPx) {
        width = widthPx;
    }

    public void a(boolean cancelable) {
        cancelOnTouchOutside = cancelable;
    }

    public void a(a_2<T> l) {
        listener = l;
    }

    /**
     * Here this shows a bottom dialog with a tapped list instead of the library's scrolling wheel.
     * Submit reports the last tapped row, or row 0 when no row was tapped.
     */
    public void h() {
        final float dp = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(topBackgroundColor);
        TextView cancel = button("取消", textColor, dp);
        TextView submit = button("确定", submitTextColor, dp);
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        final ListView list = new ListView(activity);
        list.setDivider(new ColorDrawable(lineColor));
        list.setDividerHeight(1);
        final ArrayAdapter<T> adapter = new ArrayAdapter<T>(activity, 0, items) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                TextView t = view == null ? new TextView(activity) : (TextView) view;
                t.setGravity(Gravity.CENTER);
                t.setTextSize(16);
                t.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
                t.setText(String.valueOf(items[position]));
                t.setTextColor(position == selected ? selectedTextColor : textColor);
                return t;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        root.addView(list, new LinearLayout.LayoutParams(-1, (int) (220 * dp)));
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.a(selected, items[selected]);
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(0));
        w.setGravity(Gravity.BOTTOM);
        w.setLayout((int) width, -2);
        dialog.show();
    }

    private TextView button(String text, int color, float dp) {
        TextView t = new TextView(activity);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(15);
        t.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), (int) (10 * dp));
        return t;
    }
}
