package com.ralbenor.module_user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Text settings
	private int textColor = 0xFF101010;
    /**
     * Passed to setTextSize, so it is in scaled pixels.
     */
    private int textSize = 24;
    private boolean boldText = true;
    
	// Current context
    protected Context context;
    
    // Layout inflater
    protected LayoutInflater inflater;
    
    // Items layout resource Id
    protected int itemResourceId;
    // Empty item layout resource id
    protected int currentItemResourceId;
    
    // Items text view resource Id
    protected int textViewResourceId;

    /**
     * Constructor
     * @param context the current context
     * @param itemResourceId the item layout resource id
     * @param itemTextResourceId the text view resource id in the item layout
     */
    public AbstractWheelTextAdapter(Context context, int itemResourceId, int itemTextResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.textViewResourceId = itemTextResourceId;

        // Needs a non-null context; the inflater serves every non-special resource id.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	public void setItemTextResource(int resource) {
        textViewResourceId = resource;
    }
    
    /**
     * Returns text for specified item
     * @param index the item index
     * @return the text of specified items
     */
    public abstract CharSequence getItemText(int index);
    
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
    	PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index), cachedView, parent}, this, changeQuickRedirect, false, 28816, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
    	if (patchProxyResult.isSupported) {
    		return (View) patchProxyResult.result;
    	}
        // An index out of range returns null and the cached view is not touched.
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
            	// Reuse the recycled view when one is given; only a missing one is built.
            	cachedView = createItemView(itemResourceId, parent);
            }
            TextView textView = getTextView(cachedView, textViewResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null text becomes empty so a recycled row does not keep its old text.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // Styling applies only to views built in code (-1); inflated layouts keep their
                // XML style.
                if (itemResourceId == -1) {
                    applyTextStyle(textView);
                }
            }
            return cachedView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
    	PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{convertView, parent}, this, changeQuickRedirect, false, 28817, new Class[]{View.class, ViewGroup.class}, View.class);
    	if (patchProxyResult.isSupported) {
    		return (View) patchProxyResult.result;
    	}
        if (convertView == null) {
        	convertView = createItemView(currentItemResourceId, parent);
        }
        // The instanceof check covers a convertView passed in by the caller, which may be any
        // view.
        if (currentItemResourceId == -1 && convertView instanceof TextView) {
        	applyTextStyle((TextView) convertView);
        }

        return convertView;
    }
    
    /**
     * Creates a view item
     * @param resource the resource Id
     * @param parent the parent view
     * @return the view item
     */
    private View createItemView(int resource, ViewGroup parent) {
    	PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(resource), parent}, this, changeQuickRedirect, false, 28820, new Class[]{Integer.TYPE, ViewGroup.class}, View.class);
    	if (patchProxyResult.isSupported) {
    		return (View) patchProxyResult.result;
    	}
        // -1 builds a plain TextView, 0 means no view, and any other value is a layout to inflate.
        switch (resource) {
        case -1:
            return new TextView(context);

        case 0:
            return null;

        default:
            return inflater.inflate(resource, parent, false);
        }
    }
    
    /**
     * Returns text view
     * @param view the text view or layout containing it
     * @return the text view
     */
    private TextView getTextView(View view, int textResource) {
    	PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, new Integer(textResource)}, this, changeQuickRedirect, false, 28819, new Class[]{View.class, Integer.TYPE}, TextView.class);
    	if (patchProxyResult.isSupported) {
    		return (TextView) patchProxyResult.result;
    	}
        TextView text = null;
        try {
            // With id 0, the view itself must be the TextView; a non-TextView gives null.
            if (textResource == 0 && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != 0) {
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            // A non-TextView under the given id is reported as a state error, keeping the cause.
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);        
        }
        
        return text;
    }

    /**
     * Applies the text style
     * @param textView the text view to apply style
     */
    public void applyTextStyle(TextView textView) {
    	if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 28818, new Class[]{TextView.class}, Void.TYPE).isSupported) {
    		return;
    	}
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        // Font size 24 and padding of 5 on each side are fixed; only color, size and bold come
        // from fields.
        textView.setTextSize(textSize);
        textView.getPaint().setFakeBoldText(boldText);
        textView.setLines(1);
        textView.setPadding(5, 5, 5, 5);
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
