/*
 * Emits a zzlocation element for a vo with all six core location fields set. villageId is
 * optionally taken from MessageVoWrapperLocation.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperLocation;
import com.ralsavex.im.sdk.utils.StringUtils;

public class LocationTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        // Any one empty field among lat, lon, zoom, name, info and map image URL suppresses the
        // whole element.
        if(vo == null || StringUtils.isEmptyString(vo.getLocationLat())
                || StringUtils.isEmptyString(vo.getLocationLon())
                || StringUtils.isEmptyString(vo.getLocationZoom())
                || StringUtils.isEmptyString(vo.getLocationName())
                || StringUtils.isEmptyString(vo.getLocationInfo())
                || StringUtils.isEmptyString(vo.getMapImgUrl())
        ) return result;

        MessageVoWrapperLocation location = MessageVoWrapperLocation.getInstance(vo);

        // lon is written before lat. A null wrapper leaves out only the villageId attribute.
        return buildElement("zzlocation",
                "lon",
                vo.getLocationLon(),
                "lat",
                vo.getLocationLat(),
                "zoom",
                vo.getLocationZoom(),
                "locationName",
                vo.getLocationName(),
                "locationInfo",
                vo.getLocationInfo(),
                "mapImgUrl",
                vo.getMapImgUrl(),
                "villageId",
                location != null ? location.getVillageId() : null);
    }
}
