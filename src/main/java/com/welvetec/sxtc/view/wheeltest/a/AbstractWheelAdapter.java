package com.welvetec.sxtc.view.wheeltest.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Abstract Wheel adapter.
 */
public abstract class AbstractWheelAdapter extends BaseWheelAdapter {
	// Text settings
	private int textColor = 0xFFA9A9A9;
	private int textSize = 24;

	// Layout inflater
	protected Context context;
	protected LayoutInflater inflater;
	
	// Items resources
	protected int itemResourceId;
	protected int itemTextResourceId;

    static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    
	// Empty items resources
	protected int textViewResourceId;
	
	/**
     * Constructor
     * @param context the current context
     * @param itemResourceId the resource ID for a layout file containing a TextView to use when instantiating items views
     * @param itemTextResourceId the resource ID for a text view in the item layout
     */
    protected AbstractWheelAdapter(Context context, int itemResourceId, int itemTextResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.itemTextResourceId = itemTextResourceId;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	protected AbstractWheelAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelAdapter(Context context, int itemResourceId) {
        this(context, itemResourceId, 0);
    }
    /**
     * Set item resource id
     * @param itemResourceId
     */
    public void setItemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }
    /**
     * Set resource identifier of wheel item text view
     * @param itemTextResourceId
     */
    public void setItemTextResourceId(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Returns text for specified item
     * @param index item position which need to be returned
     * @return the text for specified item
     */
    protected abstract CharSequence getItemText(int index);
    
    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
    	View view = null;
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				view = createView(itemResourceId, parent);
			} else {
				view = convertView;
			}
			TextView textView = getTextView(view, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
                textView.setText(text != null ? text : "");

				if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
					configureTextView(textView);
				}
			}
        }
        return view;
    }

	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = createView(textViewResourceId, parent);
		} else {
			view = convertView;
		}
		if (textViewResourceId == TEXT_VIEW_ITEM_RESOURCE && view instanceof TextView) {
			configureTextView((TextView) view);
		}
		return view;
	}

    /**
     * Configures text view. Is called for the TEXT_VIEW_ITEM_RESOURCE views.
     * @param view the text view to be configured
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
    
    /**
     * 获取一个TextView
     * @param convertView 根视图
     * @param textResource 如果此TextView和根视图是同一个ID,直接返回根视图.否则通过根视图从中查找TextView转换后返回.
     * @return 如果没找到,或不是TextView,返回null
     */
    private TextView getTextView(View convertView, int textResource) {
		try {
			// 把根视图当作TextView直接返回
			if (textResource == 0 && convertView instanceof TextView) {
				return (TextView) convertView;
			}

			// 根视图不为TextView,且TextView有效,则从根视图中获取TextView
			if (textResource != 0) {
				return (TextView) convertView.findViewById(textResource);
			}
            
		} catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return null;
    }
    
    /**
     * Creates a view from resource
     * @param resource the resource identifier
     * @param parent the parent view
     * @return created view
     */
    private View createView(int resource, ViewGroup parent) {
    	View view;
    	switch (resource) {
    	default:
    		view = inflater.inflate(resource, parent, false);
    		break;
    	case TEXT_VIEW_ITEM_RESOURCE:
    		view = new TextView(context);
    		break;
    	case 0://空视图,不配置
    		view = null;
    		break;
    	}
        return view;
    }
}
