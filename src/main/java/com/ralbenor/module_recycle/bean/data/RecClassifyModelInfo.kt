/*
 * Groups a model list, batch order info, a local evaluation typed as RecClassifyLastModelInfo, and
 * feedback; each part may be null.
 */
package com.ralbenor.module_recycle.bean.data

data class RecClassifyModelInfo(val model_list:List<RecClassifyModelItem>?,val batch_order_info:RecClassifyBatchInfo?,
                                val local_evaluation:RecClassifyLastModelInfo?,val feedback_info:RecClassifyFeedBackInfo?)
