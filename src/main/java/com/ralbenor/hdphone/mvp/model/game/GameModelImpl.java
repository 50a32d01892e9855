/*
 * Implements BrowserContrast.IBrowserModel and adds no members of its own.
 */
package com.ralbenor.hdphone.mvp.model.game;

import com.ralbenor.hdphone.mvp.contract.game.BrowserContrast;

public class GameModelImpl implements BrowserContrast.IBrowserModel {
}
