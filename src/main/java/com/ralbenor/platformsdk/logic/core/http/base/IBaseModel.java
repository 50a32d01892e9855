package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * The M of the app's MVP: each contract's model interface extends it, and PresenterHelper holds
 * one. It declares nothing itself; the models' requests are declared by their contracts.
 */
public interface IBaseModel {
}
