package com.welvetec.sxtc.view.wheeltest.a;

import android.content.Context;

/**
 * 数字转轮Adapter
 */
public class NumericWheelAdapter extends AbstractWheelAdapter {
	
    /** 最小值 */
    private int minValue;
    /** 最大值 */
    private int maxValue;
    /** 格式化数据 */
    private String format;
    
    /**
     * 构造一个数字转轮Adapter
     * @param context 上下文
     * @param minValue 最小值(包含)
     * @param maxValue 最大值(包含)
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }
    
    /**
     * 构造一个数字转轮Adapter
     * @param context 上下文
     * @param minValue 最小值(包含)
     * @param maxValue 最大值(包含)
     * @param format 格式化字符串,为{@code null}时直接输出数字.eg:"%02d"
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
	public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
        }
        
        return null;
    }

    /**
     * 获取项数量
     * 
     * @return 最大值与最小值的差值+1
     */
    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
