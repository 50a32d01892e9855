package com.ralbenor.zljuicommentmodule.utils;

/**
 * What builds a content card's data (ContentCardBuilder); it marks the type and adds no members.
 */
public interface BaseBuilder {
}
