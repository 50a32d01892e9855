package com.ralbenor.hdphone.adapter;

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
    /**
     * Resource id conventions for items: 0 means no view, -1 means a plain TextView built in code,
     * and any other value is a layout to inflate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout inflater
     */
    protected LayoutInflater inflater;
    // Items layout resource.
    protected int itemResourceId;
    // Items text color
    private int textColor = 0xFF101010;
    // Items text size
    private int textSize = 24;
    /**
     * Applied through the Paint, so it emboldens any typeface.
     */
    private boolean fakeBold;
    // Empty items layout resource.
    protected int emptyItemResourceId;
    protected Context context;

    // Text view resource. Used for items layouts.
    protected int textViewResourceId;

    /**
     * Returns text for specified item
     *
     * @param index the item index
     * @return the text of specified items
     */
    public abstract CharSequence getItemText(int index);

    /**
     * {@inheritDoc}
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, parent}, this, changeQuickRedirect, false,
                661, new Class[]{View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Only a new empty item is created here; a recycled view is returned as it is.
        if (convertView == null) {
            convertView = createItemView(emptyItemResourceId, parent);
        }

        // -1 means the item is a plain TextView created in code
        if (emptyItemResourceId == -1 && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /**
     * Callback method to configure the TextView.
     * <p>
     * Override this method to change the appearance of the TextView.
     *
     * @param view the view to be configured
     */
    public void configureTextView(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 662, new Class[]{TextView.class},
                void.class).isSupported) {
            return;
        }
        // Styling is applied only to views built in code (id -1); inflated layouts keep their own
        // styling.
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.getPaint().setFakeBoldText(fakeBold);
        view.setLines(1);
        view.setPadding(5, 5, 5, 5);
        // This typeface call always applies bold, whatever fakeBold is set to.
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Loads a text view from view
     *
     * @param view             the text view or layout containing it
     * @param textResource the text resource Id in layout
     * @return the loaded text view
     */
    private TextView findTextView(View view, int textResource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(textResource)}, this,
                changeQuickRedirect, false, 663, new Class[]{View.class, int.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        // Stays null when the view itself is not a TextView and no text id is given, so the caller
        // skips setting text.
        TextView text = null;
        try {
            // 0 means the view itself is the text view
            if (textResource == 0 && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != 0) {
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            // Wraps a wrong view type in an IllegalStateException that names the required
            // TextView.
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return text;
    }

    /**
     * Creates a view from resource
     *
     * @param resource the resource Id
     * @param parent   the parent view
     * @return the created view
     */
    private View createItemView(int resource, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resource), parent}, this,
                changeQuickRedirect, false, 664, new Class[]{int.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // 0: no view, -1: plain TextView, otherwise a layout resource
        if (resource == 0) {
            // Callers must handle a null view for resource 0.
            return null;
        } else if (resource == -1) {
            return new TextView(context);
        }
        // Passing the parent with attachToRoot false keeps the layout params of the item root
        // without adding it.
        return inflater.inflate(resource, parent, false);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), convertView, parent}, this,
                changeQuickRedirect, false, 660, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // An index outside 0..getItemsCount()-1 gives null instead of a view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResourceId, parent);
            }
            TextView text = findTextView(convertView, textViewResourceId);
            if (text != null) {
                CharSequence charSequence = getItemText(index);
                // A null item text is shown as an empty string, so old text on a recycled view is
                // cleared.
                text.setText(charSequence == null ? "" : charSequence);

                // Only code-built TextViews get the default styling.
                if (itemResourceId == -1) {
                    configureTextView(text);
                }
            }
            return convertView;
        }
        return null;
    }

}
