/*
 * A bottom-sheet dialog that lists text rows above a cancel row, built with chained addItem calls.
 * When a row is tapped, it reports that row's position and text to one listener and then dismisses
 * itself. Each row is inflated into the layout's container and also recorded in itemViews, so a
 * clicked view can be mapped back to its index. Both row taps and the cancel tap first pass
 * through ClickUtil.onClick, and a false result drops the tap without closing the dialog.
 */
package com.pelvinia.rooshi.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetListDialog extends BottomSheetDialog implements View.OnClickListener{

    private LinearLayout itemContainer;
    private TextView cancelView;
    private OnItemClickListener2 itemListener;
    private List<View> itemViews;

    public BottomSheetListDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bottom_sheet_list);
        initViews();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.onClick()){
                    return;
                }
                // Cancel uses cancel() rather than dismiss(), and no listener is told.
                cancel();
            }
        });
        itemViews = new ArrayList<>();
    }

    private void initViews(){
        itemContainer = (LinearLayout) findViewById(R.id.ll_dialog_bottom_sheet);
        cancelView = (TextView) findViewById(R.id.tv_dialog_cancel);
    }

    public BottomSheetListDialog setItemListener(OnItemClickListener2 listener){
        this.itemListener = listener;
        return this;
    }

    public BottomSheetListDialog addItem(CharSequence text){
        TextView itemView = (TextView) getLayoutInflater().inflate(R.layout.item_bottom_sheet, itemContainer, false);
        itemView.setText(text);
        itemView.setOnClickListener(this);
        // insert before the last child of the container
        itemContainer.addView(itemView, itemContainer.getChildCount()-1);
        // itemViews keeps rows in call order, so indexOf in onClick gives the row's position
        // counted from 0, no matter what other children the container holds.
        itemViews.add(itemView);
        return this;
    }

    @Override
    public void onClick(View v) {
        if(!ClickUtil.onClick()){
            return;
        }
        if(itemListener != null){
            // Only rows from addItem carry this listener, so the cast to TextView holds and
            // indexOf finds the view. For example, tapping the second added row reports index 1
            // with its text.
            itemListener.onItemSelected(itemViews.indexOf(v), ((TextView)v).getText().toString());
        }
        // The dialog dismisses even when no listener is set.
        dismiss();
    }

    public interface OnItemClickListener2{
        public void onItemSelected(int index, String text);
    }
}
