package com.ralbenor.liveplayermodule.listener;

/**
 * Marker interface with no members.
 */
public interface ILivePlayer {

}
