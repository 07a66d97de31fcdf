/*
 * Bottom picker popup built around a single WheelView of strings. The constructor inflates the
 * layout, configures the window, looks up the views and then wires the OK and cancel buttons, in
 * that order, because the click handlers read views found just before. Callers fill the wheel with
 * showItems or showItemsAt and may move it with selectItem. OK reports the chosen string plus an
 * index. Cancel and every dismissal both call sexdisdpop, so the listener from setListener has to
 * be set before the user can touch or close the popup.
 */
package com.misara.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misara.adapter.ArrayWheelAdapter;
import com.misara.sdzj.R;
import com.misara.widget.OnWheelChangedListener;
import com.misara.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AmountMoneyPop extends PopupWindow implements OnWheelChangedListener {
    View view;
    WheelView wheelView;
    TextView cancelView;
    TextView okView;
    TextView titleView;
    AmountSelectListener listener;
    Context context;
    List<String> items;
    /**
     * -1 means no caller id. Once showItemsAt sets it, every later OK reports this value instead
     * of the wheel position, and showItems does not reset it.
     */
    int selectedIndex = -1;


    public interface AmountSelectListener {
        public void clickOk(String term, int drawageId);

        public void sexdisdpop();
    }

    public void bindListeners() {  // 得到选中的索引

        okView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: after showItemsAt(names, 7) with the wheel on item 2, OK calls
                // clickOk(names[2], 7). After only showItems, it calls clickOk(names[2], 2).
                if (selectedIndex != -1) {
                    listener.clickOk("" + items.get(wheelView.getCurrentItem()), selectedIndex);
                } else {
                    listener.clickOk("" + items.get(wheelView.getCurrentItem()), wheelView.getCurrentItem());
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.sexdisdpop();
            }
        });
    }

    public void findViews() {
        items = new ArrayList<String>();
        cancelView = (TextView) view.findViewById(R.id.tv_cancel_chose);
        okView = (TextView) view.findViewById(R.id.tv_ok_money);
        wheelView = (WheelView) view.findViewById(R.id.id_province);
        titleView = (TextView) view.findViewById(R.id.title_pop);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setItems(String[] termStrings) {
        // Replaces the contents of the existing items list rather than the list object, so the
        // same list is reused across calls.
        items.clear();
        for (int i = 0; i < termStrings.length; i++)
            items.add(termStrings[i]);
    }

    public void setItems(List<String> termStrings) {
        items.clear();
        items.addAll(termStrings);
    }

    public AmountMoneyPop(Context cxt) {
        context = cxt;
        view = LayoutInflater.from(context).inflate(R.layout.amount_money_pop, null);
        initWindow();
        findViews();
        bindListeners();
    }

    public void showItems(String[] termStrings) {
        this.setItems(termStrings);
        // A new adapter is built on every call, and the wheel shows six rows and jumps back to the
        // first entry.
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, items));
        wheelView.setVisibleItems(6);
        wheelView.setCurrentItem(0);
    }

    public void showItems(List<String> termStrings) {
        this.setItems(termStrings);
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, items));
        wheelView.setVisibleItems(6);
        wheelView.setCurrentItem(0);
    }

    public void showItemsAt(String[] termStrings, int drawageId) {
        // drawageId is only reported back on OK. The wheel still starts at index 0, so call
        // selectItem to move it.
        this.selectedIndex = drawageId;
        this.setItems(termStrings);
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, items));
        wheelView.setVisibleItems(6);
        wheelView.setCurrentItem(0);
    }

    public void initWindow() {
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottompop);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.sexdisdpop();
            }
        });
    }

    public void setListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * Call this after showItems or showItemsAt, since both of those reset the wheel to index 0.
     */
    public void selectItem(int sdDefaultId) {
        wheelView.setCurrentItem(sdDefaultId);
    }
}
