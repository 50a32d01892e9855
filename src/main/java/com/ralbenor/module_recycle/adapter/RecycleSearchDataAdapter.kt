package com.ralbenor.module_recycle.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleSearchModelBean

/**
 * The models that match the search page's keyword, with their highest recycle price; a tap hands
 * the row's model to the listener.
 */
class RecycleSearchDataAdapter(private val data: List<RecycleSearchModelBean.ModelBean>?) :
    RecyclerView.Adapter<RecycleSearchDataAdapter.Holder>() {

    private var listener: ((RecycleSearchModelBean.ModelBean?) -> Unit)? = null

    fun setOnItemClickListener(listener: (RecycleSearchModelBean.ModelBean?) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.recycle_search_data_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data?.getOrNull(position)
        holder.name.text = item?.model_name
        holder.price.text = item?.max_price
        holder.itemView.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_model_name)
        val price: TextView = view.findViewById(R.id.tv_max_price)
    }
}
