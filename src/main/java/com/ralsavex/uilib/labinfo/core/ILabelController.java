package com.ralsavex.uilib.labinfo.core;

/**
 * The common type of the label layouts' controllers (ZZLabelDecorator creates them).
 */
public interface ILabelController {
}
