/*
 * Packs country codes into rows of chips that fit the screen width and shows one row per list
 * item. initItemLst measures each code's display name with getTextWidth and groups the codes into
 * lists, and getView rebuilds a row's chips with newTextView on every bind. selectId is shared by
 * all chips: a chip click stores it, rebinds every row so only that chip stays highlighted, and
 * reports the code through ClickListener.
 */
package com.velsatra.chinabank.adapter.sign;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.base.BaseParams;

import java.util.ArrayList;
import java.util.List;

public class CheckCountriesAdapter extends BaseAdapter {
    private Activity mContext;
    private List<String> mList;//上一层传递进来的list
    private List<List<String>> lists;//分行后的list
    private int maxLenth;//分行后的长度
    private ClickListener mListener;
    private String selectId;
    //参数
    private int paddingRightOrLeft = 15;//间距
    private int marginRightOrLeft = 20;

    public CheckCountriesAdapter(Activity mContext, List<String> mList, String selectId, ClickListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
        this.selectId = selectId;
        // The constructor makes getCount return 1, so only the first row shows until updateDate
        // runs and sets the real row count.
        initItemLst();
        if (lists != null) {
            maxLenth = 1;
        } else maxLenth = 0;
    }

    public void updateDate(List<String> mList) {
        this.mList = mList;
        initItemLst();
        if (lists != null) {
            maxLenth = lists.size();
        } else
            maxLenth = 0;
        this.notifyDataSetChanged();
    }

    /**
     * Greedy wrap: with maxWidth 990 and chips 300 wide, widths run 300, 600, 900. The fourth chip
     * would reach 1200, so the row closes with three and the next row starts at 300. An empty
     * input still yields one empty row. A chip wider than maxWidth ends up alone on its row, and
     * if it is the first code it also leaves an empty row before it.
     */
    private void initItemLst() {
        lists = new ArrayList<List<String>>();
        List<String> line = new ArrayList<String>();
        // Display width minus 90 pixels of slack; Display.getWidth is in pixels, matching the
        // pixel widths from getTextWidth.
        int maxWidth = mContext.getWindowManager().getDefaultDisplay().getWidth() - 90;//最大宽度
        int nowWidth = 0;//一行之中，新加进来之后。总长度
        for (String s : mList) {
            String name = BaseParams.getCounty(mContext, s);
            if ((nowWidth + getTextWidth(name)) > maxWidth) {//新加入之后超过最大值
                nowWidth = (int) getTextWidth(name);
                lists.add(line);
                line = new ArrayList<String>();
            } else {
                nowWidth += getTextWidth(name);
            }
            line.add(s);
        }
        lists.add(line);
    }

    @Override
    public int getCount() {
        return maxLenth;
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_countries, null);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            // Both branches clear the LinearLayout before adding chips, so a recycled row view
            // never keeps chips from the row it showed before.
            holder.ll_ic.removeAllViews();
            for (String s : lists.get(i)) {
                holder.ll_ic.addView(newTextView(s, selectId));
            }
        } else {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.ll_ic.removeAllViews();
            for (String s : lists.get(i)) {
                holder.ll_ic.addView(newTextView(s, selectId));
            }
        }
        return view;
    }

    /**
     * selectedId is the selected code. When empty, the first chip built is selected: it is
     * highlighted and mListener.click fires for it once.
     */
    private TextView newTextView(final String countryId, String selectedId) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(12);
        textView.setPadding(paddingRightOrLeft, 0, paddingRightOrLeft, 0);//设置padding
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 70);
        lp.setMargins(marginRightOrLeft, 0, marginRightOrLeft, 0);
        textView.setLayoutParams(lp);
        textView.setText(BaseParams.getCounty(mContext, countryId));

        textView.setTextColor(Color.parseColor("#666666"));
        textView.setBackgroundColor(Color.parseColor("#F1F1F1"));
        // This writes the field selectId, and getView's loop reads that field for each later chip,
        // so only one chip takes this branch.
        if (StringUtil.isEmpty(selectedId)) {
            selectId = countryId;
            textView.setTextColor(Color.parseColor("#D0021B"));
            textView.setBackgroundColor(Color.parseColor("#F9ECEC"));
            mListener.click(countryId);
        } else if (selectedId.equals(countryId)) {
            textView.setTextColor(Color.parseColor("#D0021B"));
            textView.setBackgroundColor(Color.parseColor("#F9ECEC"));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is stored before notifyDataSetChanged so the rebuild highlights only
                // the clicked chip; the listener is told afterwards.
                selectId = countryId;
                notifyDataSetChanged();
                mListener.click(countryId);
            }
        });
        return textView;
    }

    /**
     * 返回文本的长度
     *
     * @param text 需要测量的文本字符串
     * @return 文本的宽度
     */
    public float getTextWidth(String text) {
        // Measures at 12 times scaledDensity, which is the pixel size of the 12sp chip text. It
        // then adds 70 pixels for padding and margins on both sides, so text measuring 80 gives
        // 150.
        TextPaint paint = new TextPaint();
        float scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(12 * scaledDensity);
        return paint.measureText(text) + (paddingRightOrLeft * 2) + (marginRightOrLeft * 2);
    }


    private class ViewHolder {
        public LinearLayout ll_ic;

        public ViewHolder(View view) {
            this.ll_ic = view.findViewById(R.id.ll_ic);
        }
    }

    public interface ClickListener {
        void click(String item);
    }

}
