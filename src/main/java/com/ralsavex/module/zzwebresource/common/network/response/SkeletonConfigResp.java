package com.ralsavex.module.zzwebresource.common.network.response;

import com.ralsavex.module.zzwebresource.entity.SkeletonGroup;

import java.util.HashMap;

/**
 * The skeleton screen config that the server answers: each group of pages by its name.
 */
public class SkeletonConfigResp extends HashMap<String, SkeletonGroup> {
}
