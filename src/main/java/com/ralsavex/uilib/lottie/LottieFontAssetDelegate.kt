/*
 * Supplies Lottie with typefaces read from the app's assets by font family name.
 */
package com.ralsavex.uilib.lottie

import android.content.res.AssetManager
import android.graphics.Typeface
import android.util.Log
import com.airbnb.lottie.FontAssetDelegate

class LottieFontAssetDelegate(
    private val assetManager: AssetManager
) : FontAssetDelegate() {

    override fun fetchFont(fontFamily: String): Typeface {
        // Reads fonts/<family>.ttf; on any exception it logs and returns Typeface.DEFAULT instead
        // of throwing.
        return try {
            Typeface.createFromAsset(assetManager, "fonts/$fontFamily.ttf")
        } catch (e: Exception) {
            Log.e(
                "LottieFontAssetDelegate",
                "load font failed, fontFamily=$fontFamily",
                e
            )
            Typeface.DEFAULT
        }
    }

}
