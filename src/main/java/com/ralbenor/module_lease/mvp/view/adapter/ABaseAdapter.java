/*
 * Base class for ListView adapters that reuse row views. getView inflates itemLayoutRes() only
 * when no recycled view is given and tags the new row with a fresh ViewHolder. Otherwise it takes
 * the holder back from the recycled view's tag. Both paths end in the subclass's four-argument
 * getView, which reads child views through the holder's per-id cache.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ABaseAdapter extends BaseAdapter {
    protected Context context;

    protected ABaseAdapter(Context context){
        this.context = context;
    }

    /**
     * context stays null here, yet getView passes it to LayoutInflater.from for every new row, so
     * a subclass using this constructor must set context first.
     */
    protected ABaseAdapter(){

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if(null == convertView){
            holder = new ViewHolder();
            view =  LayoutInflater.from(context).inflate(itemLayoutRes(),null);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        return getView(position,view,parent,holder);
    }

    public abstract View getView(int position, View convertView, ViewGroup parent,ViewHolder holder);

    public abstract int itemLayoutRes();

    public class ViewHolder{
        public SparseArray<View> views = new SparseArray<>();

        /**
         * A lookup that finds nothing stores null under the id, so the next call searches the view
         * again.
         */
        public <T extends View> T findCachedView(View view,int resId){
            View v = views.get(resId);
            if(null == v){
                v = view.findViewById(resId);
                views.put(resId,v);
            }
            return (T) v;
        }
    }
}
