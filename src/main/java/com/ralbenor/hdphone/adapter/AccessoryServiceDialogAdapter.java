/*
 * Binds each service question-and-answer entry of the accessory shop into the
 * accessory_service_dialog_item layout, and every row uses that one layout whatever its view type.
 * The untyped convert from the base list adapter casts the item and hands it to the typed
 * overload. That overload writes the entry's text into tv_question and its info into tv_answer.
 */
package com.ralbenor.hdphone.adapter;

import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AccessoryServiceDialogAdapter extends ListViewAdapter {
   public static ChangeQuickRedirect changeQuickRedirect;

   public AccessoryServiceDialogAdapter(List dataList) {
      super(dataList);
   }

   @Override
   public int getItemLayoutId(int viewType) {
      return R.layout.accessory_service_dialog_item;
   }

   @Override
   public void convert(ViewGroup parent, PurposeViewHolder viewHolder, int position, Object item, int viewType) {
      if (PatchProxy.proxy(new Object[]{parent, viewHolder, new Integer(position), item, new Integer(viewType)}, this,
            changeQuickRedirect, false, 671,
            new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class, Object.class, int.class},
            void.class).isSupported) {
         return;
      }
      // An item that is not a ServerBean throws ClassCastException here; a null item passes the
      // cast and is dropped by the null check in the overload.
      convert(parent, viewHolder, position, (AccessoryShopBean.DataBean.ServerBean) item, viewType);
   }

   public void convert(ViewGroup parent, PurposeViewHolder viewHolder, int position, AccessoryShopBean.DataBean.ServerBean item, int viewType) {
      if (PatchProxy.proxy(new Object[]{parent, viewHolder, new Integer(position), item, new Integer(viewType)}, this,
            changeQuickRedirect, false, 670,
            new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class,
                  AccessoryShopBean.DataBean.ServerBean.class, int.class},
            void.class).isSupported) {
         return;
      }
      // A null entry leaves the recycled row's previous text in place.
      if (item == null) {
         return;
      }
      viewHolder.setText2(R.id.tv_question, item.getText());
      viewHolder.setText2(R.id.tv_answer, item.getInfo());
   }
}
