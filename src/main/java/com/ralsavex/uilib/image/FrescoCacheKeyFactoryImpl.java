/*
 * Builds Fresco cache keys in which every URI first passes through normalizeUri(). That method
 * rewrites network URLs that carry a width_height suffix to the _250_250 variant, so differently
 * sized variants of one picture share a single cache entry. Bitmap keys also carry the request's
 * resize, rotation and decode options and, for postprocessed requests, the postprocessor's key and
 * class name. Encoded keys hold only the normalized URI string. A single instance is created
 * eagerly through the private constructor.
 */
package com.ralsavex.uilib.image;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 此类将带尺寸后缀（且不含"_800_800"）的图片地址替换为"_250_250"，建议使用CDN的图片处理
 */
@Deprecated
public class FrescoCacheKeyFactoryImpl implements CacheKeyFactory {
	private static FrescoCacheKeyFactoryImpl instance = new FrescoCacheKeyFactoryImpl();

	private Pattern sizeSuffixPattern;

	private FrescoCacheKeyFactoryImpl(){
		// Matches a suffix such as "_640_480." just before the file extension; the trailing dot is
		// part of the match and is restored in the replacement.
		sizeSuffixPattern = Pattern.compile("_\\d+_\\d+\\.");
	}

	@Override
	public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
		// Same key fields as getPostprocessedBitmapCacheKey() but with no postprocessor key or name, so processed and
		// unprocessed bitmaps of one URI get different keys.
		return new BitmapMemoryCacheKey(normalizeUri(request.getSourceUri()).toString(),
				request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), null,
				null, callerContext);
	}

	@Override
	public CacheKey getEncodedCacheKey(ImageRequest request, Uri memoryCacheUri,@Nullable Object callerContext){
		// Keys on the URI string alone, so options that affect decoding do not split the encoded
		// disk cache.
		return new SimpleCacheKey(normalizeUri(memoryCacheUri).toString());
	}

	@Override
	public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
		final Postprocessor postprocessor = request.getPostprocessor();
		CacheKey postprocessorCacheKey = null;
		String postprocessorName = null;
		if (postprocessor != null) {
			postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
			// The class name is part of the key, so two postprocessors of different classes never
			// share a bitmap entry even when their cache keys are equal.
			postprocessorName = postprocessor.getClass().getName();
		}
		return new BitmapMemoryCacheKey(
				normalizeUri(request.getSourceUri()).toString(),
				request.getResizeOptions(),
				request.getRotationOptions(),
				request.getImageDecodeOptions(),
				postprocessorCacheKey,
				postprocessorName,
				callerContext);
	}

	@Override
	public CacheKey getEncodedCacheKey(ImageRequest request, @Nullable Object callerContext){
		// Uses the request's own source URI rather than a separate memory-cache URI, so it keys
		// the same way as the three-argument getEncodedCacheKey().
		return getEncodedCacheKey(request, request.getSourceUri(), callerContext);
	}

	public Uri normalizeUri(Uri uri) {
		if (UriUtil.isNetworkUri(uri)) {
			String uriString = uri.toString();
			String host = uri.getHost();
			if (host == null || !host.equals("img.picture-host.example")) {
				Matcher matcher = sizeSuffixPattern.matcher(uriString);
				if (matcher.find()) {
					//不含_800_800的带尺寸图片替换为_250_250图片
					if (!uriString.contains("_800_800")) {
						uri = Uri.parse(matcher.replaceFirst("_250_250."));
					}
				}
			}
		}
		return uri;
	}
}
