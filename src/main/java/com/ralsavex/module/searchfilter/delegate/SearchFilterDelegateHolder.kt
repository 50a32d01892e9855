/*
 * Bundles three optional delegates into one holder whose fields are read-only and which is
 * assembled through its Builder. Each builder setter stores its argument, null included, and
 * returns the same builder for chaining; build copies whatever is set at that moment, so delegates
 * never set stay null and users of the holder must handle their absence.
 */
package com.ralsavex.module.searchfilter.delegate

class SearchFilterDelegateHolder private constructor(
    val cityListViewDelegate: ISearchFilterCityListViewDelegate?,
    val locationDelegate: ISearchFilterLocationDelegate?,
    val uiDelegate: ISearchFilterUiDelegate?,
) {

    class Builder {
        private var cityListViewDelegate: ISearchFilterCityListViewDelegate? = null
        private var locationDelegate: ISearchFilterLocationDelegate? = null
        private var uiDelegate: ISearchFilterUiDelegate? = null

        /**
         * Can be called more than once; each call yields a new holder built from the builder's
         * current fields.
         */
        fun build(): SearchFilterDelegateHolder {
            return SearchFilterDelegateHolder(
                cityListViewDelegate, locationDelegate, uiDelegate
            )
        }

        fun cityListViewDelegate(cityListViewDelegate: ISearchFilterCityListViewDelegate?): Builder {
            this.cityListViewDelegate = cityListViewDelegate
            return this
        }

        fun locationDelegate(locationDelegate: ISearchFilterLocationDelegate?): Builder {
            this.locationDelegate = locationDelegate
            return this
        }

        fun uiDelegate(uiDelegate: ISearchFilterUiDelegate?): Builder {
            this.uiDelegate = uiDelegate
            return this
        }
    }
}
