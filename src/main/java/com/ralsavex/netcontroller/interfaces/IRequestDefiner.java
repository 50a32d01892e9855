package com.ralsavex.netcontroller.interfaces;

/**
 * A request's own parameters, written on a {@link com.ralsavex.netcontroller.entity.FormRequestEntity}.
 */
public interface IRequestDefiner {
}
