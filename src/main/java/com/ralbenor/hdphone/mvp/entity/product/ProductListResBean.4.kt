package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

class ProductListResBean {


    
    class ProductListModuleBean {



        /**
         * Implements MultiItemEntity so a multi-type adapter can ask each product for its item
         * view type.
         */
        class ProductBean : MultiItemEntity, BaseProductCardChain.OnProductResultType {


            /**
             * Main product picture with the optional covers laid over its corners and middle.
             */
            data class MainPicInfoBean(
                val mainPic: IconBean?=null,
                val leftBottomCover: CoverBean?=null,
                val middleCover: CoverBean?=null,
                val rightTopCover: CoverBean?=null,
                val leftTopCover: CoverBean?=null
            ) {


                /**
                 * Every field defaults to null, so a cover missing from the parsed data yields a
                 * CoverBean with nothing set. combinationLogo and newCombination share one type
                 * and may both be present.
                 */
                data class CoverBean(
                        val type: String?=null,
                        val coverLogo: IconBean?=null,
                        val coverText: String?=null,
                        val coverTextColor: String?=null,
                        val combinationLogo: CombinationLogoBean?=null,
                        val newCombination: CombinationLogoBean?=null
                ) {


                }
            }


        }
    }
}
